package com.melranor.healthkit.iml.repo

/** One span of phone steps as the data-collect upload sends it (times as "yyyy-MM-dd HH:mm:ss"). */
data class StepSummaryData(val startTime: String, val endTime: String, val steps: Int)
