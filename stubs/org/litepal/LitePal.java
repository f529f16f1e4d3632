// Stand-in for LitePal: entry point for queries on the app's SQLite database.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalDb;

import java.util.List;

public class LitePal {
    public static void initialize(Context context) {
        LitePalDb.open(context);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    /** conditions[0] is a where clause with ? marks, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDb.get().delete(modelClass, conditions);
    }
}
