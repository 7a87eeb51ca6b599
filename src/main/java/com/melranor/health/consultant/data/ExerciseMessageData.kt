/*
 * Serializable message record; Gson fills sentAt from the JSON key createdAt, while
 * scheduleStateId and weekId may be null.
 */
package com.melranor.health.consultant.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExerciseMessageData(
    val type: Int,

    val  text : String,

    val isRead: Int,

    @SerializedName(value = "createdAt")
    val sentAt: String,

    val schemeUrl: String,

    val schemeText: String,

    val scheduleStateId: String?,
    val weekId: Int?

) : Serializable
