/*
 * Chooses which timer overlay the preview video draws: count-up or countdown.
 */
package com.melranor.compose.video.config

enum class ComposeTimerType {
    MIN_SECOND, //所见即所得，正常的计时器
    SECOND_COUNTDOWN //反向，根据秒进行倒计时
}
