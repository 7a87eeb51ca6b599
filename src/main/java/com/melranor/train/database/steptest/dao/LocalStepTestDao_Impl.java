/*
 * Stores and reads step-test heart-rate samples in step_test_data_table, which has the same
 * columns as the measure table. insert and delete are suspending transactions run through
 * CoroutinesRoom.execute, and getAllTestData is a blocking read of every row. Unlike the measure
 * DAO, a key conflict on insert aborts instead of replacing the row.
 */
package com.melranor.train.database.steptest.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melranor.train.database.steptest.LocalTestData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of LocalStepTestDao (what its annotation processor writes), over
 * step_test_data_table.
 */
public final class LocalStepTestDao_Impl implements LocalStepTestDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocalTestData> __insertionAdapterOfLocalTestData;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public LocalStepTestDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalTestData = new EntityInsertionAdapter<LocalTestData>(__db) {
            @Override
            protected String createQuery() {
                // With OR ABORT, an id that already exists makes the insert throw and its
                // transaction roll back. An id of 0 becomes NULL through nullif, so SQLite picks a
                // fresh key.
                return "INSERT OR ABORT INTO `step_test_data_table` (`id`,`heartRateValue`,`offset`,`timeStamp`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, LocalTestData entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getHeartRateValue());
                stmt.bindLong(3, entity.getOffset());
                stmt.bindLong(4, entity.getTimeStamp());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so each call clears every stored sample.
                return "DELETE FROM step_test_data_table";
            }
        };
    }

    @Override
    public Object insert(LocalTestData localStepTest, Continuation<? super Unit> continuation) {
        // Runs on Room's transaction dispatcher, with this transaction wrapped around the
        // adapter's insert.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __insertionAdapterOfLocalTestData.insert(localStepTest);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public List<LocalTestData> getAllTestData() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM step_test_data_table", 0);
        // Throws when called on a thread that carries a suspending transaction's context.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _heartRateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateValue");
            final int _offset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
            final int _timeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            // Sized to the row count; an empty table gives an empty list.
            final List<LocalTestData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new LocalTestData(_cursor.getInt(_id), _cursor.getInt(_heartRateValue),
                        _cursor.getInt(_offset), _cursor.getLong(_timeStamp)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object delete(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            // Acquired outside the transaction and released in the outer finally, so the pooled
            // statement returns to the pool even when the delete fails.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
            try {
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            } finally {
                __preparedStmtOfDelete.release(_stmt);
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
