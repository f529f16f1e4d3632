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

    /** Column names with optional asc/desc, e.g. "time desc" or "type, time desc". */
    public FluentQuery order(String column) {
        if (column != null && !column.matches("\\s*\\w+(\\s+(?i:asc|desc))?(\\s*,\\s*\\w+(\\s+(?i:asc|desc))?)*\\s*")) {
            throw new IllegalArgumentException("order: " + column);
        }
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDb.get().query(modelClass, conditions, order);
    }
}
