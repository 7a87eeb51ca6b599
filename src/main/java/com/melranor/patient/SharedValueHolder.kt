/*
 * Keeps one process-wide Long, initially 0, behind a top-level getter and setter.
 */
package com.melranor.patient

private var sharedValue: Long = 0

// 提供访问和设置静态值的方法
fun getSharedValue(): Long = sharedValue

fun setSharedValue(value: Long) {
    sharedValue = value
}
