/*
 * Declares a Room DAO interface that defines no query methods.
 */
package app.data

import androidx.room.Dao

@Dao
interface LocalDao
