/*
 * Room database holding the step-test and measure tables in one file, shared as a single lazily
 * built instance with one DAO per table.
 */
package com.melranor.train.database.steptest

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melranor.train.database.steptest.dao.LocalMeasureDao as MeasureDao
import com.melranor.train.database.steptest.dao.LocalStepTestDao as StepTestDao

/**
 * Both entities share version 1, so a column change to either needs a version bump and a
 * migration.
 */
@Database(entities = [LocalTestData::class, LocalMeasureData::class], version = 1, exportSchema = false)
abstract class LocalStepTestDatabase : RoomDatabase() {

    companion object {

        /**
         * Volatile lets the unlocked read below see an instance built on another thread.
         */
        @Volatile
        private var _instance: LocalStepTestDatabase? = null

        fun getDatabase(context: Context): LocalStepTestDatabase {
            // The second null check inside the lock keeps racing threads from building two
            // databases on the same file.
            return _instance ?: synchronized(this) {
                _instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    LocalStepTestDatabase::class.java, "local_step_test_database"
                )
                    .build()
                    .also { _instance = it }
            }
        }
    }

    /**
     * Reads and writes step_test_data_table.
     */
    abstract fun stepTestDao(): StepTestDao

    /**
     * Reads and writes measure_data_table, the same column layout stored apart.
     */
    abstract fun measureDao(): MeasureDao
}
