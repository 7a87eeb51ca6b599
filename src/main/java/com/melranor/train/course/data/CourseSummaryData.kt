/*
 * Holds the summary of a finished course session as parsed from JSON by Gson. It covers this
 * session's duration, effective time, energy and completion, plus this week's effective-time goal
 * and progress. Optional payloads carry a sprint task, a stage page and a heart-rate page.
 * Implementing Serializable lets the whole object pass through Java serialization.
 */
package com.melranor.train.course.data

import com.google.gson.annotations.SerializedName
import com.melranor.train.api.data.CourseTask
import java.io.Serializable

/**
 * Most JSON keys match the property names; the exceptions are courseId, read from
 * scheduleCourseId, and sprintTask, read from recommendCourse. Only sprintTask is a var, so it can
 * be replaced after parsing. The yes/no flags are Int 0/1 values, not Boolean.
 */
data class CourseSummaryData(
    @SerializedName("courseDuration")
    val courseDuration: Int, //本次运动时长
    @SerializedName("scheduleCourseId")
    val courseId: String,
    @SerializedName("efficientHeartRate")
    val efficientHeartRate: Int, //有效运动心率
    @SerializedName("efficientTrainingDuration")
    val efficientTrainingDuration: Int, //本周有效运动时长
    @SerializedName("thisTrainEfficientDurationSecond")
    val thisTrainEfficientDurationSecond: Int,
    @SerializedName("thisTrainEfficientDuration")
    val thisTrainEfficientDuration: Int?, //本次有效运动时长
    @SerializedName("energyCost")
    val energyCost: Int, //运动能量
    @SerializedName("finishPercent")
    val finishPercent: Int, //课程完成比例
    @SerializedName("leftEfficientTrainingDuration")
    val leftEfficientTrainingDuration: Int, //距离目标距离运动时长(分钟)
    @SerializedName("status")
    val status: Int, //状态 默认 0-正常完成 1-提前结束 2-提前终止
    @SerializedName("targetEfficienttrainingDuration")
    val targetEfficienttrainingDuration: Int, //目标有效运动时长
    val tipsVOList: List<TipsVO>,
    @SerializedName("totalMeetTargetWeeks")
    val totalMeetTargetWeeks: Int, // 已达标周数
    @SerializedName("isNearlyReachGoal")
    val isNearlyReachGoal: Int, // 是否冲刺课 0 非冲刺课 1 冲刺课
    @SerializedName("recommendCourse")
    var sprintTask: CourseTask? = null,
    @SerializedName("isDisplayQuestionnaire")
    val isDisplayQuestionnaire: Int, // 是否弹问卷  0 不需要， 1 需要
    val scheduleStagePage: ScheduleStagePage?,//阶段
    val heartRateDisplayPageVO: HeartRateDisplayPageVO?,
) : Serializable {
}
