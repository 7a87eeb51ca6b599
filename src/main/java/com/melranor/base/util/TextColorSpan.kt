package com.melranor.base.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** The text with the characters from start (inclusive) to end (exclusive) in the given colour. */
fun String.setTextColorNum(start: Int, end: Int, color: Int): SpannableString =
    SpannableString(this).apply { setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
