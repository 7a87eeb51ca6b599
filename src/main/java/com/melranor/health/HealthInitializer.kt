/*
 * Holds one app-wide exercise message database handle, which init sets from the Application.
 */
package com.melranor.health

import android.app.Application
import com.melranor.health.consultant.database.LocalExerciseMessageDatabase

object HealthInitializer {
    /**
     * Reading this before init runs throws UninitializedPropertyAccessException.
     */
    lateinit var database: LocalExerciseMessageDatabase

    fun init(application: Application) {
        database = LocalExerciseMessageDatabase.getDatabase(application)
    }

}
