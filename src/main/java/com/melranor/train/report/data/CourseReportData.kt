/*
 * Holds the whole course report as one immutable value, parsed from JSON by Gson and then read
 * field by field by the report pager. Fields marked with SerializedName take their JSON key from
 * the annotation, while the unannotated ones are matched by their Kotlin property names. The
 * inline comments split the fields into a summary-card group and an effect-card group.
 */
package com.melranor.train.report.data

import com.melranor.train.course.data.IntPair
import com.melranor.train.data.TrainPhaseDetailVO
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing Serializable lets an instance be written with Java serialization, which also writes
 * each element of trainPhaseDetails and heartRateList, so TrainPhaseDetailVO and IntPair must be
 * serializable too for that to succeed. heartRateList is the only nullable property. Several JSON
 * names differ from the property names; for example, beyondPercent becomes exceed and
 * joinScheduleDays becomes enterDuration. To match a server field, search by the annotation value
 * rather than the property name. isNeedScheduleFeedback is held as an Int, not a Boolean.
 */
data class CourseReportData(
    //训练总结卡内容
    @SerializedName("userName")
    val name: String,                                               // 名字
    @SerializedName("scheduleTotalWeekNum")
    val totalWeeks: Int,                                            // 总周数
    @SerializedName("firstFinishCourseDate")
    val firstStartCourseTime: String,                               // 第一次开始课程时间
    @SerializedName("firstFinishCourseName")
    val firstStartCourseName: String,                               // 第一次开始课程名字
    @SerializedName("mostEffectCourseTypeName")
    val bestCourseType: String,                                     // 最有效课程类别
    @SerializedName("lastUploadEvvaLixDays")
    val lastUploadInterval: Int,                                    // 上次上传血脂化验单时间间隔
    @SerializedName("userAvatar")
    val userImgUrl: String,                                         // 用户头像
    @SerializedName("joinScheduleDays")
    val enterDuration: Int,                                         // 加入方案天数
    @SerializedName("mostEffectCourseName")
    val bestEfficientCourseName: String,                            // 最高效课程名字
    @SerializedName("scheduleEffectTrainNum")
    val accumulateCourse: Int,                                      // 累积训练课程数量
    @SerializedName("totalEffectTrainDurationMin")
    val accumulateValidTime: Int,                                   // 累积训练时间
    @SerializedName("totalReachGoalWeekNum")
    val accumulateWeek: Int,                                        // 累积周数
    @SerializedName("beyondPercent")
    val exceed: String,                                             // 打败百分比
    @SerializedName("totalTrainDurationMin")
    val accumulateTime: Int,                                        // 累积时长
    @SerializedName("trainPhaseDetails")
    val trainPhaseDetails: ArrayList<TrainPhaseDetailVO>,           // 训练阶段详情

    //训练效果卡内容
    @SerializedName("dropHeartRate")
    val decreaseBmp: Int,                                           // 下降bpm
    @SerializedName("heartRateCourseName")
    val improveCourseName: String,                                  // 心率改善课程名字
    val firstFinishCourseCoverUrl: String,                          // 第一次完成课程封面链接
    val maxHeartRate: Int,                                          // 最大心率bmp
    val minHeartRate: Int,                                          // 最小心率bmp
    val minTrainHeartRate: Int,                                     // 平均心率bmp
    val mostEffectCourseCoverUrl: String,                           // 训练效果课程封面路径
    val heartRateList: ArrayList<IntPair>?,                         // 心率列表

    val isNeedScheduleFeedback: Int,                                // 是否需要调查问卷
) : Serializable
