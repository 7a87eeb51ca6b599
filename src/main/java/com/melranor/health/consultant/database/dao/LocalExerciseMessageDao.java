/*
 * Room DAO over exercise_message_table with suspending calls that read rows, clear the table and
 * insert one row.
 */
package com.melranor.health.consultant.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melranor.health.consultant.database.LocalExerciseMessage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface LocalExerciseMessageDao {

    /**
     * Returns at most 20 rows, lowest ids first. The 20 is written into the SQL itself, so
     * changing HEALTH_LIST_COUNT_LIMIT does not change it.
     */
    @Query("SELECT * FROM exercise_message_table order by id asc limit 20")
    @Nullable
    Object searchMessages(@NotNull Continuation<? super LocalExerciseMessage[]> continuation);


    @Query(" DELETE FROM exercise_message_table")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);


    /**
     * With REPLACE, a row that clashes with an existing one on a key deletes that row, and the new
     * one is written in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull LocalExerciseMessage localExerciseMessage, @NotNull Continuation<? super Unit> continuation);



}
