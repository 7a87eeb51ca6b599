/*
 * Character span that keeps the colour handling of ForegroundColorSpan, built with colour value 0,
 * and also turns on fake bold for the drawn text.
 */
package com.melranor.train.treatment.render

import android.text.TextPaint
import android.text.style.ForegroundColorSpan

class ColorAndBoldSpanning protected constructor() : ForegroundColorSpan(0) {

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isFakeBoldText = true
    }
}
