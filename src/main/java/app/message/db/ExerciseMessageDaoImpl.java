/*
 * Stores and reads exercise messages in the SQLite table exercise_message_table through Room. Each
 * of the three operations runs its work as a Callable handed to CoroutinesRoom.execute, which runs
 * it on Room's background executor and resumes the caller's Continuation with the result. The
 * database field is shared by all of them. The insert adapter and the clear statement are built
 * once in the constructor and reused on every call. Writes run inside a transaction: begin, mark
 * successful, then end in finally. Reads map each cursor row back to an ExerciseMessageEntity,
 * column by column.
 */
package app.message.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import entity.ExerciseMessageEntity;

@SuppressWarnings("unchecked")
public final class ExerciseMessageDaoImpl implements ExerciseMessageDao {

    private final RoomDatabase database;

    /**
     * Prepares the INSERT statement once and binds one entity's fields to its nine placeholders on
     * each insert.
     */
    private final EntityInsertionAdapter<ExerciseMessageEntity>
            insertionAdapter;

    /**
     * One reusable DELETE statement; each deleteAll call acquires it and hands it back when done.
     */
    private final SharedSQLiteStatement clearStatement;

    public ExerciseMessageDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter =
                new EntityInsertionAdapter<ExerciseMessageEntity>(__db) {
                    @Override
                    public String createQuery() {
                        // OR REPLACE makes a row that clashes on a unique key overwrite the stored
                        // row instead of failing. nullif(?, 0) binds NULL in place of an id of 0,
                        // so a fresh entity with id 0 is never written with key 0.
                        return "INSERT OR REPLACE INTO `exercise_message_table` (`type`,`text`,`isRead`,`send_at`,`scheme_url`,`scheme_text`,`schedule_state_id`,`week_id`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, ExerciseMessageEntity value) {
                        // Indices 1 to 9 follow the column order in createQuery, so a new column
                        // must be added to both in the same position. Each nullable String is
                        // bound as NULL when absent, because bindString does not take null.
                        stmt.bindLong(1, value.getType());
                        if (value.getText() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getText());
                        }
                        stmt.bindLong(3, value.isRead());
                        if (value.getSendAt() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getSendAt());
                        }
                        if (value.getSchemeUrl() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getSchemeUrl());
                        }
                        if (value.getSchemeText() == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindString(6, value.getSchemeText());
                        }
                        if (value.getScheduleStateId() == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, value.getScheduleStateId());
                        }
                        // weekId is a nullable Integer, so absence is stored as NULL rather than
                        // as 0.
                        if (value.getWeekId() == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindLong(8, value.getWeekId());
                        }
                        // Bound last to match the nullif(?, 0) slot; an entity whose id is 0
                        // reaches the table as NULL.
                        stmt.bindLong(9, value.getId());
                    }
                };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every row in the table is removed.
                return " DELETE FROM exercise_message_table";
            }
        };
    }

    /**
     * Returns an empty list because every column maps directly to int, Integer or String and no
     * converter class is involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public Object queryLatest(Continuation<? super ExerciseMessageEntity[]> $completion) {
        // Rows come in ascending id order and are capped at 20. With 35 rows stored, this returns
        // those with the 20 smallest ids. The query takes zero bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_message_table order by id asc limit 20", 0);
        // Lets a cancelled coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read runs outside a transaction. The method returns Object because the
        // coroutine machinery may hand back a suspension marker in place of the array.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable() {
            @Override
            public ExerciseMessageEntity[] call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are looked up by name once before the loop. A renamed or missing
                    // column throws here, before any row is read.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "send_at");
                    final int _cursorIndexOfSchemeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_url");
                    final int _cursorIndexOfSchemeText = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_text");
                    final int _cursorIndexOfScheduleStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_state_id");
                    final int _cursorIndexOfWeekId = CursorUtil.getColumnIndexOrThrow(_cursor, "week_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Sized from the row count, so every slot gets filled; an empty table yields
                    // an empty array, not null.
                    final ExerciseMessageEntity[] _result = new ExerciseMessageEntity[_cursor.getCount()];
                    int _index = 0;
                    while (_cursor.moveToNext()) {
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final int _tmpIsRead;
                        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                        final String _tmpSendAt;
                        if (_cursor.isNull(_cursorIndexOfSendAt)) {
                            _tmpSendAt = null;
                        } else {
                            _tmpSendAt = _cursor.getString(_cursorIndexOfSendAt);
                        }
                        final String _tmpSchemeUrl;
                        if (_cursor.isNull(_cursorIndexOfSchemeUrl)) {
                            _tmpSchemeUrl = null;
                        } else {
                            _tmpSchemeUrl = _cursor.getString(_cursorIndexOfSchemeUrl);
                        }
                        final String _tmpSchemeText;
                        if (_cursor.isNull(_cursorIndexOfSchemeText)) {
                            _tmpSchemeText = null;
                        } else {
                            _tmpSchemeText = _cursor.getString(_cursorIndexOfSchemeText);
                        }
                        final String _tmpScheduleStateId;
                        if (_cursor.isNull(_cursorIndexOfScheduleStateId)) {
                            _tmpScheduleStateId = null;
                        } else {
                            _tmpScheduleStateId = _cursor.getString(_cursorIndexOfScheduleStateId);
                        }
                        final Integer _tmpWeekId;
                        // The isNull check is needed because getInt returns 0 for a NULL cell,
                        // which could not be told apart from a real week id of 0.
                        if (_cursor.isNull(_cursorIndexOfWeekId)) {
                            _tmpWeekId = null;
                        } else {
                            _tmpWeekId = _cursor.getInt(_cursorIndexOfWeekId);
                        }
                        // The constructor takes no id, so the key is read separately and set
                        // afterwards.
                        final ExerciseMessageEntity _item = new ExerciseMessageEntity(_tmpType,_tmpText,_tmpIsRead,_tmpSendAt,_tmpSchemeUrl,_tmpSchemeText,_tmpScheduleStateId,_tmpWeekId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result[_index] = _item;
                        _index ++;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final ExerciseMessageEntity entity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the write back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction begins and released only after endTransaction,
                // so the shared statement is returned whether the delete succeeds or fails.
                final SupportSQLiteStatement _stmt = clearStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    clearStatement.release(_stmt);
                }
            }
        }, $completion);
    }
}
