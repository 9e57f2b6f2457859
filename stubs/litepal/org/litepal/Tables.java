package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for LitePal (org.litepal, not served by any registry here): the tables behind
 * LitePal and LitePalSupport. One SQLite table per bean class, named after the class, with an
 * "id" primary key and one column per field (field names are the column names, so where-clauses
 * name fields; SQLite matches them case-insensitively). A table is created on its class's first use.
 */
public final class Tables {

    static final String DB_NAME = "litepal.db";

    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();
    private static final Map<Class<?>, Table> tables = new HashMap<>();

    private Tables() {
    }

    static synchronized void open(Context context) {
        if (helper != null) {
            helper.close();
        }
        created.clear();
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The database with the table of this class, created on first use. */
    public static synchronized SQLiteDatabase db(Class<?> type) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(type)) {
            Table t = table(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(t.name))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> e : t.columns.entrySet()) {
                sql.append(", ").append(q(e.getKey())).append(' ').append(sqlType(e.getValue().getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    public static synchronized Table table(Class<?> type) {
        Table t = tables.get(type);
        if (t == null) {
            t = new Table(type);
            tables.put(type, t);
        }
        return t;
    }

    static String q(String name) {
        return "\"" + name + "\"";
    }

    private static boolean supported(Class<?> c) {
        return c.isPrimitive() || c == String.class || c == Integer.class || c == Long.class || c == Short.class
                || c == Double.class || c == Float.class || c == Boolean.class || c == Character.class
                || c == java.util.Date.class;
    }

    private static String sqlType(Class<?> c) {
        if (c == double.class || c == float.class || c == Double.class || c == Float.class) {
            return "REAL";
        }
        if (c == String.class || c == char.class || c == Character.class) {
            return "TEXT";
        }
        return "INTEGER";
    }

    /** Binds values as parameters, index from 1. */
    static void bind(SQLiteStatement st, List<Object> values) {
        for (int i = 0; i < values.size(); i++) {
            Object v = values.get(i);
            if (v == null) {
                st.bindNull(i + 1);
            } else if (v instanceof Double || v instanceof Float) {
                st.bindDouble(i + 1, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                st.bindLong(i + 1, ((Number) v).longValue());
            } else if (v instanceof Boolean) {
                st.bindLong(i + 1, (Boolean) v ? 1 : 0);
            } else if (v instanceof java.util.Date) {
                st.bindLong(i + 1, ((java.util.Date) v).getTime());
            } else {
                st.bindString(i + 1, v.toString());
            }
        }
    }

    /** Runs the where-clause form of LitePal: conditions[0] with "?" placeholders, the rest its arguments. */
    static String whereSql(String[] conditions, List<Object> args) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()) {
            return "";
        }
        for (int i = 1; i < conditions.length; i++) {
            args.add(conditions[i]);
        }
        return " WHERE " + conditions[0];
    }

    static <T> List<T> query(Class<T> type, String[] conditions) {
        SQLiteDatabase db = db(type);
        List<Object> args = new ArrayList<>();
        String sql = "SELECT * FROM " + q(table(type).name) + whereSql(conditions, args);
        String[] a = new String[args.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = (String) args.get(i);
        }
        List<T> list = new ArrayList<>();
        Cursor c = db.rawQuery(sql, a);
        try {
            while (c.moveToNext()) {
                list.add(table(type).read(c, type));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public static int execute(Class<?> type, String sql, List<Object> values) {
        SQLiteStatement st = db(type).compileStatement(sql);
        try {
            bind(st, values);
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    public static long insert(Class<?> type, String sql, List<Object> values) {
        SQLiteStatement st = db(type).compileStatement(sql);
        try {
            bind(st, values);
            return st.executeInsert();
        } finally {
            st.close();
        }
    }

    /** Columns of one bean class: its fields (and its superclasses' below LitePalSupport). */
    public static final class Table {
        public final String name;
        public final Field idField;
        public final Map<String, Field> columns = new LinkedHashMap<>();
        private final Map<String, Field> byLowerName = new HashMap<>();

        Table(Class<?> type) {
            name = type.getSimpleName();
            Field id = null;
            for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !supported(f.getType())) {
                        continue;
                    }
                    f.setAccessible(true);
                    String lower = f.getName().toLowerCase();
                    if (lower.equals("id") || lower.equals("_id")) {
                        if (id == null) {
                            id = f;
                        }
                    } else if (!byLowerName.containsKey(lower)) {
                        columns.put(f.getName(), f);
                        byLowerName.put(lower, f);
                    }
                }
            }
            idField = id;
        }

        /** The field a column or field name refers to, matched case-insensitively as LitePal does. */
        public Field field(String name) {
            return byLowerName.get(name.trim().toLowerCase());
        }

        public Object newInstance(Class<?> type) {
            try {
                Constructor<?> k = type.getDeclaredConstructor();
                k.setAccessible(true);
                return k.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("LitePal needs a no-arg constructor in " + type.getName(), e);
            }
        }

        public Object get(Object bean, Field f) {
            try {
                return f.get(bean);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public void setId(Object bean, long id) {
            if (idField == null) {
                return;
            }
            try {
                Class<?> t = idField.getType();
                if (t == int.class || t == Integer.class) {
                    idField.set(bean, (int) id);
                } else if (t == long.class || t == Long.class) {
                    idField.set(bean, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        <T> T read(Cursor c, Class<T> type) {
            Object bean = newInstance(type);
            try {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    String col = c.getColumnName(i);
                    if (col.equalsIgnoreCase("id")) {
                        long id = c.getLong(i);
                        setId(bean, id);
                        ((LitePalSupport) bean).assignBaseObjId(id);
                        continue;
                    }
                    Field f = field(col);
                    if (f == null) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (c.isNull(i)) {
                        if (!t.isPrimitive()) {
                            f.set(bean, null);
                        }
                    } else if (t == int.class || t == Integer.class) {
                        f.set(bean, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(bean, c.getLong(i));
                    } else if (t == short.class || t == Short.class) {
                        f.set(bean, c.getShort(i));
                    } else if (t == double.class || t == Double.class) {
                        f.set(bean, c.getDouble(i));
                    } else if (t == float.class || t == Float.class) {
                        f.set(bean, c.getFloat(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(bean, c.getInt(i) != 0);
                    } else if (t == char.class || t == Character.class) {
                        String s = c.getString(i);
                        f.set(bean, s.isEmpty() ? '\0' : s.charAt(0));
                    } else if (t == java.util.Date.class) {
                        f.set(bean, new java.util.Date(c.getLong(i)));
                    } else {
                        f.set(bean, c.getString(i));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return type.cast(bean);
        }
    }
}
