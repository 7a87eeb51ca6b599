/*
 * Battery charge states a device can report.
 */
package com.braretec.apiheartrate.base

enum class BatteryStatus {
    Default,
    Charging,
    Fullfilled,
    Unkonwn
}
