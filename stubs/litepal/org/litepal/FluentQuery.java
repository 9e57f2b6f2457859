package org.litepal;

import java.util.List;

/**
 * Stand-in for LitePal's org.litepal.FluentQuery (the library is not served by any registry here):
 * the result of LitePal.where(...), with its chained where(...) and find(Class).
 */
public class FluentQuery {

    String[] conditions;

    /** Replaces the conditions, as LitePal does. */
    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Tables.query(modelClass, conditions);
    }
}
