/*
 * These are Int fallbacks. For example, -3.ifLow() gives 0, and 0.ifZero() gives 40.
 */
package com.melranor.base.extension

/**
 * 判断是否小于
 */
fun Int.ifLow(low: Int = 0): Int {
    return if (this < low) low else this
}

fun Int.ifZero(other: Int = 40): Int {
    return if (this == 0) other else this
}
