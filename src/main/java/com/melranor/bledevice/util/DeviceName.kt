/*
 * Name checks for BLE devices: case-insensitive prefix tests, plus a comparison of two names that
 * share their first character, with one leading V, T or G removed before comparing.
 */
package com.melranor.bledevice.util

import cn.wandersnail.ble.Device
import com.melranor.base.util.StringCompareUtil

fun String.isYeeOrYjkDevice(): Boolean = this.startsWith("YEE", true) || this.startsWith("YJK", true)

/**
 * 除去设备名称首位的 V/T/G 标识
 */
private fun String.stripRegionPrefix(): String {
    var name = this
    if (name.startsWith('V', true) ||
        name.startsWith('T', true) ||
        name.startsWith('G', true)
    ) {
        name = name.substring(1)
    }
    return name
}

fun Device.isHwOrYuezhiDevice() = this.name.startsWith("HW807", true) || this.name.startsWith("Yuezhi", true)

fun Device.isYeeOrYjkDevice() = this.name.startsWith("YEE", true) || this.name.startsWith("YJK", true)

/**
 * 设备名称比较
 */
fun compareDeviceNames(name1: String?, name2: String?): Int {
    if (name1.isNullOrEmpty() || name2.isNullOrEmpty()) return 0
    if (name2.length < 2 || name1.length < 2) return 0
    // The first-character test is case-sensitive: "V123" against "T123" or "v123" returns 0
    // without any comparison.
    if (name1.first() != name2.first()) return 0
    // The first characters match, so both names lose the prefix or neither does; "V12" and "V34"
    // are compared as "12" and "34".
    val n1 = name1.stripRegionPrefix()
    val n2 = name2.stripRegionPrefix()
    return StringCompareUtil.compare(n1, n2)
}
