/*
 * Stand-in for LitePal 1.x's org.litepal.crud.DataSupport (the library could not be had): a small
 * ORM over Android's SQLite, written from this app's callers. A model class extends it; each
 * non-static, non-transient field of type String, int/Integer, long/Long, boolean/Boolean,
 * double/Double or float/Float is a column of the table named after the class's simple name, next
 * to the row id column "id". Tables are created on first use and gain the columns of fields added
 * later. Conditions are SQL with "?" placeholders followed by their values, which always go in as
 * bound parameters. The database is the one of org.litepal.LitePal.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static final String ID = "id";

    /** Tables already created or extended in {@link #checkedDb}. */
    private static final Set<Class<?>> checkedTables = new HashSet<>();
    private static SQLiteDatabase checkedDb;

    /**
     * Row id of this object; 0 until it has been saved or loaded. Transient, so that it is no
     * column and Gson leaves it out.
     */
    private transient long baseObjId;

    /**
     * Inserts this object as a new row, or updates its row when it was saved or loaded before
     * (and the row still exists). Returns whether a row was written.
     */
    public boolean save() {
        Class<?> cls = getClass();
        SQLiteDatabase db = table(cls);
        ContentValues values = new ContentValues();
        for (Field f : columns(cls)) {
            put(values, f, this);
        }
        if (baseObjId > 0 && db.update(quote(cls), values, ID + " = ?",
                new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(quote(cls), null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /**
     * Deletes the row of this object. Returns the number of rows deleted: 0 when it was never
     * saved. Afterwards the object counts as unsaved, so save() inserts it again.
     */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        Class<?> cls = getClass();
        int rows = table(cls).delete(quote(cls), ID + " = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** All rows of the class in id order, or only the rows with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null, ID + " ASC", null);
        }
        StringBuilder where = new StringBuilder(ID + " IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        where.append(')');
        return query(modelClass, where.toString(), args, ID + " ASC", null);
    }

    /** The row with the lowest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        return first(query(modelClass, null, null, ID + " ASC", "1"));
    }

    /** The row with the highest id (the latest saved), or null when the table is empty. */
    public static <T> T findLast(Class<T> modelClass) {
        return first(query(modelClass, null, null, ID + " DESC", "1"));
    }

    /**
     * Deletes the rows matching the conditions ({@code "col = ?"} then its values), or every row
     * when none are given. Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return table(modelClass).delete(quote(modelClass), selection(conditions), selectionArgs(conditions));
    }

    /** Starts a query with the conditions ({@code "col = ?"} then its values). */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] selectionArgs(String[] conditions) {
        return conditions == null || conditions.length < 2
                ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    static <T> List<T> query(Class<T> modelClass, String selection, String[] args, String orderBy,
                             String limit) {
        SQLiteDatabase db = table(modelClass);
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor c = db.query(quote(modelClass), null, selection, args, null, null, orderBy, limit);
        try {
            int idIndex = c.getColumnIndexOrThrow(ID);
            while (c.moveToNext()) {
                T obj = newInstance(modelClass);
                for (Field f : fields) {
                    int index = c.getColumnIndex(f.getName());
                    if (index >= 0) {
                        read(c, index, f, obj);
                    }
                }
                ((DataSupport) obj).baseObjId = c.getLong(idIndex);
                result.add(obj);
            }
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * The database, with the class's table created and holding a column for each of its fields.
     */
    private static synchronized SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != checkedDb) {
            checkedTables.clear();
            checkedDb = db;
        }
        if (checkedTables.add(modelClass)) {
            List<Field> fields = columns(modelClass);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(modelClass)).append(" (").append(ID)
                    .append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields) {
                sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());

            Set<String> existing = new HashSet<>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + quote(modelClass) + ")", null);
            try {
                int nameIndex = c.getColumnIndexOrThrow("name");
                while (c.moveToNext()) {
                    existing.add(c.getString(nameIndex).toLowerCase());
                }
            } finally {
                c.close();
            }
            for (Field f : fields) {
                if (!existing.contains(f.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + quote(modelClass) + " ADD COLUMN "
                            + quote(f.getName()) + " " + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    /** The stored fields of the model class and its superclasses below DataSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null
                        // "id" is the row id column, kept by this class.
                        || ID.equalsIgnoreCase(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static void put(ContentValues values, Field f, Object obj) {
        String name = f.getName();
        Object v;
        try {
            v = f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (v == null) {
            values.putNull(name);
        } else if (v instanceof String) {
            values.put(name, (String) v);
        } else if (v instanceof Integer) {
            values.put(name, (Integer) v);
        } else if (v instanceof Long) {
            values.put(name, (Long) v);
        } else if (v instanceof Boolean) {
            values.put(name, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Double) {
            values.put(name, (Double) v);
        } else if (v instanceof Float) {
            values.put(name, (Float) v);
        }
    }

    private static void read(Cursor c, int index, Field f, Object obj) {
        Class<?> type = f.getType();
        try {
            if (c.isNull(index)) {
                if (!type.isPrimitive()) {
                    f.set(obj, null);
                }
            } else if (type == String.class) {
                f.set(obj, c.getString(index));
            } else if (type == int.class || type == Integer.class) {
                f.set(obj, c.getInt(index));
            } else if (type == long.class || type == Long.class) {
                f.set(obj, c.getLong(index));
            } else if (type == boolean.class || type == Boolean.class) {
                f.set(obj, c.getInt(index) != 0);
            } else if (type == double.class || type == Double.class) {
                f.set(obj, c.getDouble(index));
            } else if (type == float.class || type == Float.class) {
                f.set(obj, c.getFloat(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }

    private static String quote(Class<?> modelClass) {
        return quote(modelClass.getSimpleName());
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
