/*
 * Spells one- to five-digit positive integers in Chinese numerals. It writes the leading digit
 * with its unit, then recurses on the remainder, inserting 零 when the remainder has fewer digits
 * than its place needs. Numbers with six or more digits match no branch and give an empty string.
 */
package com.melranor.base.util

import kotlin.math.ceil

/**
 * Rounds up before truncating, e.g. 2.1f gives 3.
 */
fun Float.ceilToInt() = ceil(this).toInt()

/**
 * 0未涉及到，负数也未涉及，请谨慎使用
 *
 */
fun Int.toChinese(): String {
    var str = ""
    when (this.toString().length) {
        1 -> {
            str = "$str${this.digitToChinese()}"
        }

        2 -> {
            val temp = this.toString().substring(0, 1)
            // A leading 1 is written as 十 alone, so 15 gives 十五 while 25 gives 二十五.
            val unit = if (temp == "1") "十" else this.div(10).digitToChinese() + "十"
            val count = this % 10
            str = unit + count.toChinese()
        }

        3 -> {
            val hundredsOfDigits = this.div(100).digitToChinese() + "百"
            val rest = this % 100

            // E.g. for 105, the rest 5 has one digit, so 零 is inserted, giving 一百零五.
            val temp = if (rest != 0 && rest.toString().length < 2) {
                hundredsOfDigits + "零"
            } else {
                hundredsOfDigits
            }

            str = temp + rest.toChinese()
        }

        4 -> {
            val thousandsOfDigits = this.div(1000).digitToChinese() + "千"
            val rest = this % 1000
            val temp = if (rest != 0 && rest.toString().length < 3) {
                thousandsOfDigits + "零"
            } else {
                thousandsOfDigits
            }
            str = temp + rest.toChinese()
        }

        5 -> {
            val wanOfDigits = this.div(10000).digitToChinese() + "萬"
            val rest = this % 10000
            val temp = if (rest != 0 && rest.toString().length < 4) {
                wanOfDigits + "零"
            } else {
                wanOfDigits
            }

            str = temp + rest.toChinese()
        }
    }
    return str
}

/**
 * Any value outside 1..9 maps to an empty string, which is how a zero remainder disappears, e.g.
 * 20 gives 二十.
 */
private fun Int.digitToChinese(): String {
    return when (this) {
        1 -> "一"
        2 -> "二"
        3 -> "三"
        4 -> "四"
        5 -> "五"
        6 -> "六"
        7 -> "七"
        8 -> "八"
        9 -> "九"
        else -> ""
    }

}
