// Stand-in for the LitePal ORM (org.litepal), not served by any registry: the base class of stored models.
package org.litepal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.Date;

public class LitePalSupport {

    /** Inserts the model when its id is 0 (and writes the new id back), else updates its row. */
    public boolean save() {
        Class<?> type = getClass();
        String table = type.getSimpleName();
        SQLiteDatabase db = LitePal.database(type);
        ContentValues values = new ContentValues();
        try {
            Field idField = null;
            for (Field field : LitePal.fields(type)) {
                String name = field.getName();
                Object value = field.get(this);
                if (name.equals("id")) idField = field;
                else if (value == null) values.putNull(name);
                else if (value instanceof Integer) values.put(name, (Integer) value);
                else if (value instanceof Long) values.put(name, (Long) value);
                else if (value instanceof Date) values.put(name, ((Date) value).getTime());
                else values.put(name, (String) value);
            }
            long id = idField.getLong(this);
            if (id != 0) return db.update(table, values, "id=?", new String[]{String.valueOf(id)}) > 0;
            long rowId = db.insert(table, null, values);
            if (rowId == -1) return false;
            idField.setLong(this, rowId);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
