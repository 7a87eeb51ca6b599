package app.message.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.ExerciseMessageEntity

/** The advisor message cache's queries; ExerciseMessageDaoImpl is their Room-generated form. */
@Dao
interface ExerciseMessageDao {

    @Query("SELECT * FROM exercise_message_table order by id asc limit 20")
    suspend fun queryLatest(): Array<ExerciseMessageEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ExerciseMessageEntity)

    @Query(" DELETE FROM exercise_message_table")
    suspend fun deleteAll()
}
