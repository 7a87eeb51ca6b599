/*
 * Room database with one table of local courses keyed by course_id, and no auto-migrations or type
 * converters. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates
 * the schema and forwards open events to the registered callbacks. onOpen also stores the database
 * and starts the invalidation tracker. courseDao builds one LocalCourseDao_Impl on first use and
 * shares it with every caller. clearAllTables empties the table off the main thread.
 */
package com.melranor.train.database.course;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melranor.train.database.course.dao.LocalCourseDao;
import com.melranor.train.database.course.dao.LocalCourseDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over course_table, schema version 1 (what Room's annotation processor writes for
 * LocalCourseDatabase), in the form of the committed LocalStepTestDatabase_Impl.
 */
public final class LocalCourseDatabase_Impl extends LocalCourseDatabase {
    /**
     * Volatile so that the unlocked first check in courseDao sees a fully built DAO.
     */
    private volatile LocalCourseDao _localCourseDao;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and vacuum below
        // block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `course_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction has ended, even if the delete threw, and flushes the
            // write-ahead log into the main file before the vacuum.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still
            // open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no views and no shadow tables, so both maps are empty; only course_table is
        // watched for changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "course_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version. The two strings after the delegate are the
        // identity hash and the legacy hash, which are checked against the hash stored in
        // room_master_table when an existing file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // course_id is the sole primary key and every column is NOT NULL, which matches
                // the columns onValidateSchema expects.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `course_table` (`course_id` TEXT NOT NULL, `course_name` TEXT NOT NULL, `course_duration` INTEGER NOT NULL, PRIMARY KEY(`course_id`))");
                // Room's bookkeeping table; the row written next records the schema hash so that
                // later opens can detect a changed schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a8a8f38f0204e4963da9f0a4e2d8d80')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `course_table`");
                // Tells each registered callback that its data was wiped by a destructive
                // migration.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored before the callbacks run, so code they trigger can use the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text sync triggers before a migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
                // The fourth argument is the position in the primary key: 1 for course_id, 0 for
                // the other two columns.
                _columns.put("course_id", new TableInfo.Column("course_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("course_name", new TableInfo.Column("course_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("course_duration", new TableInfo.Column("course_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("course_table", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(_db, "course_table");
                // Any difference in columns, types, nullability, keys or indices fails the open,
                // and the message shows both the expected and the found layouts.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "course_table(com.melranor.train.database.course.LocalCourse).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5a8a8f38f0204e4963da9f0a4e2d8d80", "5a8a8f38f0204e4963da9f0a4e2d8d80");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(LocalCourseDao.class, LocalCourseDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public LocalCourseDao courseDao() {
        // Once the DAO exists this fast path skips the lock; the synchronized block makes
        // concurrent first calls share one instance.
        if (_localCourseDao != null) {
            return _localCourseDao;
        } else {
            synchronized(this) {
                if(_localCourseDao == null) {
                    _localCourseDao = new LocalCourseDao_Impl(this);
                }
                return _localCourseDao;
            }
        }
    }
}
