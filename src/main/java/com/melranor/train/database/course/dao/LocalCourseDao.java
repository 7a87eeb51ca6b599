/*
 * Room data-access interface for the course table, written as Kotlin suspend functions that take a
 * Continuation and return Object, which is either the result or a suspension marker.
 */
package com.melranor.train.database.course.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melranor.train.database.course.LocalCourse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface LocalCourseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull LocalCourse localCourse, @NotNull Continuation<? super Unit> continuation);

    @Delete
    @Nullable
    Object delete(@NotNull LocalCourse localCourse, @NotNull Continuation<? super Unit> continuation);

    /**
     * LIKE treats % and _ inside either argument as wildcards; LIMIT 1 yields at most one row, and
     * null when none matches.
     */
    @Query("SELECT * FROM course_table WHERE course_id LIKE :courseId AND course_name LIKE :courseName LIMIT 1")
    @Nullable
    Object findCourseByName(@NotNull String courseId, @NotNull String courseName, @NotNull Continuation<? super LocalCourse> continuation);
}
