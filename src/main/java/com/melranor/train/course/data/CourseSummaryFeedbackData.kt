/*
 * Carries a user's questionnaire answers for a course, plus course, questionnaire, request and
 * user ids.
 */
package com.melranor.train.course.data

import com.google.gson.annotations.SerializedName

data class CourseSummaryFeedbackData(
    //课程的id
    @SerializedName(value = "courseId")
    val courseId: Int,
    //问卷的答案
    val feedBack: List<SummaryFeedbackData>,
    @SerializedName(value = "questionnaireId")
    val questionnaireId: Int,
    //请求id
    @SerializedName(value = "requestId")
    val requestId: String,
    //当前填写问卷的用户id
    @SerializedName(value = "userId")
    val userId: Int
)
