// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// the table of an entity class: its name (@Table) and its columns (@Column fields, with the id
// column), and the conversions between field values and SQLite values.
package org.xutils.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TableEntity<T> {
    private final Class<T> entityType;
    private final String name;
    private final List<ColumnEntity> columns = new ArrayList<>();
    private ColumnEntity id;

    public TableEntity(Class<T> entityType) {
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(entityType + " has no @Table");
        }
        name = table.name();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                // Only static fields are skipped, so a transient field with @Column is stored.
                // xUtils3 skips transient fields too.
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                ColumnEntity entity = new ColumnEntity(column, field);
                columns.add(entity);
                if (column.isId()) {
                    id = entity;
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    public ColumnEntity getId() {
        return id;
    }

    public List<ColumnEntity> getColumns() {
        return Collections.unmodifiableList(columns);
    }

    public ColumnEntity getColumn(String columnName) {
        for (ColumnEntity column : columns) {
            if (column.name.equals(columnName)) {
                return column;
            }
        }
        return null;
    }

    public String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            ColumnEntity column = columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(column.definition());
        }
        return sql.append(')').toString();
    }

    /** The columns' values of an entity (without an auto-generated id). */
    public ContentValues toContentValues(Object entity, String... onlyColumns) {
        ContentValues values = new ContentValues();
        for (ColumnEntity column : columns) {
            if (column == id && column.autoGen) {
                continue;
            }
            if (onlyColumns != null && onlyColumns.length > 0 && !contains(onlyColumns, column.name)) {
                continue;
            }
            column.put(values, column.get(entity));
        }
        return values;
    }

    public T fromCursor(Cursor cursor) {
        T entity;
        try {
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            entity = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + entityType, e);
        }
        for (ColumnEntity column : columns) {
            int index = cursor.getColumnIndex(column.name);
            if (index >= 0) {
                column.read(entity, cursor, index);
            }
        }
        return entity;
    }

    private static boolean contains(String[] names, String name) {
        for (String n : names) {
            if (n.equals(name)) {
                return true;
            }
        }
        return false;
    }

    static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class ColumnEntity {
        final String name;
        final boolean isId;
        final boolean autoGen;
        final Field field;

        ColumnEntity(Column column, Field field) {
            this.name = column.name();
            this.isId = column.isId();
            this.autoGen = column.isId() && column.autoGen() && isIntegral(field.getType());
            this.field = field;
        }

        public String getName() {
            return name;
        }

        public boolean isAutoId() {
            return autoGen;
        }

        public String definition() {
            String def = quote(name) + " " + sqlType();
            if (isId) {
                def += autoGen ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
            }
            return def;
        }

        public String sqlType() {
            Class<?> t = field.getType();
            if (isIntegral(t) || t == boolean.class || t == Boolean.class || t == java.util.Date.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return "TEXT";
        }

        public Object get(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public void set(Object entity, Object value) {
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Sets a row id (from an insert) on an integral id field. */
        public void setAutoId(Object entity, long rowId) {
            Class<?> t = field.getType();
            set(entity, t == long.class || t == Long.class ? (Object) rowId : (Object) (int) rowId);
        }

        void put(ContentValues values, Object value) {
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof java.util.Date) {
                values.put(name, ((java.util.Date) value).getTime());
            } else if (value instanceof Long || value instanceof Integer || value instanceof Short
                    || value instanceof Byte) {
                values.put(name, ((Number) value).longValue());
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else {
                values.put(name, String.valueOf(value));
            }
        }

        void read(Object entity, Cursor cursor, int index) {
            Class<?> t = field.getType();
            boolean isNull = cursor.isNull(index);
            if (isNull && !t.isPrimitive()) {
                set(entity, null);
                return;
            }
            // A field of any other type is stored as TEXT through String.valueOf but is never read
            // back here. xUtils3 instead maps each column through a converter and rejects a field
            // type it has no converter for.
            if (t == int.class || t == Integer.class) {
                set(entity, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                set(entity, cursor.getLong(index));
            } else if (t == short.class || t == Short.class) {
                set(entity, cursor.getShort(index));
            } else if (t == byte.class || t == Byte.class) {
                set(entity, (byte) cursor.getInt(index));
            } else if (t == boolean.class || t == Boolean.class) {
                set(entity, cursor.getInt(index) != 0);
            } else if (t == float.class || t == Float.class) {
                set(entity, cursor.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                set(entity, cursor.getDouble(index));
            } else if (t == byte[].class) {
                set(entity, cursor.getBlob(index));
            } else if (t == java.util.Date.class) {
                set(entity, new java.util.Date(cursor.getLong(index)));
            } else if (t == String.class) {
                set(entity, cursor.getString(index));
            }
        }

        private static boolean isIntegral(Class<?> t) {
            return t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
        }
    }
}
