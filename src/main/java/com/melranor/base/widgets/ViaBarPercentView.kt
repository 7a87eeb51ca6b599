package com.melranor.base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.melranor.base.util.DensityUtils

/**
 * A horizontal rounded bar filled from the left to a share of its width. The share is set as a
 * percentage (0–100) through [setPercentage], which is also the "percentage" property an
 * ObjectAnimator animates.
 */
class ViaBarPercentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#EEEFF3") }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#27B197") }
    private val rect = RectF()
    private var percent = 0f

    /** [percentage] from 0 to 100; values outside are clamped. */
    fun setPercentage(percentage: Float) {
        percent = percentage.coerceIn(0f, 100f) / 100f
        invalidate()
    }

    /** The filled share, from 0 to 1. */
    fun getProgressPercent(): Float = percent

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize(DensityUtils.dp2px(context, 8f), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (percent > 0f) {
            rect.right = width * percent
            canvas.drawRoundRect(rect, radius, radius, barPaint)
        }
    }
}
