// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// a WHERE clause built from (column, operator, value) terms; values become bound parameters
// ("col op ?"), a null value with = or != becomes IS NULL / IS NOT NULL.
package org.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append(sql.length() == 0 ? null : "AND", columnName, op, value);
    }

    private WhereBuilder append(String conj, String columnName, String op, Object value) {
        String operator = op.trim();
        if (!operator.matches("(?i)=|==|!=|<>|<|<=|>|>=|LIKE|NOT LIKE|IS|IS NOT")) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (conj != null) {
            sql.append(' ').append(conj).append(' ');
        }
        sql.append('"').append(columnName.replace("\"", "\"\"")).append('"');
        if (value == null) {
            sql.append(operator.equals("!=") || operator.equals("<>") || operator.equalsIgnoreCase("IS NOT")
                    ? " IS NOT NULL" : " IS NULL");
        } else {
            sql.append(' ').append(operator).append(" ?");
            args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
        }
        return this;
    }

    /** The clause without "WHERE"; empty when there are no terms. */
    public String toSql() {
        return sql.toString();
    }

    /** The bound values, in order. */
    public List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
