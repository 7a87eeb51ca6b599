/*
 * Draws a horizontal bar split into weighted segments with fixed gaps, a progress fill across them
 * and a centred label per segment. setSegmentArray turns segment values into width fractions and a
 * total maxValue, and setPosition and setProgress set the filled fraction; each call requests a
 * redraw. onDraw runs three passes over the same geometry, painting background rectangles, then
 * the fill up to the progress point, then labels shrunk to fit. The passes share cursorX as their
 * running edge. Colours and text size are read from XML attributes once, in the constructor, and
 * applied to the paints.
 */
package com.melranor.viaui.player

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.melranor.viaui.R
import com.melranor.viaui.utils.dpIntToPx
import com.melranor.viaui.utils.dpIntToPxByDensity
import segment.SegmentData

class ViaTextSegmentSeekBar : View {

    /**
     * The running right edge shared by the three draw passes; each pass resets it to 0 before
     * walking the segments.
     */
    private var cursorX: Float = 0f

    private var fontMetrics: Paint.FontMetrics? = null
    /**
     * Filled share of the whole bar, from 0 to 1, truncated to hundredths by setPosition and
     * setProgress.
     */
    private var progressFraction: Float = 0f

    /**
     * The default is one unlabelled segment; with the width of 1 added in the constructor, it
     * spans the whole bar.
     */
    private var segments: Array<SegmentData> = arrayOf(SegmentData(100f, ""))

    /**
     * One fraction per segment, in the same order as segments, of the width left after the gaps;
     * setSegmentArray makes them add up to 1.
     */
    private val segmentWidths: MutableList<Float> = mutableListOf()

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()
    /**
     * Sum of all segment values, which setPosition measures progress against.
     */
    private var maxValue = 100f
    private val segmentGap = dpIntToPx(3).toFloat()
    private var segmentCount = 1
    private var backgroundColor = Color.parseColor("#4D463E99")
    private var progressColor = Color.parseColor("#897EFF")
    private var textColor = Color.WHITE
    private var textSize = dpIntToPxByDensity(14)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ViaTextSegmentSeekBar, defStyleAttr, 0)

        try {
            backgroundColor = attributes.getColor(
                R.styleable.ViaTextSegmentSeekBar_t_background_color,
                Color.parseColor("#4D463E99")
            )

            progressColor = attributes.getColor(
                R.styleable.ViaTextSegmentSeekBar_t_progress_color,
                Color.parseColor("#897EFF")
            )

            textColor = attributes.getColor(
                R.styleable.ViaTextSegmentSeekBar_t_progress_text_color,
                Color.WHITE
            )

            textSize = attributes.getDimensionPixelSize(
                R.styleable.ViaTextSegmentSeekBar_t_progress_text_size,
                this.textSize
            )

        } finally {
            attributes.recycle()
        }

        // Matches the default single segment, so drawing works before setSegmentArray is called.
        segmentWidths.add(1f)

        initPaints()
    }

    /**
     * Each segment gets its fraction of the width left after the gaps. With a 312 px canvas, a 6
     * px gap and widths 0.25, 0.25 and 0.5, the gaps take 12 px and the rectangles span 0–75,
     * 81–156 and 162–312.
     */
    private fun drawBackground(canvas: Canvas) {

        var currentWidth: Float
        var right: Float
        var left = 0f
        cursorX = 0f

        segmentWidths.forEachIndexed { index, segmentWidth ->

            currentWidth = segmentWidth * (canvas.width - (segmentCount - 1) * segmentGap)
            left = cursorX + if (index > 0) segmentGap else 0f
            right = left + currentWidth
            cursorX = right
            canvas.drawRect(left, 0f, right, canvas.height.toFloat(), backgroundPaint)
        }
    }

    private fun drawProgress(canvas: Canvas) {

        var currentWidth: Float
        var right: Float
        var left: Float
        var scaledWidth: Float

        cursorX = 0f

        val totalGapWidth = (segmentCount - 1) * segmentGap
        val segmentableWidth = canvas.width - totalGapWidth

        segmentWidths.forEachIndexed { index, segmentWidth ->

            currentWidth = segmentWidth * segmentableWidth
            left = cursorX + if (index > 0) segmentGap else 0f
            right = left + currentWidth

            // The progress end, shifted by the gaps already passed. In the example above with a
            // fraction of 0.4, segment 0 ends at 75, before 120, and is filled whole; segment 1
            // compares its end of 156 with 126 and is filled from 81 to 126.
            scaledWidth = progressFraction * segmentableWidth + (index * segmentGap)

            // The progress ends inside this segment: draw the partial fill and stop.
            if (right > scaledWidth) {
                canvas.drawRect(left, 0f, scaledWidth, canvas.height.toFloat(), fillPaint)
                return
            }

            cursorX = right

            canvas.drawRect(left, 0f, right, canvas.height.toFloat(), fillPaint)
        }
    }

    private fun drawSegmentText(canvas: Canvas) {

        var currentWidth: Float
        var right: Float
        var left: Float

        cursorX = 0f

        // Indexes segmentWidths by the segment index, so both lists must have the same length and
        // order.
        segments?.forEachIndexed { index, segmentData ->
            currentWidth =
                segmentWidths[index] * (canvas.width - ((segmentCount - 1) * segmentGap))

            left = cursorX + if (index > 0) segmentGap else 0f
            right = left + currentWidth
            cursorX = right
            if (segmentData.text.isNullOrEmpty().not()) {

                textPaint.getTextBounds(segmentData.text, 0, segmentData.text.length, textBounds)

                // Shrink the text until it fits into its segment.
                while (textBounds.width() > currentWidth) {

                    // Each pass cuts the size to two thirds, so 42 px becomes 28 and then about
                    // 18.7.
                    textPaint.textSize = (textPaint.textSize / 3f) * 2

                    textPaint.getTextBounds(segmentData.text, 0, segmentData.text.length, textBounds)
                }

                // The metrics are read at the text size in use for this label.
                val fmTop = textPaint.fontMetrics.top
                val fmBottom = textPaint.fontMetrics.bottom

                // top is negative and bottom positive, so subtracting their average centres the
                // glyph box on the canvas middle; canvas.height / 2 uses integer division.
                val y = (canvas.height / 2) - fmTop / 2 - fmBottom / 2

                canvas.drawText(
                    segmentData.text,
                    left + currentWidth / 2,
                    y,
                    textPaint
                )

                // Restores the configured size, so the next label starts from it.
                textPaint.textSize = textSize.toFloat()
            }
        }
    }

    private fun initPaints() {

        fillPaint.style = Paint.Style.FILL
        backgroundPaint.style = Paint.Style.FILL

        fillPaint.color = progressColor
        backgroundPaint.color = backgroundColor
        textPaint.color = textColor
        textPaint.textSize = textSize.toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        fontMetrics = textPaint.fontMetrics
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The order is needed: the background first, the fill over it, then the text on top.
        canvas?.run {
            drawBackground(this@run)
        }
        canvas?.run {
            drawProgress(this@run)
        }

        canvas?.run {
            drawSegmentText(this@run)
        }
    }

    /**
     * Truncates toward zero instead of rounding, so 0.456 becomes 0.45.
     */
    private fun roundToHundredth(value: Float): Float {
        return (value * 100).toInt() / 100f
    }

    /**
     * Takes a value on the scale of the segment values; anything outside 0 to maxValue is ignored.
     * With maxValue 200, a value of 50 gives 0.25.
     */
    fun setPosition(progress: Float) {
        if (progress in (0f..maxValue)) {
            progressFraction = roundToHundredth(progress / maxValue)
            invalidate()
        }
    }

    /**
     * Takes a percentage whatever maxValue is; 37.5 gives 0.37 after truncation.
     */
    fun setProgress(progress: Float) {
        if (progress in (0f..100f)) {
            progressFraction = roundToHundredth(progress / 100f)
            invalidate()
        }
    }

    /**
     * Rebuilds the widths from the values. For values 30, 30 and 40, the weights are 0.3 and 0.3
     * and the last gets 1 - 0.6 = 0.4. Three equal values give 0.33, 0.33 and 0.34. An empty array
     * leaves no widths, so nothing is drawn.
     */
    fun setSegmentArray(segments: Array<SegmentData>) {

        this.segments = segments

        segmentWidths.clear()

        var weightTotal = 0f

        maxValue = 0f
        segmentCount = this.segments?.size ?: 0
        this.segments?.forEach {
            maxValue += it.value
        }

        // The last segment takes the remainder so the widths always add up to 1.
        this.segments?.forEachIndexed { index: Int, segmentData: SegmentData ->
            val weight: Float = roundToHundredth(segmentData.value / maxValue)
            if (index < (this.segments?.size ?: 0) - 1) {
                weightTotal += weight
                segmentWidths.add(weight)
            } else {
                segmentWidths.add(1 - weightTotal)
            }
        }
        invalidate()
    }
}
