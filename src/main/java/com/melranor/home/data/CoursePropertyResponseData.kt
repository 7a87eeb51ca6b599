/*
 * Course settings for the user, held as integer codes. @Keep stops code shrinking from removing or
 * renaming the class or its members.
 */
package com.melranor.home.data

import androidx.annotation.Keep

@Keep
data class CoursePropertyResponseData(
    val age: Int,
    val higherEffectHeartRate: Int, //适宜心率上限
    val lowerEffectHeartRate: Int,  //适宜心率下限
    val isHypertension: Int, // 是否有高血压
    val usingMedication: Int,   // 服药情况
    val heartRateGuide: Int,    //心率指导
    val scheduleStateType: Int,
    val riskAssessmentState: Int,    // 风险评估状态
    val isConnectedBracelet: Int, //是否已连接手环
    var userAlertToastType: Int?,  // 弹窗类型
    var deviceApplyStatus: Int?    // 设备申请状态
)
