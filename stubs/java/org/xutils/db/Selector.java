// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// a SELECT over an entity's table: where/and terms (bound parameters), order, then findAll,
// findFirst or count.
package org.xutils.db;

import android.database.Cursor;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

public final class Selector<T> {
    private final DbManagerImpl db;
    private final TableEntity<T> table;
    private WhereBuilder whereBuilder;
    private final List<String> orderBy = new ArrayList<>();

    Selector(DbManagerImpl db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        this.whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector<T> and(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        orderBy.add('"' + columnName.replace("\"", "\"\"") + '"' + (desc ? " DESC" : " ASC"));
        return this;
    }

    /**
     * A missing table is created by db.rawQuery and an empty list comes back. xUtils3 instead
     * returns null from findAll, and 0 from count, without creating the table.
     */
    public List<T> findAll() throws DbException {
        return query(null);
    }

    public T findFirst() throws DbException {
        List<T> list = query("1");
        return list.isEmpty() ? null : list.get(0);
    }

    public long count() throws DbException {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM \"").append(table.getName()).append('"');
        String[] args = appendWhere(sql);
        try (Cursor cursor = db.rawQuery(table, sql.toString(), args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    private List<T> query(String limit) throws DbException {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table.getName()).append('"');
        String[] args = appendWhere(sql);
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderBy));
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(table, sql.toString(), args)) {
            while (cursor.moveToNext()) {
                result.add(table.fromCursor(cursor));
            }
        }
        return result;
    }

    private String[] appendWhere(StringBuilder sql) {
        if (whereBuilder == null || whereBuilder.toSql().isEmpty()) {
            return null;
        }
        sql.append(" WHERE ").append(whereBuilder.toSql());
        return DbManagerImpl.toStringArgs(whereBuilder.getArgs());
    }
}
