/*
 * Recognises image URLs by checking whether they contain any of the listed host fragments.
 */
@file:JvmName("OssImageUtilsKt")

package com.melranor.image.util

private val ossStr = mutableListOf(
    "-oss.brand-one.example",
    "-oss.brand-two.example",
    "-static.brand-one.example",
    "-cms-course.brand-one.example"
)

fun String.isOssImage(): Boolean {
    return ossStr.find { contains(it) } != null
}
