/*
 * Returns the larger of this and default: 3.max(5) gives 5, 7.max(5) gives 7.
 */
package com.melranor.base.extension

/**
 * 描述 Int扩展类
 */

fun Int.max(default: Int = 0): Int {
    return if (this < default) default else this
}
