/*
 * Draws a progress value between 0 and 1 either as a filled rounded bar or as a gradient ring with
 * a centered percentage and an optional end icon. The bar_shape attribute picks the form once, in
 * init. Styled attributes read in init supply colors, sizes and the animation duration. In ring
 * mode onMeasure then fixes the diameter and radius that every ring drawing step reads. The public
 * setters clamp the value and then either animate it through a ValueAnimator, whose per-frame
 * callback writes progress and invalidates, or set it directly; each drawing step resets the one
 * shared Paint before configuring it.
 */
package com.melranor.viaui.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.melranor.viaui.R
import com.melranor.viaui.utils.dp
import com.melranor.viaui.utils.dpIntToPxByDensity

class ViaProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Runs on every animation frame. The cast holds because the animator is built with
         * ofFloat, and invalidate makes onDraw pick up the new value.
         */
        private fun applyAnimatedProgress(bar: ViaProgressBar, anim: ValueAnimator) {
            bar.progress = anim.animatedValue as Float
            bar.invalidate()
        }
    }

    /**
     * value is the integer the bar_shape attribute holds; shape is stored as that Int and compared
     * through isAnnular.
     */
    enum class Shape(val value: Int) {
        ROUND_RECT(0),
        ANNULUS(1)
    }

    private val isAnnular get() = shape == Shape.ANNULUS.value

    /**
     * Stays within [0, 1] because both public setters clamp it; every drawing step scales by it.
     */
    private var progress = 0f
    private var animDuration = 0
    private var animator: ValueAnimator? = null
    private var sweepAngle = 0f
    /**
     * diameter and radius are only assigned in onMeasure's ring branch, so they stay 0 in
     * rounded-bar mode.
     */
    private var diameter = 0
    private var annulusWidth = 0
    private var radius = 0
    private var progressTextX = 0f
    private var progressTextY = 0f
    private var annulusTextEnabled = true
    private var baseColor = 0
    private var frontColor = 0
    private var frontSize = 0
    private var colorStart = 0
    private var colorEnd = 0
    private var shape = Shape.ROUND_RECT.value
    private var gradientMatrix = Matrix()
    private var paint = Paint()

    private var endIconRes = 0

    private var progressText = ""

    private val textBounds = Rect()
    private var sweepGradient: SweepGradient? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.ViaProgressBar, 0, 0
        ).apply {
            try {
                // Animation length defaults to 1000 ms; absent colors and dimensions fall back to
                // 0.
                animDuration = getInt(R.styleable.ViaProgressBar_anim_duration, 1000)
                shape = getInt(R.styleable.ViaProgressBar_bar_shape, Shape.ROUND_RECT.value)
                annulusWidth =
                    getDimension(R.styleable.ViaProgressBar_annulus_width, 0f).toInt()
                annulusTextEnabled = getBoolean(R.styleable.ViaProgressBar_annulus_text_enabled, true)
                baseColor = getColor(R.styleable.ViaProgressBar_base_color, 0)
                colorStart = getColor(R.styleable.ViaProgressBar_color_start, 0)
                colorEnd = getColor(R.styleable.ViaProgressBar_color_end, 0)
                frontColor = getColor(R.styleable.ViaProgressBar_front_color, 0)
                frontSize = getDimension(R.styleable.ViaProgressBar_front_size, 0f).toInt()
                endIconRes = getResourceId(R.styleable.ViaProgressBar_end_icon, 0)
            } finally {
                recycle()
            }
        }
        // Centered at the origin; drawAnnulusProgress moves it to the ring center through
        // gradientMatrix, while the rounded-bar path draws it unmoved.
        sweepGradient = SweepGradient(0f, 0f, colorStart, colorEnd)
    }

    /* 绘制底部圆环 */
    private fun drawAnnulusTrack(canvas: Canvas) = paint.reset().let {
        paint.apply {
            isAntiAlias = true
            strokeWidth = annulusWidth.toFloat()
            color = baseColor
            style = Paint.Style.STROKE
        }
        // The stroke is centered on the circle, so with radius set to half the diameter minus half
        // the stroke it ends exactly at the view edge: diameter 200 and width 20 give radius 90
        // and an outer edge at 100.
        canvas.drawCircle(diameter / 2f, diameter / 2f, radius.toFloat(), paint)
    }

    /* 绘制圆角矩形底部 */
    private fun drawRoundRectTrack(canvas: Canvas) = paint.reset().let {
        paint.apply {
            isAntiAlias = true
            color = baseColor
        }
        canvas.drawRoundRect(
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            10.dp.toFloat(),
            10.dp.toFloat(),
            paint
        )
    }

    /* 绘制末尾图片 */
    private fun drawEndIcon(canvas: Canvas) {
        // The icon appears only once progress has reached 1 and an end_icon resource was given.
        if (progress < 1) return
        if (endIconRes <= 0) return
        val bitmap = BitmapFactory.decodeResource(resources, endIconRes)
        paint.reset()
        // Centered horizontally, and vertically on annulusWidth / 2, the stroke's center line at
        // the top of the circle where the arc leaves its gap.
        canvas.drawBitmap(
            bitmap,
            (diameter / 2f) - (bitmap.width / 2f),
            (annulusWidth / 2f) - (bitmap.height / 2f),
            paint
        )
    }

    /* 绘制圆环进度 */
    @SuppressLint("NewApi")
    private fun drawAnnulusProgress(canvas: Canvas) = paint.reset().let {
        paint.apply {
            isAntiAlias = true
            strokeWidth = annulusWidth.toFloat()
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            shader = sweepGradient
        }
        // A full bar sweeps 349 degrees rather than 360: starting at 6 degrees it ends at 355,
        // leaving an opening at the top that the round caps partly close.
        sweepAngle = progress * 349
        canvas.save()
        gradientMatrix.setTranslate(diameter / 2f, diameter / 2f)
        sweepGradient?.setLocalMatrix(gradientMatrix)
        // Rotating by -90 moves angle 0 from 3 o'clock to 12 o'clock. The rotation also applies to
        // the shader, so the gradient begins where the arc begins; save and restore keep the
        // rotation away from the text and icon drawn afterwards.
        canvas.rotate(-90f, diameter / 2f, diameter / 2f)
        // The oval is inset by half the stroke on each side so the thick arc stays inside the
        // square.
        canvas.drawArc(
            annulusWidth / 2f,
            annulusWidth / 2f,
            diameter - annulusWidth / 2f,
            (diameter - annulusWidth / 2).toFloat(),
            6f,
            sweepAngle,
            false,
            paint
        )
        canvas.restore()
    }

    /* 绘制进度圆环内文字 */
    private fun drawProgressText(canvas: Canvas) {
        paint.reset()
        paint.apply {
            isAntiAlias = true
            isFakeBoldText = true
            color = frontColor
            // Truncated to a whole percentage: 0.456 becomes "45".
            progressText = "${(progress * 100).toInt()}"
            textSize = frontSize.toFloat()
            getTextBounds(progressText, 0, progressText.length, textBounds)
            // Centers the number's measured bounds in the ring, then shifts it 12px left to make
            // room for the smaller percent sign; subtracting textBounds.left corrects for the
            // glyph's side bearing.
            progressTextX =
                (diameter / 2f) - (textBounds.width() / 2f) - textBounds.left - 12f
            progressTextY =
                (diameter / 2f) + (textBounds.height() / 2f) - textBounds.bottom
        }
        canvas.drawText(progressText, progressTextX, progressTextY, paint)
        // Places the percent sign just right of the number, on the same baseline and at half the
        // text size.
        progressTextX = (diameter / 2f) + (textBounds.width() / 2f) + textBounds.left - 12f
        paint.textSize = frontSize * 0.5f
        canvas.drawText("%", progressTextX, progressTextY, paint)
    }

    /* 绘制圆角矩形进度 */
    private fun drawRoundRectProgress(canvas: Canvas) = paint.reset().let {
        paint.apply {
            isAntiAlias = true
            // The sweep shader supplies the fill. Its local matrix is only set in ring mode, so
            // here its center is the view's top-left corner.
            shader = sweepGradient
            color = baseColor
        }
        // The fill grows linearly with progress: on a 300px-wide canvas, progress 0.4 gives a
        // 120px bar.
        canvas.drawRoundRect(
            RectF(
                0f, 0f, canvas.width * progress, canvas.height.toFloat()
            ),
            10.dp.toFloat(),
            10.dp.toFloat(),
            paint
        )
    }

    // ————————————————————————————————————————————————动画——————————————————————————————————————————
    private fun startProgressAnimation(progress: Float) {
        // Any running animation is dropped, and the new one always starts from 0 rather than from
        // the current value.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, progress)
        animator?.duration = animDuration.toLong()
        animator?.addUpdateListener { anim -> applyAnimatedProgress(this, anim) }
        animator?.start()
    }

    // ————————————————————————————————————————————————方法重写——————————————————————————————————————————

    override fun onDraw(canvas: Canvas) {
        if (isAnnular.not()) {
            drawRoundRectTrack(canvas)
            drawRoundRectProgress(canvas)
        } else {
            drawAnnulusTrack(canvas)
            drawAnnulusProgress(canvas)
            if (annulusTextEnabled) drawProgressText(canvas)
            drawEndIcon(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = when {
        isAnnular -> {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Takes a square of the smaller measured side, so 300 by 200 gives a diameter of 200.
            diameter = measuredWidth.coerceAtMost(measuredHeight)
            if (layoutParams?.width == ViewGroup.LayoutParams.WRAP_CONTENT) diameter = dpIntToPxByDensity(90)
            // radius has to be set here because the ring drawing reads it and no other code
            // assigns it.
            radius = diameter / 2 - annulusWidth / 2
            setMeasuredDimension(diameter, diameter)
        }
        else -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    // ————————————————————————————————————————————————功能方法——————————————————————————————————————————
    fun setProgress(value: Float) {
        var tempValue = value
        // Clamps to [0, 1], so 1.3 becomes 1 and -0.2 becomes 0.
        if (tempValue > 1) tempValue = 1f else if (tempValue < 0) tempValue = 0f
        startProgressAnimation(tempValue)
    }

    // 设置进度立即更新UI
    fun setProgressImmediately(progress: Float) {
        // Cancelling first keeps a running animation from overwriting the new value on its next
        // frame.
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
        }
        var newProgress = progress
        if (newProgress > 1) {
            newProgress = 1f
        } else if (newProgress < 0) {
            newProgress = 0f
        }
        this.progress = newProgress
        // postInvalidate allows this to be called from a thread other than the UI thread.
        postInvalidate()
    }
}
