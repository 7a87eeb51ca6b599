/*
 * Maps a training phase number to its start and end weeks.
 */
package com.melranor.train.data

import java.io.Serializable

data class TrainPhaseDetailVO(
    val trainPhase:Int,
    val startWeek:Int,
    val endWeek:Int,
):Serializable
