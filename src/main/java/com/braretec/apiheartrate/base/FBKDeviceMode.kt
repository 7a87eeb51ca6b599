/*
 * Two working modes the device can be switched between.
 */
package com.braretec.apiheartrate.base

enum class FBKDeviceMode {
    Sport,      // 运动模式
    Daily       // 日常模式
}
