/*
 * Draws a horizontal bar split into weighted segments with gaps, a progress fill that runs across
 * the segments up to a fractional position, and a centred label in each segment. setSegmentArray
 * turns segment values into fractional weights and a maxValue; setPosition divides by maxValue and
 * setProgress divides by 100 to get the position, and both redraw. onDraw paints the backgrounds,
 * then the progress, then the text, and each pass recomputes segment bounds from the canvas width
 * using the shared progressX cursor. hide and show slide the view down or up by 300 px using one
 * shared animator.
 */
package com.melranor.base.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.melranor.base.R

/**
 * 带文字的分段进度条
 *
 */
class ViaTextSegmentSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**进度条的当前位置(比例)*/
    private var position = 0f
    /**
     * Scratch cursor: each drawing pass resets it to 0 and advances it to each segment's right
     * edge.
     */
    private var progressX = 0f
    /**
     * Only one slide animation is kept; hide and show detach and cancel the previous one before
     * replacing it.
     */
    private var animator: ObjectAnimator? = null

    // 默认只有一段，100%数值
    private var segments: Array<SegmentData>? = arrayOf(SegmentData(100f, ""))

    // 记录每段所占比例
    private val segmentWeights: MutableList<Float> = ArrayList()

    /** 用于绘制进度的画笔 */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 用于绘制背景的画笔 */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var fontMetrics: Paint.FontMetrics? = null

    /** 用于绘制文字的画笔 */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused rectangle that getTextBounds fills with the measured label size.
     */
    private val textBounds = Rect()

    /** 最大进度(数值) */
    private var maxValue = 100f

    /** 分段间的空隙大小 */
    private val segmentGap = 3.dpToPx().toFloat()

    /** 分段数量 */
    private var segmentCount = 1

    /** 背景色 */
    private var backgroundColor = 0

    /** 进度条颜色 */
    private var progressColor = 0

    /** 进度条文字颜色 */
    private var progressTextColor = 0

    /** 进度条文字大小(px) */
    private var progressTextSize: Int = 0

    /**
     * The attributes must be read before initPaints, because the paints copy the colours and text
     * size loaded here.
     */
    init {
        // 读取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.ViaTextSegmentSeekBar, defStyleAttr, 0).apply {
            try {
                backgroundColor = getColor(
                    R.styleable.ViaTextSegmentSeekBar_t_background_color, Color.parseColor("#4D7991AE")
                )

                progressColor = getColor(
                    R.styleable.ViaTextSegmentSeekBar_t_progress_color, Color.parseColor("#316CF5")
                )

                progressTextColor = getColor(
                    R.styleable.ViaTextSegmentSeekBar_t_progress_text_color, Color.WHITE
                )

                // The fallback is 14 times the display density, rounded, e.g. 42 px at density 3.
                progressTextSize = getDimensionPixelSize(
                    R.styleable.ViaTextSegmentSeekBar_t_progress_text_size, 14.scaleToPx()
                )

            } finally {
                // The finally block recycles the typed array even if a read throws.
                recycle()
            }
        }

        // 初始化默认权重（一段）
        segmentWeights.add(1f)
        initPaints()
    }

    /**
     * 绘制背景
     */
    private fun drawSegmentBackgrounds(canvas: Canvas) {
        progressX = 0f

        for ((index, segmentWeight) in segmentWeights.withIndex()) {
            // Each segment width is the canvas width minus all gaps, times the segment's weight;
            // e.g. width 300, 3 segments and a 6 px gap leave 288, so weight 0.25 gives 72.
            val segmentWidth = (canvas.width.toFloat() - (segmentCount - 1) * segmentGap) * segmentWeight
            val left = progressX + if (index > 0) segmentGap else 0f
            val right = left + segmentWidth
            canvas.drawRect(left, 0f, right, canvas.height.toFloat(), backgroundPaint)
            progressX = right
        }
    }

    /**
     * 绘制进度条
     */
    private fun drawProgress(canvas: Canvas) {
        progressX = 0f
        val availableWidth = canvas.width - (segmentCount - 1) * segmentGap

        for ((index, segmentWeight) in segmentWeights.withIndex()) {
            val segmentWidth = availableWidth * segmentWeight
            val segmentStart = progressX + if (index > 0) segmentGap else 0f
            val segmentEnd = segmentStart + segmentWidth

            // Adds one gap for each earlier segment, so the position maps onto the gap-free
            // length. Example: width 306, gap 6 and weights 0.5, 0.5 give 300 available; at
            // position 0.5, index 0 ends at exactly 150 and is filled whole, while index 1 starts
            // at 156 with an end of 156, so it gets an empty fill and the loop stops.
            val progressEndX = position * availableWidth + (segmentGap * index)
            // The first segment that reaches past the progress end is filled only up to that end,
            // and later segments get no fill at all.
            if (segmentEnd > progressEndX) {
                canvas.drawRect(segmentStart, 0f, progressEndX, canvas.height.toFloat(), progressPaint)
                break
            } else {
                progressX = segmentEnd
                canvas.drawRect(segmentStart, 0f, segmentEnd, canvas.height.toFloat(), progressPaint)
            }
        }
    }

    /**
     * 绘制段落中的文字
     */
    private fun drawSegmentTexts(canvas: Canvas) {
        progressX = 0f

        segments?.forEachIndexed { index, segment ->
            val segmentWeight = segmentWeights[index]
            val segmentWidth = (canvas.width.toFloat() - (segmentCount - 1) * segmentGap) * segmentWeight
            val left = progressX + if (index > 0) segmentGap else 0f
            progressX = left + segmentWidth

            if (!segment.text.isNullOrEmpty()) {
                textPaint.getTextBounds(segment.text, 0, segment.text!!.length, textBounds)
                // 缩小字号直到文字适合段宽
                while (textBounds.width() > segmentWidth) {
                    textPaint.textSize = textPaint.textSize / 3 * 2
                    textPaint.getTextBounds(segment.text, 0, segment.text!!.length, textBounds)
                }

                // 文字垂直居中对齐
                val fontMetrics = textPaint.fontMetrics
                // Subtracting (top + bottom) / 2 from the centre centres the glyph box, since top
                // is negative. The metrics are read at the text size in use for this label.
                val baseline = canvas.height / 2 - (fontMetrics?.top ?: 0f) / 2 - (fontMetrics?.bottom ?: 0f) / 2
                // The x is the middle of the segment because textPaint is centre-aligned.
                canvas.drawText(segment.text!!, left + segmentWidth / 2, baseline.toFloat(), textPaint)
                // reset text size
                textPaint.textSize = progressTextSize.toFloat()
            }
        }
    }

    /**
     * dp转px
     */
    private fun Int.dpToPx(): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
    }

    /**
     * scale转px
     */
    private fun Int.scaleToPx(): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (this * scale + 0.5f).toInt()
    }

    /**
     * 初始化画笔
     */
    private fun initPaints() {
        progressPaint.style = Paint.Style.FILL
        backgroundPaint.style = Paint.Style.FILL
        progressPaint.color = progressColor
        backgroundPaint.color = backgroundColor
        textPaint.color = progressTextColor
        textPaint.textSize = progressTextSize.toFloat()
        textPaint.setTextAlign(Paint.Align.CENTER)
        fontMetrics = textPaint.fontMetrics
    }

    /**
     * 动画隐藏进度条
     */
    fun hide() {
        // A view that is already hidden starts no new animation.
        if (visibility == View.INVISIBLE) return
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator = null

        // Slides by 300 px (not dp) over 300 ms and sets INVISIBLE only when the animation ends.
        // show removes this listener before cancelling, so an interrupted hide leaves the view
        // visible.
        animator = ObjectAnimator.ofFloat(this, "translationY", 0.0f, 300.0f).apply {
            setDuration(300)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    visibility = INVISIBLE
                }
            })
        }
        animator?.start()
    }

    /**
     * 展示进度条
     */
    fun show() {
        // Returns early only when the view is visible and idle, so a show called during a running
        // hide reverses it.
        if (visibility == View.VISIBLE && animator?.isRunning != true) {
            return
        }
        // Made visible before sliding so the view can be seen while it moves up from 300 px.
        visibility = View.VISIBLE
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator = null

        animator = ObjectAnimator.ofFloat(this, "translationY", 300.0f, 0.0f).apply {
            setDuration(300)
        }
        animator?.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            // 绘制背景
            drawSegmentBackgrounds(canvas)
            // 绘制进度
            drawProgress(canvas)
            // 绘制文字
            drawSegmentTexts(canvas)
        }
    }

    /**
     * 设置进度条的当前位置(数值)
     */
    fun setPosition(position: Float) {
        if (position >= 0f) {
            // The value is divided by maxValue and truncated, e.g. 45 of 60 gives 0.75. Values
            // above maxValue give a position above 1, and negative values are ignored.
            this.position = truncateToHundredth(position / maxValue)
            invalidate()
        }
    }

    /**
     * 设置进度条数值,例如:72，值为[0-100]
     */
    fun setProgress(progress: Float) {
        // Only values from 0 to 100 inclusive are accepted; anything else leaves the position
        // unchanged.
        if (progress in 0f..100f) {
            position = truncateToHundredth(progress / 100f)
            invalidate()
        }
    }

    /**
     * 设置段落
     */
    fun setSegmentArray(array: Array<SegmentData>) {
        // An empty array keeps the previous segments and weights.
        if (array.isEmpty()) {
            return
        }
        segments = array
        segmentWeights.clear()

        var totalWeight = 0f
        // 计算每段的权重，并且向下取整到小数点后两位
        maxValue = 0f
        segmentCount = segments?.size ?: 0
        segments?.forEach {
            maxValue += it.value
        }

        segments?.forEachIndexed { index, segment ->
            val weight = truncateToHundredth(segment.value / maxValue)
            if (index < (segments?.size ?: 0) - 1) {
                totalWeight += weight
                segmentWeights.add(weight)
            } else {
                // The last weight takes 1 minus the truncated others, so the weights sum to 1;
                // e.g. values 1, 1, 1 give 0.33, 0.33 and 0.34.
                val addedWeight = 1f - totalWeight
                segmentWeights.add(addedWeight)
            }
        }
        invalidate()
    }

    /**
     * 保留小数点后两位
     */
    private fun truncateToHundredth(value: Float): Float {
        // Truncates toward zero rather than rounding, e.g. 0.339 becomes 0.33.
        return (value * 100).toInt() / 100f
    }



}
