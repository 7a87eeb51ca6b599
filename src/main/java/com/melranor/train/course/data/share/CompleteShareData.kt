/*
 * Holds immutable values; only registeredDays and efficientDuration must be given.
 */
package com.melranor.train.course.data.share

import androidx.annotation.Keep

/**
 * Omitted optional fields stay null rather than zero.
 */
@Keep
data class CompleteShareData(
    val avatar: String? = null,
    val registeredDays: Int,
    val date: String? = null,
    val efficientDuration: Int,
    val totalEfficientDuration: Int? = null,
)
