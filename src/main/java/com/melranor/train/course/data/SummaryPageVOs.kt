package com.melranor.train.course.data

import androidx.annotation.Keep
import java.io.Serializable

/** A tip of the course summary; type 1–4 picks the page that shows it. */
@Keep
data class TipsVO(val tips: String, val type: Int) : Serializable

/** One stage of the plan: its number (1–4) and state (1 not reached … 4 reached in full). */
@Keep
data class StageInfo(val stageNum: Int, val stageState: Int) : Serializable

/** The stage page of the course summary (pageType picks the standard, partial or missed view). */
@Keep
data class ScheduleStagePage(
    val pageType: Int,
    val title: String,
    val curStage: Int,
    val starArray: List<Int>,
    val stageReachGoalText: String,
    val tips: String,
    val stageInfoList: List<StageInfo>,
) : Serializable

/** The heart-rate page of the course summary: the effective zone, this course's curve and the last one's. */
@Keep
data class HeartRateDisplayPageVO(
    val rightTime: String,
    val tips: String,
    val minHeartRate: Int,
    val maxHeartRate: Int,
    val startTime: Int,
    val effectHeartRate: Int,
    val currentHeartRateList: List<IntPair>?,
    val historyHeartRateList: List<IntPair>?,
) : Serializable
