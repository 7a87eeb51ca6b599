/*
 * Describes one scheduled course as a list task. Gson fills courseId from the JSON key
 * scheduleCourseId, and the class passes 2 to its ProviderTaskEntity base.
 */
package com.melranor.train.course.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CourseTask(
    @SerializedName("scheduleCourseId") val courseId: String,
    val courseName: String,
    val coverUrl: String = "",
    val duration: Int,
    val status: Int,
    val locked: Int,
    val videoUrl: String?,
    val videoUrlSet: String?,
    val hasTodayRecommendLabel: Boolean = false,
    val nearlyReachedStandardLabel: Boolean = false,
    var beginTrainTip: String? = null,
) : ProviderTaskEntity(2), Serializable
