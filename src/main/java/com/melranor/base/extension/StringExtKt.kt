/*
 * Null-tolerant text helpers that treat null, blank and the literal "null" as empty, and match
 * phone-number patterns against the trimmed text.
 */
package com.melranor.base.extension

/**
 * 描述  String扩展类
 */

fun String?.trimmed(): String {
    return this?.trim() ?: ""
}


fun CharSequence?.lengthOrZero() = this?.length ?: 0

fun CharSequence?.trimOrDefault(invalid: String = ""):String {
    return if (isEmptyText()) invalid else this.toString().trimmed()
}

/**
 * 字符串是否为空
 */
fun CharSequence?.isEmptyText(): Boolean {
    // Null, whitespace-only text such as "   ", and the exact text "null" all count as empty.
    return this == null || this.toString().trimmed().lengthOrZero() == 0 || this == "null"
}
/**
 *  判断是否为Chnia 移动
 */
fun CharSequence?.isChinaMobile(): Boolean {
    return this.lengthOrZero()>0&& "^((13[0-9])|(14[0,1,4-8])|(15[0-35-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-35-9]))\\d{8}\$".toRegex().matches(trimOrDefault(""))
}
/**
 *  判断是否为1开头的11位号码
 */
fun CharSequence?.isElevenDigitPhone(): Boolean {
    // Matching runs on the trimmed text, so surrounding spaces do not stop a match of 1 followed
    // by ten digits.
    return this.lengthOrZero()>0&& "^[1]\\d{10}\$".toRegex().matches(trimOrDefault(""))
}

fun CharSequence?.isNotEmptyText() = !isEmptyText()
