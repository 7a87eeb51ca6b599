/*
 * State for the weekly training progress view: effective and remaining durations, a text color, a
 * completion fraction, and two animation flags.
 */
package com.melranor.train.course.data.uistate

import androidx.annotation.ColorInt

/**
 * efficientTextColor defaults to 0, which is fully transparent ARGB.
 */
data class CourseWeekTrainUIState(
    val efficientWeekDuration: CharSequence? = "",
    val leftWeekDuration: String? = "",
    @ColorInt val efficientTextColor: Int = 0,
    val trainPercent: Float = 0f,
    val playBubbleAni: Boolean = false,                     //播放气泡消息动画
    val playStepAni: Boolean = false,                       //播放进度分布动画
)
