/*
 * Room data-access interface for the step test data table, shaped like the measure DAO: insert,
 * read every row, and clear the table.
 */
package com.melranor.train.database.steptest.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.melranor.train.database.steptest.LocalTestData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * stepTest Dao
 */
@Dao
public interface LocalStepTestDao {
    /**
     * With no onConflict strategy Room aborts, so inserting a row whose primary key already exists
     * throws instead of replacing the row.
     */
    @Insert
    @Nullable
    Object insert(@NotNull LocalTestData localStepTest, @NotNull Continuation<? super Unit> continuation );

    @Query("SELECT * FROM step_test_data_table")
    @NotNull
    List<LocalTestData> getAllTestData();

    @Query("DELETE FROM step_test_data_table")
    @Nullable
    Object delete(@NotNull Continuation<? super Unit> continuation );
}
