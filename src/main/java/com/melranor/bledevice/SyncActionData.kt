package com.melranor.bledevice

/**
 * Here progress is a Double.
 */
data class SyncActionData(
    val syncStatus: Int,
    val dataType: Int,
    val dataName: String,
    val progress: Double
)
