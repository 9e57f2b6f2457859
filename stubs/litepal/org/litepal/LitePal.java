package org.litepal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal's org.litepal.LitePal (the library is not served by any registry here), with
 * the members the app calls, storing the tables for real in Android's SQLite (see Tables).
 * MainApplication calls initialize(Context) at start.
 */
public class LitePal {

    public static void initialize(Context context) {
        Tables.open(context);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = Tables.query(modelClass, new String[]{"id = ?", String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Every row, or the rows with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return Tables.query(modelClass, null);
        }
        List<T> list = new ArrayList<>();
        for (long id : ids) {
            T t = find(modelClass, id);
            if (t != null) {
                list.add(t);
            }
        }
        return list;
    }

    /** conditions[0] is the where-clause with "?" placeholders, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static int delete(Class<?> modelClass, long id) {
        List<Object> args = new ArrayList<>();
        args.add(id);
        return Tables.execute(modelClass, "DELETE FROM " + Tables.q(Tables.table(modelClass).name) + " WHERE id = ?", args);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        List<Object> args = new ArrayList<>();
        String where = Tables.whereSql(conditions, args);
        return Tables.execute(modelClass, "DELETE FROM " + Tables.q(Tables.table(modelClass).name) + where, args);
    }
}
