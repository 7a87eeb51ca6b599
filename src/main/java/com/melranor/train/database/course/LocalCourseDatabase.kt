/*
 * Room database with one LocalCourse table, handed out as a single shared instance per process,
 * with the DAO as the way to reach its rows.
 */
package com.melranor.train.database.course

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melranor.train.database.course.LocalCourse as CourseEntity
import com.melranor.train.database.course.dao.LocalCourseDao as CourseDao

/**
 * Schema version 1 with no exported schema, so changing LocalCourse columns needs a version bump
 * and a migration before Room will open it.
 */
@Database(entities = [CourseEntity::class], version = 1, exportSchema = false)
abstract class LocalCourseDatabase : RoomDatabase() {

    companion object {

        /**
         * Volatile lets the unlocked read in getDatabase see an instance built on another thread.
         */
        @Volatile
        private var _instance: LocalCourseDatabase? = null

        fun getDatabase(context: Context): LocalCourseDatabase {
            // Double-checked locking: the check again inside synchronized stops two threads that
            // both saw null from each building a database.
            return _instance ?: synchronized(this) {
                // The application context keeps the singleton from holding an Activity alive.
                _instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    LocalCourseDatabase::class.java, "local_course_database"
                )
                    .build()
                    .also { _instance = it }
            }
        }
    }

    abstract fun courseDao(): CourseDao
}
