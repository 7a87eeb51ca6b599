/*
 * Sets an absolute text size for a range, then recolours it and draws it fake-bold with underline
 * forced off.
 */
package com.melranor.train.test.tools

import android.content.Context
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import androidx.core.content.ContextCompat

/**
 *
 * 自定义缩放span
 * @params context
 * @params textColor
 */
class TrainHeartToastZoomSpan(size: Int, private val context: Context, private val textColor:Int):
    AbsoluteSizeSpan(size) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // textColor is a colour resource id, not an ARGB value. It is resolved through context on
        // every draw-state update, after the parent has applied the size.
        ds.color = ContextCompat.getColor(context, textColor)
        ds.isFakeBoldText = true  //是否加粗
        ds.isUnderlineText = false//是否加下划线
    }

}
