package com.melranor.train.api.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 课程数据对象
 */
@Keep
data class CourseTask constructor(
        val courseType: String?,
        @field:SerializedName("scheduleCourseId")
        val courseId: String,
        val courseName: String,
        val coverUrl: String = "",
        val duration: Int,
        val actualCourseDuration: Int,
        val targetEffectDuration: Int = 0,
        val status: Int,
        val locked: Int,
        val videoUrl: String?,
        val videoUrlSet: String?,
        val hasTodayRecommendLabel: Boolean = false,
        val nearlyReachedStandardLabel: Boolean = false,
        var beginTrainTip: String? = null,
        var courseStageList: ArrayList<CourseStage>?,//课程阶段内容
        val m3u8Url: String? = null, // 点播流媒体地址
        val highlights: String? = null,
        @field:SerializedName("isCourseTaskFinish")
        val finished: Int,
        var courseBeforeQuestionList: ArrayList<CourseBeforeQuestion>?
) : ProviderTaskEntity(2)
