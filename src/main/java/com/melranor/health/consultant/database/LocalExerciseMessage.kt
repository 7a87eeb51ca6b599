/*
 * Room entity that stores one exercise message per row, keeping the server's id, sender details,
 * timestamps and extra text as columns next to a key generated locally.
 */
package com.melranor.health.consultant.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "exercise_message_table")
data class LocalExerciseMessage(
  @ColumnInfo(name = "server_id") val serverId: Int,
  @ColumnInfo(name = "content") val content: String,
  @ColumnInfo(name = "create_at") val createAt: String,
  @ColumnInfo(name = "ext") val ext: String,
  @ColumnInfo(name = "from_display_name") val fromDisplayName: String,
  @ColumnInfo(name = "from_user_avatar") val fromUserAvatar: String,
  @ColumnInfo(name = "from_user_id") val fromUserId: Int,
  @ColumnInfo(name = "send_at") val sentAt: String,
  @ColumnInfo(name = "source") val source: Int,
  @ColumnInfo(name = "user_id") val userId: Int,
) {
  /**
   * Room assigns the key on insert when it is left at 0. Because it sits outside the constructor,
   * the data class's equals and hashCode ignore it.
   */
  @PrimaryKey(autoGenerate = true)
  var id = 0
}
