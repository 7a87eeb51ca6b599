/*
 * LinearLayoutCompat that builds its background from the ViaViewGroup attributes in init. It keeps
 * the returned LineData so onDraw can draw the chosen edge lines.
 */
package com.melranor.viaui.viewgroup

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.melranor.viaui.utils.LineData
import com.melranor.viaui.utils.applyViaBackground
import com.melranor.viaui.utils.drawBorderLines

open class ViaLinearLayout@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    var mLineData: LineData? = null

    init {
        mLineData = applyViaBackground(attrs)
    }

    /**
     * The flag picks the edges, for example 3 draws the top and bottom lines. A null paint skips
     * all drawing.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mLineData?.apply {
            paint?.let {
                canvas?.drawBorderLines(flag,it,width,height)
            }
        }
    }


}
