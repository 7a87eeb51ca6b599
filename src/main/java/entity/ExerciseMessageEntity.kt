/*
 * Defines a Room row: each constructor property becomes a column, named by its ColumnInfo where
 * given and by the property name otherwise.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One cached advisor message (exercise_message_table), the columns ExerciseMessageDaoImpl reads and writes. */
@Entity(tableName = "exercise_message_table")
data class ExerciseMessageEntity(
    val type: Int,
    val text: String?,
    val isRead: Int,
    @ColumnInfo(name = "send_at") val sendAt: String?,
    @ColumnInfo(name = "scheme_url") val schemeUrl: String?,
    @ColumnInfo(name = "scheme_text") val schemeText: String?,
    @ColumnInfo(name = "schedule_state_id") val scheduleStateId: String?,
    @ColumnInfo(name = "week_id") val weekId: Int?,
) {
    /**
     * The id lives outside the constructor so rows can be built without one; left at 0, Room
     * generates it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
