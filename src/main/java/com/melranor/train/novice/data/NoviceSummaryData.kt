package com.melranor.train.novice.data

import java.io.Serializable

/**
 * 新手训练 - Entity - 统计页
 *
 * @param efficientDuration      有效时长
 * @param efficientHeartRate     有效心率
 * @param tips                   tips
 * @param allMissionComplete     是否完成全部新手训练任务
 */
data class NoviceSummaryData(
    val efficientDuration: Int,
    val efficientHeartRate: Int,
    val tips: String,
    val allMissionComplete: Boolean,
) : Serializable
