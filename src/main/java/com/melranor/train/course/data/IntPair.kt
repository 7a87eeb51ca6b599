package com.melranor.train.course.data

import androidx.annotation.Keep
import java.io.Serializable

/** One point of a heart-rate curve: key the minute, value the heart rate. */
@Keep
data class IntPair(val key: Int, val value: Int) : Serializable
