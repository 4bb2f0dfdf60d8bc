// Stand-in for the LitePal ORM (not served): keeps its rows for real in an SQLite database of its own, one table
// per model class, one column per stored field of that class.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.litepal.crud.LitePalSupport;

public class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> tablesReady = new HashSet<>();

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(modelClass.getSimpleName(), selection(conditions), arguments(conditions));
    }

    public static class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, conditions, null);
        }

        public <T> T findFirst(Class<T> modelClass) {
            List<T> rows = query(modelClass, conditions, "1");
            return rows.isEmpty() ? null : rows.get(0);
        }
    }

    static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] arguments(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The stored fields of a model: its own and its superclasses' up to LitePalSupport, but static and transient ones. */
    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields of any other type, such as java.util.Date, get no column here and are
                // neither saved nor read back, while LitePal itself stores Date fields.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || columnType(field.getType()) == null) continue;
                if (field.getName().equalsIgnoreCase("id")) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class || type == short.class
                || type == Short.class || type == byte.class || type == Byte.class || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        return null;
    }

    /** The database, with the model's table made (and missing columns added) on first use. */
    public static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (helper == null) {
            // When initialize was never called, this stub finds the application context itself
            // through ActivityThread, while LitePal itself has no context then and fails at its
            // first database use.
            if (context == null) context = currentApplication();
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Each model's table is made on its first use here, and later only missing columns are
        // added; LitePal itself builds its tables from the classes listed in litepal.xml and
        // changes them when that file's version rises.
        if (tablesReady.add(modelClass)) {
            String table = modelClass.getSimpleName();
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> columns = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) columns.add(cursor.getString(1).toLowerCase());
            }
            for (Field field : fields(modelClass)) {
                if (!columns.contains(field.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + columnType(field.getType()));
                }
            }
        }
        return db;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal.initialize was not called", e);
        }
    }

    public static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                String name = field.getName();
                if (value == null) values.putNull(name);
                else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Number && (value instanceof Float || value instanceof Double)) values.put(name, ((Number) value).doubleValue());
                else if (value instanceof Number) values.put(name, ((Number) value).longValue());
                else values.put(name, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        List<T> rows = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, selection(conditions), arguments(conditions), null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) continue;
                    field.set(row, read(cursor, index, field.getType()));
                }
                ((LitePalSupport) row).assignBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        return cursor.getDouble(index);
    }
}
