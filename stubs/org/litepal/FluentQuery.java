// Stand-in for LitePal's FluentQuery: where(...).order(...).find(Class).
package org.litepal;

import org.litepal.crud.LitePalDb;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String order;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** An SQL ORDER BY list such as "time desc". */
    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDb.get().query(modelClass, conditions, order);
    }
}
