/*
 * Sets the span color, then fake bold on the same paint, so the spanned text draws both colored
 * and bold.
 */
package com.melranor.videoplayer.tools

import android.text.TextPaint
import android.text.style.ForegroundColorSpan

class BottomClarifyColorSpan(color: Int) : ForegroundColorSpan(color) {

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isFakeBoldText = true

    }


}
