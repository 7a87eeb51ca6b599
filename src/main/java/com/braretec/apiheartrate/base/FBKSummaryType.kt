/*
 * Kinds of summary data, including the two mode summaries.
 */
package com.braretec.apiheartrate.base

enum class FBKSummaryType {
    HeartRate,
    Step,
    Sleep,
    Calorie,
    Sport,
    Oxgen,
    Pressure,
    ModeSport,      // 运动模式
    ModeDaily       // 日常模式
}
