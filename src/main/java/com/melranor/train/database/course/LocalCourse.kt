/*
 * Room entity for course_table, one row per course, with courseId as primary key and the duration
 * stored as a Long.
 */
package com.melranor.train.database.course

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "course_table")
data class LocalCourse(
    @PrimaryKey @ColumnInfo(name = "course_id") val courseId: String,
    @ColumnInfo(name = "course_name") val courseName: String,
    @ColumnInfo(name = "course_duration") val courseDuration: Long,
)
