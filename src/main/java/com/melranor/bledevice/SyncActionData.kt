package com.melranor.bledevice

/**
 * Here progress is a Double, unlike the Int passed to updateProgress.
 */
data class SyncActionData(
    val syncStatus: Int,
    val dataType: Int,
    val dataName: String,
    val progress: Double
)
