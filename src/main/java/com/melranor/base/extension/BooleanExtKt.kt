package com.melranor.base.extension

/**
 * 描述 Boolean扩展类
 */

fun Boolean.toInt(): Int {
    // true maps to 1 and false to 0.
    return if (this) 1 else 0
}

/**
 * Is this [Boolean] true - choose the first or false - choose the second? Can be used as a true java ternary operator:
 * ```
 * condition ? first : second
 * condition.choose(first, second)
 * ```
 */
public inline fun <T> Boolean.choose(a: T, b: T): T = if (this) a else b
