// Stand-in for LitePal (org.litepal, not served): the database, table and field-mapping core of the small reflection ORM.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePalApplication;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One SQLite database for all models. A model class maps to the table named after its simple
 * class name, lower-cased; every non-static, non-transient field of a supported type (int, long,
 * short, float, double, boolean, their boxes, String, Date) declared on the class or a superclass
 * below DataSupport is a column named after the field, lower-cased. The "id" column is the
 * auto-increment key and mirrors the model's own int/long id field. Tables are created on first
 * use and a column is added when a model gains a field.
 */
public class LitePalBase {

    static final String ID = "id";
    private static final String DEFAULT_DB_NAME = "litepal";

    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sReadyTables = new HashSet<>();
    private static final Map<Class<?>, Model> sModels = new ConcurrentHashMap<>();

    private LitePalBase() {
    }

    /** Forgets the open database (called when LitePal is bound to another context). */
    public static synchronized void reset() {
        if (sHelper != null) {
            try {
                sHelper.close();
            } catch (RuntimeException ignored) {
                // the old database may already be gone with its context
            }
        }
        sHelper = null;
        sReadyTables.clear();
    }

    static synchronized SQLiteDatabase db() {
        if (sHelper == null) {
            Context context = LitePalApplication.getContext();
            // The version is fixed at 1 and onCreate and onUpgrade do nothing, unlike LitePal,
            // which takes the version from litepal.xml and, when it rises, creates and upgrades
            // the tables of the mapping classes listed there, including dropping columns of
            // removed fields. Here only the dbname is read. A table is created, or given new
            // columns, the first time its model is used after each reset, and no column is ever
            // dropped or retyped.
            sHelper = new SQLiteOpenHelper(context, dbName(context) + ".db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are made on first use of each model
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    /** The dbname of an optional assets/litepal.xml, else "litepal". */
    private static String dbName(Context context) {
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(xml);
            if (m.find()) {
                String name = m.group(1).trim();
                return name.endsWith(".db") ? name.substring(0, name.length() - 3) : name;
            }
        } catch (Exception ignored) {
            // no litepal.xml: the default name
        }
        return DEFAULT_DB_NAME;
    }

    /** The database with the model's table made and up to date. */
    static SQLiteDatabase db(Model model) {
        SQLiteDatabase db = db();
        synchronized (LitePalBase.class) {
            if (!sReadyTables.contains(model.table)) {
                createOrAlter(db, model);
                sReadyTables.add(model.table);
            }
        }
        return db;
    }

    private static void createOrAlter(SQLiteDatabase db, Model model) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(model.table))
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> e : model.columns.entrySet()) {
            sql.append(", ").append(q(e.getKey())).append(' ').append(sqlType(e.getValue().getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + q(model.table) + ")", null)) {
            int nameIndex = c.getColumnIndexOrThrow("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex).toLowerCase(Locale.US));
            }
        }
        for (Map.Entry<String, Field> e : model.columns.entrySet()) {
            if (!existing.contains(e.getKey())) {
                db.execSQL("ALTER TABLE " + q(model.table) + " ADD COLUMN " + q(e.getKey()) + ' '
                        + sqlType(e.getValue().getType()));
            }
        }
    }

    static String q(String identifier) {
        return '"' + identifier + '"';
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class) return "TEXT";
        return "INTEGER";
    }

    private static boolean supported(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == float.class || t == Float.class
                || t == double.class || t == Double.class || t == boolean.class || t == Boolean.class
                || t == String.class || t == Date.class;
    }

    static Model model(Class<?> cls) {
        Model m = sModels.get(cls);
        if (m == null) {
            m = new Model(cls);
            sModels.put(cls, m);
        }
        return m;
    }

    /** Table name and column fields of one model class. */
    static final class Model {
        final Class<?> cls;
        final String table;
        /** The model's own id field (int or long), or null. */
        final Field idField;
        /** Column name to field, in declaration order, subclass fields first. */
        final Map<String, Field> columns = new LinkedHashMap<>();

        Model(Class<?> cls) {
            this.cls = cls;
            // The simple class name is always lower-cased, and so are column names below.
            // LitePal's cases setting in litepal.xml, which can keep or upper-case these names, is
            // not read by this stub.
            this.table = cls.getSimpleName().toLowerCase(Locale.US);
            Field id = null;
            for (Class<?> c = cls; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                    Class<?> t = f.getType();
                    String column = f.getName().toLowerCase(Locale.US);
                    // Only a field spelled id, in any case, becomes the key. LitePal also treats
                    // an _id field as the id column, whereas here such a field is stored as an
                    // ordinary column.
                    if (ID.equals(column)) {
                        if (id == null && (t == int.class || t == long.class || t == Integer.class || t == Long.class)) {
                            f.setAccessible(true);
                            id = f;
                        }
                        continue;
                    }
                    // Fields of any other type, such as a reference to another model or a list of
                    // models, are skipped here. LitePal maps those as associations, using
                    // foreign-key columns or intermediate tables.
                    if (!supported(t) || columns.containsKey(column)) continue;
                    f.setAccessible(true);
                    columns.put(column, f);
                }
            }
            this.idField = id;
        }

        ContentValues values(Object o) {
            ContentValues cv = new ContentValues();
            try {
                for (Map.Entry<String, Field> e : columns.entrySet()) {
                    put(cv, e.getKey(), e.getValue().get(o));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return cv;
        }

        /** Writes the row id into the model's id field. */
        void setId(Object o, long id) {
            if (idField == null) return;
            try {
                Class<?> t = idField.getType();
                if (t == int.class || t == Integer.class) idField.set(o, (int) id);
                else idField.set(o, id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Builds one model from the cursor's current row. */
        @SuppressWarnings("unchecked")
        <T> T read(Cursor c) {
            T o = (T) newInstance(cls);
            try {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    String name = c.getColumnName(i).toLowerCase(Locale.US);
                    if (ID.equals(name)) {
                        long id = c.getLong(i);
                        setId(o, id);
                        ((DataSupport) o).baseObjId = id;
                        continue;
                    }
                    Field f = columns.get(name);
                    if (f != null) readField(o, f, c, i);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return o;
        }

        <T> List<T> readAll(Cursor c) {
            List<T> list = new ArrayList<>();
            while (c.moveToNext()) {
                list.add(this.<T>read(c));
            }
            return list;
        }
    }

    static void put(ContentValues cv, String column, Object v) {
        if (v == null) cv.putNull(column);
        else if (v instanceof Boolean) cv.put(column, (Boolean) v ? 1 : 0);
        else if (v instanceof Date) cv.put(column, ((Date) v).getTime());
        else if (v instanceof Integer) cv.put(column, (Integer) v);
        else if (v instanceof Long) cv.put(column, (Long) v);
        else if (v instanceof Short) cv.put(column, (Short) v);
        else if (v instanceof Float) cv.put(column, (Float) v);
        else if (v instanceof Double) cv.put(column, (Double) v);
        else cv.put(column, v.toString());
    }

    private static void readField(Object o, Field f, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) f.set(o, null);
            return;
        }
        if (t == int.class || t == Integer.class) f.set(o, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(o, c.getLong(i));
        else if (t == short.class || t == Short.class) f.set(o, c.getShort(i));
        else if (t == float.class || t == Float.class) f.set(o, c.getFloat(i));
        else if (t == double.class || t == Double.class) f.set(o, c.getDouble(i));
        else if (t == boolean.class || t == Boolean.class) f.set(o, c.getInt(i) != 0);
        else if (t == Date.class) f.set(o, new Date(c.getLong(i)));
        else f.set(o, c.getString(i));
    }

    /**
     * A new model object: through its no-argument constructor, else through another constructor
     * given default arguments (every stored field is overwritten from the row afterwards).
     */
    private static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException ignored) {
            // try the others below
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
        List<Constructor<?>> ctors = new ArrayList<>();
        Collections.addAll(ctors, cls.getDeclaredConstructors());
        Collections.sort(ctors, (a, b) -> a.getParameterTypes().length - b.getParameterTypes().length);
        for (Constructor<?> c : ctors) {
            Class<?>[] types = c.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) args[i] = defaultValue(types[i]);
            try {
                c.setAccessible(true);
                return c.newInstance(args);
            } catch (Exception ignored) {
                // this constructor does not take defaults; try the next
            }
        }
        throw new IllegalStateException("cannot create " + cls.getName() + ": no usable constructor");
    }

    private static Object defaultValue(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == char.class) return '\0';
        if (t == byte.class) return (byte) 0;
        if (t == short.class) return (short) 0;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == String.class) return "";
        return null;
    }

    /** INSERT with quoted column names (a field may be named like an SQL keyword); returns the row id. */
    static long insert(SQLiteDatabase db, String table, ContentValues cv) {
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (String key : cv.keySet()) {
            if (args.size() > 0) {
                cols.append(", ");
                marks.append(", ");
            }
            cols.append(q(key));
            marks.append('?');
            args.add(cv.get(key));
        }
        String sql = args.isEmpty() ? "INSERT INTO " + q(table) + " DEFAULT VALUES"
                : "INSERT INTO " + q(table) + " (" + cols + ") VALUES (" + marks + ")";
        try (SQLiteStatement st = db.compileStatement(sql)) {
            bind(st, args, null);
            return st.executeInsert();
        }
    }

    /** UPDATE with quoted column names; returns the number of rows changed. */
    static int update(SQLiteDatabase db, String table, ContentValues cv, String where, String[] whereArgs) {
        if (cv.size() == 0) return 0;
        StringBuilder sql = new StringBuilder("UPDATE ").append(q(table)).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (String key : cv.keySet()) {
            if (args.size() > 0) sql.append(", ");
            sql.append(q(key.toLowerCase(Locale.US))).append(" = ?");
            args.add(cv.get(key));
        }
        if (where != null) sql.append(" WHERE ").append(where);
        try (SQLiteStatement st = db.compileStatement(sql.toString())) {
            bind(st, args, whereArgs);
            return st.executeUpdateDelete();
        }
    }

    private static void bind(SQLiteStatement st, List<Object> values, String[] more) {
        int i = 1;
        for (Object v : values) {
            if (v == null) st.bindNull(i);
            else if (v instanceof Boolean) st.bindLong(i, (Boolean) v ? 1 : 0);
            else if (v instanceof Float || v instanceof Double) st.bindDouble(i, ((Number) v).doubleValue());
            else if (v instanceof Number) st.bindLong(i, ((Number) v).longValue());
            else if (v instanceof byte[]) st.bindBlob(i, (byte[]) v);
            else st.bindString(i, v.toString());
            i++;
        }
        if (more != null) {
            for (String s : more) {
                if (s == null) st.bindNull(i);
                else st.bindString(i, s);
                i++;
            }
        }
    }

    /** A WHERE clause and its arguments from LitePal's conditions (clause first, then args). */
    static String where(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()) {
            return null;
        }
        return conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) return null;
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
