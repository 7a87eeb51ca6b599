/*
 * Serializable course stage with a skip flag, integer start and end times, and inx.
 */
package com.melranor.train.api.data

import java.io.Serializable

data class CourseStage (
    val canSkip: Boolean,
    val courseStage: String,
    val endTime: Int,
    val startTime: Int,
    val inx: Int
) : Serializable
