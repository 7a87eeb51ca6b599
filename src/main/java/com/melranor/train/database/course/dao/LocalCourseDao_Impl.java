/*
 * Reads and writes local course rows in course_table through Room with coroutines. The constructor
 * prepares two adapters: an insert that replaces any row with the same course_id, and a delete
 * keyed by course_id. insert and delete each run in their own transaction through
 * CoroutinesRoom.execute, and findCourseByName maps at most one matching row to a LocalCourse. All
 * three suspend, and the caller resumes with the result once the query has run.
 */
package com.melranor.train.database.course.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melranor.train.database.course.LocalCourse;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of LocalCourseDao (what its annotation processor writes), over
 * course_table.
 */
public final class LocalCourseDao_Impl implements LocalCourseDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocalCourse> __insertionAdapterOfLocalCourse;

    private final EntityDeletionOrUpdateAdapter<LocalCourse> __deletionAdapterOfLocalCourse;

    public LocalCourseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalCourse = new EntityInsertionAdapter<LocalCourse>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means inserting a course whose course_id already exists overwrites
                // its name and duration instead of failing.
                return "INSERT OR REPLACE INTO `course_table` (`course_id`,`course_name`,`course_duration`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, LocalCourse entity) {
                // Placeholders are bound in column order: id 1, name 2, duration 3.
                stmt.bindString(1, entity.getCourseId());
                stmt.bindString(2, entity.getCourseName());
                stmt.bindLong(3, entity.getCourseDuration());
            }
        };
        this.__deletionAdapterOfLocalCourse = new EntityDeletionOrUpdateAdapter<LocalCourse>(__db) {
            @Override
            protected String createQuery() {
                // Matches only on the primary key, so the entity's name and duration are ignored.
                return "DELETE FROM `course_table` WHERE `course_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, LocalCourse entity) {
                stmt.bindString(1, entity.getCourseId());
            }
        };
    }

    @Override
    public Object insert(LocalCourse localCourse, Continuation<? super Unit> continuation) {
        // The true flag marks this block as a transaction, so Room runs it on its transaction
        // dispatcher.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __insertionAdapterOfLocalCourse.insert(localCourse);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // Ends the transaction whether or not the insert threw; without the success mark,
                // it rolls back.
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object delete(LocalCourse localCourse, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __deletionAdapterOfLocalCourse.handle(localCourse);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object findCourseByName(String courseId, String courseName, Continuation<? super LocalCourse> continuation) {
        // SQLite's LIKE ignores ASCII case and treats % and _ in the arguments as wildcards, and
        // LIMIT 1 keeps only the first matching row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM course_table WHERE course_id LIKE ? AND course_name LIKE ? LIMIT 1", 2);
        _statement.bindString(1, courseId);
        _statement.bindString(2, courseName);
        // Lets Room cancel the running query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _courseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
                final int _courseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
                final int _courseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "course_duration");
                // With no matching row the result is null, not an exception.
                if (_cursor.moveToFirst()) {
                    return new LocalCourse(_cursor.getString(_courseId), _cursor.getString(_courseName),
                            _cursor.getLong(_courseDuration));
                }
                return null;
            } finally {
                _cursor.close();
                // Returns the pooled statement for reuse once the cursor is closed.
                _statement.release();
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
