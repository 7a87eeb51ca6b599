/*
 * Opening goes through createOpenHelper, whose delegate creates or drops the table and checks the
 * schema found in the file against the expected columns. On open, the delegate hands the
 * connection to the invalidation tracker that createInvalidationTracker set up for that table.
 * clearAllTables and the DAO accessor then work on the open database.
 */
package com.melranor.health.consultant.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.message.db.ExerciseMessageDao;
import app.message.db.ExerciseMessageDaoImpl;

/**
 * Room's generated form of LocalExerciseMessageDatabase (schema version 3): the advisor message
 * cache, one table, its DAO created on first request.
 */
public final class LocalExerciseMessageDatabase_Impl extends LocalExerciseMessageDatabase {
    /**
     * Written into room_master_table when the tables are created and passed to RoomOpenHelper.
     * RoomOpenHelper compares it with the stored value when opening an existing file.
     */
    private static final String IDENTITY_HASH = "5c0f2a8b7e4d41c39a6e1f0d8b2c7a13";

    /**
     * volatile, so the unlocked first check in getExerciseMessageDao sees a fully built DAO
     * published by another thread.
     */
    private volatile ExerciseMessageDao _exerciseMessageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is compared with the version stored in the file. A lower stored version makes
        // Room apply migrations from the configuration, between onPreMigrate and onPostMigrate.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is the autoincrement primary key, and type and isRead are NOT NULL; every
                // other column may hold null. IF NOT EXISTS makes a repeated call leave an
                // existing table alone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_message_table` (`type` INTEGER NOT NULL, `text` TEXT, `isRead` INTEGER NOT NULL, `send_at` TEXT, `scheme_url` TEXT, `scheme_text` TEXT, `schedule_state_id` TEXT, `week_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id with INSERT OR REPLACE keeps exactly one hash row however often
                // this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the message table; createAllTables builds it again when Room
                // recreates the database.
                _db.execSQL("DROP TABLE IF EXISTS `exercise_message_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Records the open connection on the database object, then starts change tracking
                // on it. Queries that observe the table depend on that tracker.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected columns. Each entry gives the name, SQLite type, NOT NULL flag and
                // primary-key position, which is 1 for id and 0 for every other column.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<>(9);
                _columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("send_at", new TableInfo.Column("send_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("scheme_url", new TableInfo.Column("scheme_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("scheme_text", new TableInfo.Column("scheme_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("schedule_state_id", new TableInfo.Column("schedule_state_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("week_id", new TableInfo.Column("week_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("exercise_message_table", _columns, new HashSet<>(0), new HashSet<>(0));
                // Reads the file's actual table. Any difference in a column's type, nullability or
                // key position fails validation, and the message shows both the expected and the
                // found schema.
                final TableInfo _existing = TableInfo.read(_db, "exercise_message_table");
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "exercise_message_table(entity.ExerciseMessageEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, "");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        // The factory comes from the builder's configuration, so that configuration decides which
        // SQLite helper implementation is used.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No views or shadow tables are given, so only exercise_message_table is tracked, and
        // writes to it notify its observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "exercise_message_table");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the transaction back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `exercise_message_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Lists the converters the DAO needs, so Room can check that the builder supplied each
        // one.
        _typeConvertersMap.put(ExerciseMessageDao.class, ExerciseMessageDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ExerciseMessageDao getExerciseMessageDao() {
        // Fast path without locking once the DAO exists. The second check inside the lock stops
        // two threads that both saw null from building two DAOs.
        if (_exerciseMessageDao != null) {
            return _exerciseMessageDao;
        }
        synchronized (this) {
            if (_exerciseMessageDao == null) {
                _exerciseMessageDao = new ExerciseMessageDaoImpl(this);
            }
            return _exerciseMessageDao;
        }
    }
}
