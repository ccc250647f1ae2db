// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// the DbManager on Android's SQLite. Opens
// <dbDir>/<dbName> (or the app's database folder), runs the upgrade listener when the stored version
// differs from the configured one (without a listener, the old tables are dropped), creates an
// entity's table on first use (telling the table-create listener), and runs every statement with
// bound parameters.
package org.xutils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DbManagerImpl implements DbManager {
    private static final Map<String, DbManagerImpl> INSTANCES = new HashMap<>();

    private final String path;
    private final DaoConfig daoConfig;
    private final SQLiteDatabase database;
    private final Map<Class<?>, TableEntity<?>> tables = new HashMap<>();
    private final Set<String> createdTables = new HashSet<>();

    private DbManagerImpl(String path, DaoConfig config) {
        this.path = path;
        this.daoConfig = config;
        this.database = SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    /**
     * A null config fails here on getDbDir, unlike xUtils3, which falls back to a default
     * DaoConfig. A cached open instance also keeps its first config and skips the version check,
     * where xUtils3 swaps in the new config and compares versions on every call.
     */
    public static synchronized DbManager getInstance(DaoConfig config) {
        File dir = config.getDbDir();
        File file;
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, config.getDbName());
        } else {
            file = x.app().getDatabasePath(config.getDbName());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
        }
        String path = file.getAbsolutePath();
        DbManagerImpl db = INSTANCES.get(path);
        if (db == null || !db.database.isOpen()) {
            db = new DbManagerImpl(path, config);
            INSTANCES.put(path, db);
            db.open();
        }
        return db;
    }

    private void open() {
        int oldVersion = database.getVersion();
        int newVersion = daoConfig.getDbVersion();
        if (oldVersion != newVersion) {
            if (oldVersion != 0) {
                if (daoConfig.getDbUpgradeListener() != null) {
                    daoConfig.getDbUpgradeListener().onUpgrade(this, oldVersion, newVersion);
                } else {
                    dropAllTables();
                }
            }
            database.setVersion(newVersion);
        }
        if (daoConfig.getDbOpenListener() != null) {
            daoConfig.getDbOpenListener().onDbOpened(this);
        }
    }

    private void dropAllTables() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'",
                null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        for (String name : names) {
            database.execSQL("DROP TABLE IF EXISTS \"" + name.replace("\"", "\"\"") + "\"");
        }
        createdTables.clear();
    }

    @SuppressWarnings("unchecked")
    synchronized <T> TableEntity<T> table(Class<T> entityType) throws DbException {
        TableEntity<T> table = (TableEntity<T>) tables.get(entityType);
        if (table == null) {
            try {
                table = new TableEntity<>(entityType);
            } catch (IllegalArgumentException e) {
                throw new DbException(e);
            }
            tables.put(entityType, table);
        }
        if (!createdTables.contains(table.getName())) {
            boolean exists = tableExists(table.getName());
            if (!exists) {
                database.execSQL(table.createTableSql());
            }
            createdTables.add(table.getName());
            if (!exists && daoConfig.getTableCreateListener() != null) {
                daoConfig.getTableCreateListener().onTableCreated(this, table);
            }
        }
        return table;
    }

    private boolean tableExists(String name) {
        try (Cursor cursor = database.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{name})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    Cursor rawQuery(TableEntity<?> table, String sql, String[] args) throws DbException {
        table(table.getEntityType());
        try {
            return database.rawQuery(sql, args);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    static String[] toStringArgs(List<Object> args) {
        String[] result = new String[args.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = String.valueOf(args.get(i));
        }
        return result;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void save(Object entity) throws DbException {
        if (entity instanceof List) {
            for (Object item : (List<?>) entity) {
                save(item);
            }
            return;
        }
        TableEntity<?> table = table(entity.getClass());
        long rowId;
        try {
            rowId = database.insertOrThrow(quoteName(table), null, table.toContentValues(entity));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        TableEntity.ColumnEntity id = table.getId();
        if (id != null && id.isAutoId()) {
            id.setAutoId(entity, rowId);
        }
    }

    @Override
    public void update(Object entity, String... updateColumnNames) throws DbException {
        TableEntity<?> table = table(entity.getClass());
        TableEntity.ColumnEntity id = table.getId();
        if (id == null) {
            throw new DbException("table " + table.getName() + " has no id column");
        }
        ContentValues values = table.toContentValues(entity, updateColumnNames);
        values.remove(id.getName());
        try {
            database.update(quoteName(table), values, "\"" + id.getName() + "\" = ?",
                    new String[]{String.valueOf(id.get(entity))});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    @Override
    public int update(Class<?> entityType, WhereBuilder whereBuilder, KeyValue... nameValuePairs) throws DbException {
        TableEntity<?> table = table(entityType);
        if (nameValuePairs == null || nameValuePairs.length == 0) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quoteName(table)).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < nameValuePairs.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('"').append(nameValuePairs[i].key.replace("\"", "\"\"")).append("\" = ?");
            Object value = nameValuePairs[i].value;
            args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
        }
        appendWhere(sql, args, whereBuilder);
        return executeUpdateDelete(sql.toString(), args);
    }

    @Override
    public int delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableEntity<?> table = table(entityType);
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(quoteName(table));
        List<Object> args = new ArrayList<>();
        appendWhere(sql, args, whereBuilder);
        return executeUpdateDelete(sql.toString(), args);
    }

    private static void appendWhere(StringBuilder sql, List<Object> args, WhereBuilder whereBuilder) {
        if (whereBuilder != null && !whereBuilder.toSql().isEmpty()) {
            sql.append(" WHERE ").append(whereBuilder.toSql());
            args.addAll(whereBuilder.getArgs());
        }
    }

    private int executeUpdateDelete(String sql, List<Object> args) throws DbException {
        try (android.database.sqlite.SQLiteStatement statement = database.compileStatement(sql)) {
            for (int i = 0; i < args.size(); i++) {
                Object value = args.get(i);
                if (value == null) {
                    statement.bindNull(i + 1);
                } else if (value instanceof Long || value instanceof Integer || value instanceof Short
                        || value instanceof Byte) {
                    statement.bindLong(i + 1, ((Number) value).longValue());
                } else if (value instanceof Float || value instanceof Double) {
                    statement.bindDouble(i + 1, ((Number) value).doubleValue());
                } else if (value instanceof byte[]) {
                    statement.bindBlob(i + 1, (byte[]) value);
                } else {
                    statement.bindString(i + 1, String.valueOf(value));
                }
            }
            return statement.executeUpdateDelete();
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    @Override
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return selector(entityType).findAll();
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<>(this, table(entityType));
    }

    @Override
    public void dropTable(Class<?> entityType) throws DbException {
        // table() first creates the table if it is missing and tells the table-create listener,
        // only for the table to be dropped. xUtils3 returns without doing anything when the table
        // does not exist.
        TableEntity<?> table = table(entityType);
        try {
            database.execSQL("DROP TABLE IF EXISTS " + quoteName(table));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        synchronized (this) {
            createdTables.remove(table.getName());
        }
    }

    @Override
    public void addColumn(Class<?> entityType, String column) throws DbException {
        TableEntity<?> table = table(entityType);
        TableEntity.ColumnEntity col = table.getColumn(column);
        // An unknown column throws here, and a column the table already has is skipped. xUtils3
        // does nothing for an unknown column and issues ALTER TABLE without checking.
        if (col == null) {
            throw new DbException("no column " + column + " in " + entityType);
        }
        try (Cursor cursor = database.rawQuery("PRAGMA table_info(" + quoteName(table) + ")", null)) {
            while (cursor.moveToNext()) {
                if (column.equals(cursor.getString(cursor.getColumnIndexOrThrow("name")))) {
                    return; // the table already has it
                }
            }
        }
        try {
            database.execSQL("ALTER TABLE " + quoteName(table) + " ADD COLUMN " + col.definition());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    @Override
    public void close() {
        synchronized (DbManagerImpl.class) {
            INSTANCES.remove(path);
        }
        if (database.isOpen()) {
            database.close();
        }
    }

    private static String quoteName(TableEntity<?> table) {
        return '"' + table.getName().replace("\"", "\"\"") + '"';
    }

    @Override
    public String toString() {
        return "DbManager{" + path + "}";
    }
}
