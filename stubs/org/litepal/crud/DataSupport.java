// Stand-in for LitePal (org.litepal, not served): the model base class of the small reflection ORM on android.database.sqlite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.List;

/**
 * Base of every stored model. save() inserts the object the first time and updates its row after
 * that; the row id is kept here and copied into the model's own id field. Conditions follow
 * LitePal: the first string is an SQL where-clause with ? marks, the rest are its arguments.
 */
public class DataSupport {

    /** Row id of this object, 0 while unsaved. Transient so Gson and the ORM skip it. */
    transient long baseObjId;

    /** True once the object has a row (saved, or read from the database). */
    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** The row id, 0 while unsaved. */
    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts or updates this object's row; false if SQLite refused it. */
    public synchronized boolean save() {
        try {
            LitePalBase.Model model = LitePalBase.model(getClass());
            SQLiteDatabase db = LitePalBase.db(model);
            ContentValues cv = model.values(this);
            if (isSaved() && LitePalBase.update(db, model.table, cv, LitePalBase.ID + " = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = LitePalBase.insert(db, model.table, cv);
            if (id <= 0) return false;
            baseObjId = id;
            model.setId(this, id);
            return true;
        } catch (android.database.SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes this object's row; returns the number of rows deleted (0 if it was never saved). */
    public synchronized int delete() {
        if (!isSaved()) return 0;
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    /**
     * Updates the rows matching the conditions with this object's fields that hold a non-default
     * value (not 0, false or null), as LitePal does. Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        LitePalBase.Model model = LitePalBase.model(getClass());
        ContentValues all = model.values(this);
        ContentValues cv = new ContentValues();
        for (String key : all.keySet()) {
            Object v = all.get(key);
            if (v == null) continue;
            if (v instanceof Number && ((Number) v).doubleValue() == 0) continue;
            LitePalBase.put(cv, key, v);
        }
        if (cv.size() == 0) return 0;
        return updateAll(getClass(), cv, conditions);
    }

    // ---- static CRUD ----

    /** Saves every object in one transaction. */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) return;
        SQLiteDatabase db = LitePalBase.db();
        db.beginTransaction();
        try {
            for (T t : collection) {
                t.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The object with this row id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = where(LitePalBase.ID + " = ?", String.valueOf(id)).find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    /** All objects of the class (by id), or those with the given ids. Never null. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        ClusterQuery query = new ClusterQuery();
        if (ids != null && ids.length > 0) {
            StringBuilder in = new StringBuilder(LitePalBase.ID + " IN (");
            String[] conditions = new String[ids.length + 1];
            for (int i = 0; i < ids.length; i++) {
                in.append(i == 0 ? "?" : ", ?");
                conditions[i + 1] = String.valueOf(ids[i]);
            }
            conditions[0] = in.append(')').toString();
            query.where(conditions);
        }
        return query.order(LitePalBase.ID).find(modelClass);
    }

    /** The object with the smallest id, or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        return new ClusterQuery().findFirst(modelClass);
    }

    /** The object with the largest id, or null. */
    public static <T> T findLast(Class<T> modelClass) {
        return new ClusterQuery().findLast(modelClass);
    }

    public static int count(Class<?> modelClass) {
        return new ClusterQuery().count(modelClass);
    }

    public static <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        return new ClusterQuery().sum(modelClass, columnName, columnType);
    }

    public static double average(Class<?> modelClass, String columnName) {
        return new ClusterQuery().average(modelClass, columnName);
    }

    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        return new ClusterQuery().max(modelClass, columnName, columnType);
    }

    public static <T> T min(Class<?> modelClass, String columnName, Class<T> columnType) {
        return new ClusterQuery().min(modelClass, columnName, columnType);
    }

    /** Deletes the row with this id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, LitePalBase.ID + " = ?", String.valueOf(id));
    }

    /** Deletes the rows matching the conditions (all rows when none are given). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        LitePalBase.Model model = LitePalBase.model(modelClass);
        return LitePalBase.db(model).delete(LitePalBase.q(model.table), LitePalBase.where(conditions),
                LitePalBase.args(conditions));
    }

    /** Sets the given columns on the row with this id. */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return updateAll(modelClass, values, LitePalBase.ID + " = ?", String.valueOf(id));
    }

    /** Sets the given columns on the rows matching the conditions (all rows when none are given). */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        LitePalBase.Model model = LitePalBase.model(modelClass);
        return LitePalBase.update(LitePalBase.db(model), model.table, values, LitePalBase.where(conditions),
                LitePalBase.args(conditions));
    }

    // ---- fluent query ----

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static ClusterQuery offset(int value) {
        return new ClusterQuery().offset(value);
    }

    public static ClusterQuery select(String... columns) {
        return new ClusterQuery().select(columns);
    }
}
