// Stand-in for LitePal's storage: one SQLite file, a table per entity class made from its String and long fields.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePalDb extends SQLiteOpenHelper {
    private static LitePalDb instance;
    private final Set<Class<?>> ready = new HashSet<>();

    private LitePalDb(Context context) {
        // The file name and version 1 are fixed here, whereas LitePal takes its database name and
        // version from litepal.xml.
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

    /**
     * Tables are made lazily in db() on first use of each class, not here, and onUpgrade does
     * nothing; CREATE TABLE IF NOT EXISTS never adds a column for a field added later, whereas
     * LitePal alters its tables when the version rises.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            // Only String and long fields become columns, whereas LitePal also maps int, boolean,
            // double, Date and other types.
            if (!Modifier.isStatic(f.getModifiers()) && (f.getType() == String.class || f.getType() == long.class)) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private synchronized SQLiteDatabase db(Class<?> type) {
        SQLiteDatabase db = getWritableDatabase();
        if (ready.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName())
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) {
                sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
            }
            db.execSQL(sql + ")");
        }
        return db;
    }

    private static ContentValues values(Object entity, boolean skipNulls) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns(entity.getClass())) {
                Object v = f.get(entity);
                if (v != null || !skipNulls) cv.put(f.getName(), v == null ? null : v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    /** With no conditions, or none matching, the entity is saved; else the matching rows take its non-null fields. */
    void saveOrUpdate(LitePalSupport entity, String[] conditions) {
        Class<?> type = entity.getClass();
        SQLiteDatabase db = db(type);
        String table = type.getSimpleName();
        if (conditions.length > 0 && DatabaseUtils.queryNumEntries(db, table, conditions[0], args(conditions)) > 0) {
            ContentValues cv = values(entity, true);
            if (cv.size() > 0) db.update(table, cv, conditions[0], args(conditions));
        } else {
            ContentValues cv = values(entity, false);
            String[] row = {String.valueOf(entity.baseObjId)};
            if (entity.baseObjId == 0 || db.update(table, cv, "id = ?", row) == 0) {
                entity.baseObjId = db.insertOrThrow(table, null, cv);
            }
        }
    }

    public int delete(Class<?> type, String[] conditions) {
        return db(type).delete(type.getSimpleName(), where(conditions), args(conditions));
    }

    public <T> List<T> query(Class<T> type, String[] conditions, String order) {
        List<T> result = new ArrayList<>();
        try (Cursor c = db(type).query(type.getSimpleName(), null, where(conditions), args(conditions), null, null, order)) {
            while (c.moveToNext()) {
                T entity = type.getDeclaredConstructor().newInstance();
                for (Field f : columns(type)) {
                    int i = c.getColumnIndex(f.getName());
                    if (!c.isNull(i)) f.set(entity, f.getType() == String.class ? c.getString(i) : c.getLong(i));
                }
                ((LitePalSupport) entity).baseObjId = c.getLong(c.getColumnIndex("id"));
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("无法读取 " + type.getSimpleName(), e);
        }
        return result;
    }

    private static String where(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
