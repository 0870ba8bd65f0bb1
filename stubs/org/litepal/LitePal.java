// Stand-in for the LitePal ORM (org.litepal), not served by any registry: a small replacement over SQLite.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> createdTables = new HashSet<>();
    private static final List<Class<?>> SUPPORTED_TYPES = Arrays.asList(int.class, long.class, String.class, Date.class);

    /** Reads assets/litepal.xml, opens its database and creates a table per mapped class. */
    public static synchronized void initialize(Context context) {
        if (helper != null) helper.close();
        helper = null;
        createdTables.clear();
        String name = "litepal";
        int version = 1;
        List<String> classNames = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                String value = parser.getAttributeValue(null, "value");
                switch (parser.getName()) {
                    case "dbname": name = value; break;
                    case "version": version = Integer.parseInt(value); break;
                    case "mapping": classNames.add(parser.getAttributeValue(null, "class")); break;
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalStateException("Cannot read assets/litepal.xml", e);
        }
        helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Tables are created on demand; existing ones are kept as they are.
            }
        };
        try {
            for (String className : classNames) database(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Mapped class not found", e);
        }
    }

    public static <T> List<T> findAll(Class<T> type) {
        return new FluentQuery(null, null, "id").find(type);
    }

    /** conditions[0] is the where clause with ? placeholders, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length), null);
    }

    public static FluentQuery order(String order) {
        return new FluentQuery(null, null, order);
    }

    public static int delete(Class<?> type, long id) {
        return database(type).delete(type.getSimpleName(), "id=?", new String[]{String.valueOf(id)});
    }

    /** conditions[0] is the where clause with ? placeholders, the rest are its arguments. */
    public static int deleteAll(Class<?> type, String... conditions) {
        return database(type).delete(type.getSimpleName(), conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    /** The open database, with the table of the given model class created if needed. */
    static synchronized SQLiteDatabase database(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (createdTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(type.getSimpleName())
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(type)) {
                if (field.getName().equals("id")) continue;
                String sqlType = field.getType() == String.class ? "TEXT" : "INTEGER";
                sql.append(", ").append(field.getName()).append(' ').append(sqlType);
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** The stored fields of a model class (id included): non-static, non-transient, of a supported type. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                    || !SUPPORTED_TYPES.contains(field.getType())) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }
}
