/*
 * Room database that stores exercise message entities and hands out one lazily built, process-wide
 * instance; Room generates the implementation of the abstract DAO property.
 */
package com.melranor.health.consultant.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.message.db.ExerciseMessageDao
import entity.ExerciseMessageEntity

/**
 * 文件描述：数据库
 */
@Database(entities = [ExerciseMessageEntity::class], version = 3, exportSchema = false)
abstract class LocalExerciseMessageDatabase : RoomDatabase() {

    companion object Provider2 {
        /**
         * Volatile makes a built instance visible to other threads before they take the lock.
         */
        @Volatile
        private var instance: LocalExerciseMessageDatabase? = null

        /**
         * The builder gets the application context, so the instance holds no activity; a version
         * change with no migration drops and recreates the tables.
         */
        fun getDatabase(context: Context): LocalExerciseMessageDatabase {
            return instance ?: synchronized(this) {
                // Re-check under the lock so that only one database instance is built
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    LocalExerciseMessageDatabase::class.java, "exercise_message_table"
                ).fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }

    abstract val exerciseMessageDao: ExerciseMessageDao

}
