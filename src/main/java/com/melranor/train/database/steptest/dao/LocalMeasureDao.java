/*
 * Room data-access interface for the measure data table, with a suspend insert, a suspend delete
 * of every row, and a synchronous read of every row.
 */
package com.melranor.train.database.steptest.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melranor.train.database.steptest.LocalMeasureData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * measure Dao
 */
@Dao
public interface LocalMeasureDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull LocalMeasureData localStepTest, @NotNull Continuation<? super Unit> continuation);

    /**
     * Not a suspend function, so it runs on the caller's thread; Room refuses it on the main
     * thread unless main-thread queries are allowed.
     */
    @Query("SELECT * FROM measure_data_table")
    @NotNull
    List<LocalMeasureData> getAllMeasureData();

    @Query("DELETE FROM measure_data_table")
    @Nullable
    Object delete(@NotNull Continuation<? super Unit> continuation);
}
