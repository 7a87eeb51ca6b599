/*
 * Pairs a command name with an optional text payload, empty by default.
 */
package com.melranor.bledevice

data class BleCommandData(
    val command: String,
    val data: String = "",
)
