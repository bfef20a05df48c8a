/*
 * Stand-in for xUtils 2's DbUtils (com.lidroid.xutils, not served by a registry): a small entity
 * store over android.database.sqlite. Each entity class is a table named after the class; its
 * fields of plain types (String, int, long, double, float, boolean and their boxes) are the
 * columns. An int or long field named "id" is the row key: SQLite assigns it when a row is saved.
 * All values go to SQLite as parameters.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads entity classes' fields by reflection to build tables, writes and reads rows. Each write is
 * wrapped in a transaction only after configAllowTransaction(true). Unlike xUtils, which keeps one
 * instance per database name, create opens a new one on every call.
 */
public class DbUtils {
    private static final String ID = "id";

    private final SQLiteDatabase database;
    private boolean allowTransaction;

    private DbUtils(DaoConfig config) {
        // A DaoConfig without a name gives an in-memory database here, and a new version leaves
        // the tables as they are. xUtils instead defaults to a file named xUtils.db and, with no
        // upgrade listener, drops its tables on upgrade.
        database = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made by createTableIfNotExist.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }

    /** With true, every write runs in its own transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(tableName(entityType)).append(" (");
        List<Field> columns = columns(entityType);
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(field.getName()).append(' ').append(isId(field)
                    ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(field.getType()));
        }
        sql.append(')');
        try {
            database.execSQL(sql.toString());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Adds the entity as a new row; its id field is left to SQLite. */
    public void save(Object entity) throws DbException {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            if (!isId(field)) {
                put(values, field, entity);
            }
        }
        beginWrite();
        try {
            database.insertOrThrow(tableName(entity.getClass()), null, values);
            endWrite(true);
        } catch (RuntimeException e) {
            endWrite(false);
            throw new DbException(e);
        }
    }

    /**
     * Writes the named columns (all but the id when none is named) of the entity to the rows the
     * WhereBuilder matches.
     */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        List<String> names = Arrays.asList(updateColumnNames);
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            if (!isId(field) && (names.isEmpty() || names.contains(field.getName()))) {
                put(values, field, entity);
            }
        }
        beginWrite();
        try {
            database.update(tableName(entity.getClass()), values,
                    whereBuilder.getClause(), whereBuilder.getArgs());
            endWrite(true);
        } catch (RuntimeException e) {
            endWrite(false);
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        beginWrite();
        try {
            database.delete(tableName(entityType), whereBuilder.getClause(), whereBuilder.getArgs());
            endWrite(true);
        } catch (RuntimeException e) {
            endWrite(false);
            throw new DbException(e);
        }
    }

    /** Every row, in row order; an empty list when there is none. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** The rows the Selector picks; an empty list when there is none. */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, null);
    }

    /** The first row the Selector picks, or null. */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> rows = query(selector, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, String limit) throws DbException {
        Class<T> entityType = (Class<T>) selector.getEntityType();
        WhereBuilder where = selector.getWhere();
        List<T> rows = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName(entityType), null, where.getClause(), where.getArgs(),
                    null, null, selector.getOrderBy(), limit);
            List<Field> columns = columns(entityType);
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        read(cursor, index, field, entity);
                    }
                }
                rows.add(entity);
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rows;
    }

    private void beginWrite() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void endWrite(boolean success) {
        if (allowTransaction) {
            if (success) {
                database.setTransactionSuccessful();
            }
            database.endTransaction();
        }
    }

    /**
     * xUtils, when there is no Table annotation, uses the full class name with dots turned into
     * underscores, so these table names differ from ones xUtils made.
     */
    private static String tableName(Class<?> entityType) {
        return entityType.getSimpleName();
    }

    private static List<Field> columns(Class<?> entityType) {
        List<Field> columns = new ArrayList<>();
        for (Class<?> type = entityType; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic() || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    /**
     * xUtils also accepts an Id annotation or a field named _id as the key.
     */
    private static boolean isId(Field field) {
        Class<?> type = field.getType();
        return ID.equals(field.getName()) && (type == int.class || type == Integer.class
                || type == long.class || type == Long.class);
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static void put(ContentValues values, Field field, Object entity) {
        String name = field.getName();
        Object value;
        try {
            value = field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof String) {
            values.put(name, (String) value);
        } else if (value instanceof Integer) {
            values.put(name, (Integer) value);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double) {
            values.put(name, (Double) value);
        } else if (value instanceof Float) {
            values.put(name, (Float) value);
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object entity) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(entity, null);
            }
        } else if (type == String.class) {
            field.set(entity, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        }
    }

    /**
     * Where the database lives: its file name and version, opened with the context's application.
     */
    public static class DaoConfig {
        private final Context context;
        private String dbName;
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext();
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }
}
