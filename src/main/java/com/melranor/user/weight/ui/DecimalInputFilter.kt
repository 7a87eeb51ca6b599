/*
 * Restricts a decimal input field to one decimal point and at most two fractional digits, and
 * rewrites a few edge keystrokes: a leading '.' becomes "0.", and deleting the only digit before
 * the point leaves "0". Returning "" drops the typed text, while returning the source text accepts
 * the change as typed.
 */
package com.melranor.user.weight.ui

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class DecimalInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val sourceTxt = source.toString()
        val destTxt = dest.toString()

        // 空输入框首位输入'.'时补为"0."
        if (TextUtils.isEmpty(destTxt) && dstart == 0 && sourceTxt.indexOf(".") == 0) return "0."
        // 删除小数点前唯一的整数位时以"0"代替
        if (TextUtils.isEmpty(sourceTxt) && dstart == 0 && destTxt.indexOf(".") == 1) return "0"
        // 已有小数点时不再输入'.'
        if (destTxt.contains(".") && sourceTxt == ".") return ""
        // 小数点位置
        val index = destTxt.indexOf(".")
        if (index != -1) {
            // 已有两位小数时不允许在小数部分继续输入
            if (destTxt.length - index > 2) {
                // With "65.43" the point is at index 2 and 5 - 2 = 3 > 2, so a digit typed at
                // position 3 or later is dropped, while edits before the point still pass.
                if (dstart > index) return ""
            }
        }
        // 非空时不允许在首位插入'0'
        if (!TextUtils.isEmpty(destTxt) && dstart == 0 && sourceTxt == "0") return ""
        return sourceTxt


    }
}
