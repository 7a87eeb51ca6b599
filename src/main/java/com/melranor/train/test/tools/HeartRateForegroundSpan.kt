/*
 * Colours a text range like ForegroundColorSpan and also draws it fake-bold, applied after the
 * parent sets the colour.
 */
package com.melranor.train.test.tools

import android.text.TextPaint
import android.text.style.ForegroundColorSpan

class HeartRateForegroundSpan(private val color: Int) : ForegroundColorSpan(color) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isFakeBoldText = true
    }
}
