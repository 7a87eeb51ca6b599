/*
 * Room database for two tables, step_test_data_table and measure_data_table, which share one
 * four-column layout of id, heart rate, offset and timestamp. createOpenHelper builds a SQLite
 * helper whose RoomOpenHelper delegate creates the tables, checks an existing file's schema
 * against the expected columns, and on open starts invalidation tracking and runs user callbacks.
 * createInvalidationTracker lists the same two tables so observers hear about changes to them. The
 * two DAO accessors each lazily create one implementation that all callers share. clearAllTables
 * empties both tables in one transaction, then checkpoints and vacuums the file.
 */
package com.melranor.train.database.steptest;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.melranor.train.database.steptest.dao.LocalMeasureDao;
import com.melranor.train.database.steptest.dao.LocalMeasureDao_Impl;
import com.melranor.train.database.steptest.dao.LocalStepTestDao;
import com.melranor.train.database.steptest.dao.LocalStepTestDao_Impl;

public final class LocalStepTestDatabase_Impl extends LocalStepTestDatabase {
    /**
     * Created lazily by stepTestDao(). It is volatile so a thread reading it outside the lock sees
     * either null or a fully constructed DAO.
     */
    private volatile LocalStepTestDao _stepTestDao;

    /**
     * The same lazy, volatile holder as _stepTestDao, filled by measureDao().
     */
    private volatile LocalMeasureDao _measureDao;

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming are blocking disk work, so Room's check throws here on the main
        // thread unless the database was built to allow main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so neither table is left emptied while the other
            // is not. If either statement throws, setTransactionSuccessful is skipped and both
            // deletes roll back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `step_test_data_table`");
            _db.execSQL("DELETE FROM `measure_data_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after endTransaction whether or not the deletes committed. The FULL
            // checkpoint moves write-ahead-log pages into the main file before VACUUM rebuilds it.
            // The cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. When clearAllTables is called within an
            // outer transaction, that transaction is still open here, so the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, both maps are empty. Only the two named tables are
        // tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "step_test_data_table","measure_data_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // This is schema version 1. RoomOpenHelper calls these hooks on create, open and
        // migration, and compares the hash stored in room_master_table with the two hashes passed
        // after this delegate to decide whether the file matches this schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Both tables have the same four NOT NULL INTEGER columns. AUTOINCREMENT keeps ids
                // of deleted rows from being reused, even after clearAllTables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `step_test_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `heartRateValue` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `measure_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `heartRateValue` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)");
                // room_master_table holds one fixed row with the identity hash, which a later open
                // reads to tell whether the file's schema matches.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5035489aa37e374ea2eaa91d81df452')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // This runs on a destructive migration. room_master_table is not dropped here; the
                // INSERT OR REPLACE in createAllTables overwrites its row.
                _db.execSQL("DROP TABLE IF EXISTS `step_test_data_table`");
                _db.execSQL("DROP TABLE IF EXISTS `measure_data_table`");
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
                // mDatabase is stored first, so both the tracker setup and the user onOpen
                // callbacks see the open database.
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
                // Removes any FTS sync triggers before migration steps change the tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column is given as (name, type, notNull, primaryKeyPosition, default,
                // origin). id is position 1 of the key; a position of 0 means the column is not
                // part of the key.
                final HashMap<String, TableInfo.Column> _columnsStepTestDataTable = new HashMap<String, TableInfo.Column>(4);
                _columnsStepTestDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStepTestDataTable.put("heartRateValue", new TableInfo.Column("heartRateValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStepTestDataTable.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStepTestDataTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStepTestDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStepTestDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStepTestDataTable = new TableInfo("step_test_data_table", _columnsStepTestDataTable, _foreignKeysStepTestDataTable, _indicesStepTestDataTable);
                final TableInfo _existingStepTestDataTable = TableInfo.read(_db, "step_test_data_table");
                // Validation returns at the first mismatch, so if step_test_data_table differs,
                // measure_data_table is never checked. The message prints the expected and found
                // TableInfo side by side.
                if (!_infoStepTestDataTable.equals(_existingStepTestDataTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "step_test_data_table(com.melranor.train.database.steptest.LocalTestData).\n"
                            + " Expected:\n" + _infoStepTestDataTable + "\n"
                            + " Found:\n" + _existingStepTestDataTable);
                }
                final HashMap<String, TableInfo.Column> _columnsMeasureDataTable = new HashMap<String, TableInfo.Column>(4);
                _columnsMeasureDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeasureDataTable.put("heartRateValue", new TableInfo.Column("heartRateValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeasureDataTable.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeasureDataTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMeasureDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMeasureDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMeasureDataTable = new TableInfo("measure_data_table", _columnsMeasureDataTable, _foreignKeysMeasureDataTable, _indicesMeasureDataTable);
                final TableInfo _existingMeasureDataTable = TableInfo.read(_db, "measure_data_table");
                if (!_infoMeasureDataTable.equals(_existingMeasureDataTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "measure_data_table(com.melranor.train.database.steptest.LocalMeasureData).\n"
                            + " Expected:\n" + _infoMeasureDataTable + "\n"
                            + " Found:\n" + _existingMeasureDataTable);
                }
                // Both tables matched. A true result with a null message lets the open continue.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e5035489aa37e374ea2eaa91d81df452", "070c0a2942e161d056e067af76bec765");
        // The file name comes from the database configuration. A null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The configured factory chooses the SQLite implementation. The Room callback built above
        // does the schema creation and checks.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, and the spec set below is empty to match.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by DAO interface. Each value lists the converter classes that DAO's implementation
        // needs, which Room checks against the converters supplied when the database is built.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(LocalStepTestDao.class, LocalStepTestDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LocalMeasureDao.class, LocalMeasureDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public LocalStepTestDao stepTestDao() {
        // Double-checked locking. The fast path reads the volatile field without the lock, and the
        // second null check inside synchronized keeps two threads that both saw null from creating
        // two DAOs.
        if (_stepTestDao != null) {
            return _stepTestDao;
        } else {
            synchronized(this) {
                if(_stepTestDao == null) {
                    _stepTestDao = new LocalStepTestDao_Impl(this);
                }
                return _stepTestDao;
            }
        }
    }

    @Override
    public LocalMeasureDao measureDao() {
        // Same locking pattern as stepTestDao(), giving one LocalMeasureDao per database.
        if (_measureDao != null) {
            return _measureDao;
        } else {
            synchronized(this) {
                if(_measureDao == null) {
                    _measureDao = new LocalMeasureDao_Impl(this);
                }
                return _measureDao;
            }
        }
    }
}
