package com.melranor.train.course.data

import androidx.annotation.Keep

/**
 * 血脂得分-血管年龄
 */
@Keep
data class EvvaLixVesselVO(
    /**
     * 血管年龄得分-等级
     */
    val level: Int? = null,

    /**
     * 血管年龄得分
     */
    val points: Int? = null,
)
