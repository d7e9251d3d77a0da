// Stand-in for LitePal (org.litepal, not served): the fluent query (where/order/limit/offset/select) of the small reflection ORM.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Collects where, order, limit, offset and select, then runs one query for a model class.
 * Condition arguments are always bound as selection arguments.
 */
public class ClusterQuery {

    private String[] columns;
    private String[] conditions;
    private String orderBy;
    private int limit = -1;
    private int offset = -1;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    /** An SQL ORDER BY clause, e.g. "date desc". */
    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        this.offset = value;
        return this;
    }

    /** Reads only these columns (and id); the other fields keep their defaults. */
    public ClusterQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    /** The matching objects in the given order (by id when none). Never null. */
    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, orderBy, limit, offset);
    }

    /** The first match in the given order (smallest id when none), or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, orderBy, 1, offset);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The last match in the given order (largest id when none), or null. */
    public <T> T findLast(Class<T> modelClass) {
        if (orderBy == null && limit < 0 && offset < 0) {
            List<T> list = query(modelClass, LitePalBase.ID + " DESC", 1, -1);
            return list.isEmpty() ? null : list.get(0);
        }
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Number of matching rows (limit and offset do not apply). */
    public int count(Class<?> modelClass) {
        Number n = aggregate(modelClass, "COUNT(*)", Integer.class);
        return n == null ? 0 : n.intValue();
    }

    /** Sum of the column over the matching rows; 0 when none. */
    public <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        return aggregate(modelClass, "SUM(" + columnName + ")", columnType);
    }

    /** Average of the column over the matching rows; 0 when none. */
    public double average(Class<?> modelClass, String columnName) {
        Double d = aggregate(modelClass, "AVG(" + columnName + ")", Double.class);
        return d == null ? 0 : d;
    }

    public <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        return aggregate(modelClass, "MAX(" + columnName + ")", columnType);
    }

    public <T> T min(Class<?> modelClass, String columnName, Class<T> columnType) {
        return aggregate(modelClass, "MIN(" + columnName + ")", columnType);
    }

    private <T> List<T> query(Class<T> modelClass, String order, int limit, int offset) {
        LitePalBase.Model model = LitePalBase.model(modelClass);
        SQLiteDatabase db = LitePalBase.db(model);
        StringBuilder sql = new StringBuilder("SELECT ");
        if (columns == null || columns.length == 0) {
            sql.append('*');
        } else {
            sql.append(LitePalBase.ID);
            for (String c : columns) {
                if (!LitePalBase.ID.equalsIgnoreCase(c.trim())) sql.append(", ").append(c);
            }
        }
        sql.append(" FROM ").append(LitePalBase.q(model.table));
        appendWhere(sql);
        sql.append(" ORDER BY ").append(order != null && !order.trim().isEmpty() ? order : LitePalBase.ID);
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(limit >= 0 ? limit : -1);
            if (offset >= 0) sql.append(" OFFSET ").append(offset);
        }
        try (Cursor c = db.rawQuery(sql.toString(), LitePalBase.args(conditions))) {
            return model.readAll(c);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T aggregate(Class<?> modelClass, String expression, Class<T> type) {
        LitePalBase.Model model = LitePalBase.model(modelClass);
        SQLiteDatabase db = LitePalBase.db(model);
        StringBuilder sql = new StringBuilder("SELECT ").append(expression).append(" FROM ")
                .append(LitePalBase.q(model.table));
        appendWhere(sql);
        try (Cursor c = db.rawQuery(sql.toString(), LitePalBase.args(conditions))) {
            boolean none = !c.moveToFirst() || c.isNull(0);
            Object v;
            if (type == int.class || type == Integer.class) v = none ? 0 : c.getInt(0);
            else if (type == long.class || type == Long.class) v = none ? 0L : c.getLong(0);
            else if (type == short.class || type == Short.class) v = none ? (short) 0 : c.getShort(0);
            else if (type == float.class || type == Float.class) v = none ? 0f : c.getFloat(0);
            else if (type == double.class || type == Double.class) v = none ? 0d : c.getDouble(0);
            else if (type == String.class) v = none ? null : c.getString(0);
            else throw new IllegalArgumentException("unsupported column type " + type);
            return (T) v;
        }
    }

    private void appendWhere(StringBuilder sql) {
        String where = LitePalBase.where(conditions);
        if (where != null) sql.append(" WHERE ").append(where);
    }
}
