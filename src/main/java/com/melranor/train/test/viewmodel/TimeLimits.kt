package com.melranor.train.test.viewmodel

import com.melranor.base.util.ceilToInt

/**
 * 将数值限制在一个最大值（默认 2000）以内，超出时返回 0。
 */
fun Long.limitOrZero(limit: Long = 2000L): Long =
    if (this > limit) 0L else this

/**
 * 小于 1 时返回 0，否则返回 ceilToInt() 的结果。
 */
fun Float.toClampedInt(): Int {
    // Anything below 1 gives 0, so 0.5f gives 0 rather than going to ceilToInt().
    if (this < 1f) return 0
    return ceilToInt()
}
