// Stand-in for LitePal's storage: one SQLite file, a table per entity class made from its simple fields.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class LitePalDb extends SQLiteOpenHelper {
    private static LitePalDb instance;
    private final Set<Class<?>> ready = new HashSet<>();

    private LitePalDb(Context context) {
        super(context, "litepal.db", null, 1);
    }

    public static synchronized void open(Context context) {
        if (instance != null) instance.close();
        instance = new LitePalDb(context.getApplicationContext());
    }

    public static synchronized LitePalDb get() {
        if (instance == null) throw new IllegalStateException("LitePal.initialize(context) 尚未调用");
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String table(Class<?> type) {
        return '"' + type.getSimpleName().toLowerCase(Locale.ROOT) + '"';
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    /** Stored fields: declared below LitePalSupport, not static/transient, of a simple type, not "id". */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** A numeric field named "id" mirrors the row id. */
    private static Field idField(Class<?> type) {
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())
                        && (t == long.class || t == Long.class || t == int.class || t == Integer.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private synchronized SQLiteDatabase db(Class<?> type) {
        SQLiteDatabase db = getWritableDatabase();
        if (ready.add(type)) {
            String table = table(type);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) existing.add(c.getString(1).toLowerCase(Locale.ROOT));
            }
            for (Field f : columns(type)) {
                if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    private static ContentValues values(Object entity, boolean skipDefaults) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns(entity.getClass())) {
                Object v = f.get(entity);
                String key = '"' + f.getName() + '"';
                if (v == null) {
                    if (!skipDefaults) cv.putNull(key);
                } else if (v instanceof Boolean) {
                    if (!skipDefaults || (Boolean) v) cv.put(key, (Boolean) v ? 1 : 0);
                } else if (v instanceof Number) {
                    if (!skipDefaults || ((Number) v).doubleValue() != 0) cv.put(key, v.toString());
                } else {
                    cv.put(key, (String) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    void assignId(LitePalSupport entity, long id) {
        entity.baseObjId = id;
        Field f = idField(entity.getClass());
        if (f == null) return;
        try {
            if (f.getType() == int.class || f.getType() == Integer.class) f.set(entity, (int) id);
            else f.set(entity, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    void save(LitePalSupport entity) {
        SQLiteDatabase db = db(entity.getClass());
        ContentValues cv = values(entity, false);
        if (entity.baseObjId > 0 && db.update(table(entity.getClass()), cv, "id = ?",
                new String[]{String.valueOf(entity.baseObjId)}) > 0) return;
        if (cv.size() == 0) cv.putNull("id");
        long id = db.insertOrThrow(table(entity.getClass()), null, cv);
        assignId(entity, id);
    }

    void update(LitePalSupport entity, String[] conditions) {
        ContentValues cv = values(entity, true);
        if (cv.size() == 0) return;
        db(entity.getClass()).update(table(entity.getClass()), cv, conditions[0], args(conditions));
    }

    List<Long> ids(Class<?> type, String[] conditions) {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db(type).query(table(type), new String[]{"id"}, where(conditions), args(conditions),
                null, null, null)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    public int delete(Class<?> type, String[] conditions) {
        return db(type).delete(table(type), where(conditions), args(conditions));
    }

    public <T> List<T> query(Class<T> type, String[] conditions, String order) {
        List<T> result = new ArrayList<>();
        try (Cursor c = db(type).query(table(type), null, where(conditions), args(conditions), null, null, order)) {
            List<Field> fields = columns(type);
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) f.set(entity, read(c, i, f.getType()));
                }
                if (entity instanceof LitePalSupport) assignId((LitePalSupport) entity, c.getLong(c.getColumnIndex("id")));
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("无法读取 " + type.getSimpleName(), e);
        }
        return result;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getInt(i) != 0;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
