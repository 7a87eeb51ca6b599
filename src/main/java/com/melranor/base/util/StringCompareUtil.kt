package com.melranor.base.util

/** Compares version-like names ("2.9.1" < "2.10.0"): 1, -1 or 0, as DeviceInfo.compareVersion. */
object StringCompareUtil {
    @JvmStatic
    fun compare(a: String, b: String): Int = DeviceInfo.compareVersion(a, b)
}
