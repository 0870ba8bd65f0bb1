// Stand-in for the LitePal ORM (org.litepal), not served by any registry: a query built by LitePal.where/order.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FluentQuery {
    private final String where;
    private final String[] whereArgs;
    private final String order;

    FluentQuery(String where, String[] whereArgs, String order) {
        this.where = where;
        this.whereArgs = whereArgs;
        this.order = order;
    }

    /** The matching rows as models of the given class (an ArrayList). */
    public <T> List<T> find(Class<T> type) {
        // Only int, long, String and Date fields are filled here. LitePal also maps types such as
        // boolean, float and double, which this stub leaves at their defaults.
        List<Field> fields = LitePal.fields(type);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = LitePal.database(type).query(type.getSimpleName(), null, where, whereArgs, null, null, order)) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) continue;
                    Class<?> fieldType = field.getType();
                    if (fieldType == int.class) field.setInt(model, cursor.getInt(index));
                    else if (fieldType == long.class) field.setLong(model, cursor.getLong(index));
                    else if (fieldType == String.class) field.set(model, cursor.getString(index));
                    else field.set(model, new Date(cursor.getLong(index)));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + type.getName(), e);
        }
        return models;
    }
}
