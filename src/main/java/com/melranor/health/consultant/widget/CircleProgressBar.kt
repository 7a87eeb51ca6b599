/*
 * Draws a square ring progress indicator: a full base circle, a gradient arc whose sweep follows
 * an animated progress value, the percentage number with a smaller "%" after it, and a heart
 * bitmap on the ring's top once progress reaches 1. Styled attributes read once in init set the
 * sizes, colours and animation length, and onMeasure then fixes totalSize and radius, which every
 * draw step uses. setProgress clamps its input and starts a ValueAnimator from 0 whose updates
 * write progress and invalidate, so onDraw repaints base, arc, text and heart in that order. One
 * Paint is shared, and each draw step resets it before use.
 */
package com.melranor.health.consultant.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.melranor.health.R

//画圆形进度条
class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Side length in px of the square view: set from circle_width in init (90dp when that is
     * wrap_content), then replaced in onMeasure by the resolved width.
     */
    private var totalSize = 0
    /**
     * Set only in onMeasure, so the stroke's outer edge sits ringPadding inside the bounds; for
     * example totalSize 300, padding 10 and stroke 20 give 150 - 10 - 10 = 130.
     */
    private var radius = 0

    private var matrix = Matrix()
    private var paint = Paint()

    private var sweepAngle = 0f
    private var percentText = ""

    private var textX = 0f
    private var textY = 0f
    private val textBounds = Rect()

    private var animator: ValueAnimator? = null
    /**
     * Built in init centred at the origin; drawProgressArc moves it to the view centre through its
     * local matrix on every frame.
     */
    private var gradient: SweepGradient? = null

    /**
     * Current animated value in 0..1, written by the animator's listener, not the target passed to
     * setProgress.
     */
    private var progress = 0f

    //设置属性值
    private var ringPadding = 0// 圆环内环与外环的空隙
    private var strokeWidth = 0// 圆环画笔宽度
    private var baseColor = 0// 圆环的颜色
    private var progressStartColor = 0// 圆环进度条的开始颜色
    private var progressEndColor = 0// 圆环进度条的结束颜色
    private var frontColor = 0// 圆环中点的颜色
    private var frontSize = 0// 圆环中点文字的大小
    private var animDuration = 0// 圆环进度条动画的duration
    private val heartBitmap: Bitmap

    init {
        val ta = context.theme
            .obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0)
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            //圆环大小
            setTotalSize(ta.getLayoutDimension(R.styleable.CircleProgressBar_circle_width, 0))
            //默认动画时间
            animDuration = ta.getInt(R.styleable.CircleProgressBar_anim_duration, 1000)
            //内环
            ringPadding = ta.getDimension(R.styleable.CircleProgressBar_circle_padding, 0f).toInt()
            //圆环宽度
            strokeWidth = ta.getDimension(R.styleable.CircleProgressBar_circle_stroke, 0f).toInt()
            //圆环颜色
            baseColor = ta.getColor(R.styleable.CircleProgressBar_base_circle_color, 0)
            //圆环进度条开始颜色
            progressStartColor = ta.getColor(R.styleable.CircleProgressBar_progress_color_start, 0)
            //圆环进度条结束颜色
            progressEndColor = ta.getColor(R.styleable.CircleProgressBar_progress_color_end, 0)
            //圆环中间文字颜色
            frontColor = ta.getColor(R.styleable.CircleProgressBar_front_color, 0)
            //圆环中间文字大小
            frontSize = ta.getDimension(R.styleable.CircleProgressBar_front_size, 0f).toInt()
        } finally {
            ta.recycle()
        }
        //设置圆环进度条渐变色
        gradient = SweepGradient(
            0F,
            0F,
            progressStartColor,
            progressEndColor
        )
        heartBitmap = BitmapFactory.decodeResource(resources, R.drawable.health_circle_heart)

    }


    /**
     * Adding 0.5 rounds to the nearest pixel: 90dp at density 2.0 gives 180.5, which becomes 180.
     */
    private fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun drawBaseCircle(canvas: Canvas) {
        paint.reset()
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = baseColor
        paint.style = Paint.Style.STROKE
        canvas.drawCircle(
            totalSize / 2f,
            totalSize / 2f,
            radius.toFloat(),
            paint
        )


    }

    private fun drawHeart(canvas: Canvas) {
        // Only a progress of at least 1 draws the heart, which happens at the end of the animation
        // only when the clamped target was 1.
        if (progress < 1) {
            return
        }
        paint.reset()
        val heartOffsetX = totalSize * 0.5f - (heartBitmap.width * 0.5f)
        // Centres the bitmap on the ring's top at y = ringPadding + strokeWidth/2.
        val heartOffsetY = ringPadding + strokeWidth * 0.5f - (heartBitmap.height * 0.5f)
        canvas.drawBitmap(heartBitmap, heartOffsetX, heartOffsetY, paint)
    }


    @SuppressLint("NewApi")
    private fun drawProgressArc(canvas: Canvas) {
        paint.reset()
        paint.isAntiAlias = true
        // The arc's stroke is 2px wider than the base ring, so it covers the ring's edges.
        paint.strokeWidth = strokeWidth + 2f
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.shader = gradient
        // Example: progress 0.5 gives a sweep of 174.5 degrees.
        sweepAngle = progress * 349
        // save and restore keep the rotation from reaching the text and heart, which are drawn
        // afterwards.
        canvas.save()
        matrix.setTranslate(
            totalSize.toFloat() / 2f,
            totalSize.toFloat() / 2f
        )
        // Translating the shader to the view centre makes the sweep gradient turn around the
        // ring's centre instead of the top-left corner.
        gradient?.setLocalMatrix(matrix)
        // Rotating by -90 about the centre puts angle 0 at the top, so the start angle of 6 begins
        // the arc 6 degrees clockwise of the top.
        canvas.rotate(-90f, totalSize.toFloat() / 2f, totalSize.toFloat() / 2f)
        canvas.drawArc(
            ringPadding + strokeWidth / 2f,
            ringPadding + strokeWidth / 2f,
            totalSize - ringPadding - strokeWidth / 2f,
            (totalSize - ringPadding - strokeWidth / 2).toFloat(),
            6f,
            sweepAngle,
            false,
            paint
        )
        canvas.restore()
    }

    private fun drawPercentText(canvas: Canvas) {
        paint.reset()
        paint.isAntiAlias = true
        paint.isFakeBoldText = true
        paint.color = frontColor
        // Truncates rather than rounds: 0.456 becomes "45".
        percentText = "" + (progress * 100).toInt()
        paint.textSize = frontSize.toFloat()
        paint.getTextBounds(percentText, 0, percentText.length, textBounds)
        // Centres the number's bounds horizontally, then shifts it 12px left; textY places the
        // baseline so the bounds are vertically centred.
        textX = totalSize / 2f - textBounds.width() / 2f - textBounds.left - 12f
        textY = totalSize / 2f + textBounds.height() / 2f - textBounds.bottom
        canvas.drawText(percentText, textX, textY, paint)
        // Places "%" at the number's right edge on the same baseline, at half the text size.
        textX = totalSize / 2f + textBounds.width() / 2f + textBounds.left - 12f
        paint.textSize = frontSize * 0.5f
        canvas.drawText("%", textX, textY, paint)
    }

    // set progress with animation
    private fun animateProgress(progress: Float) {
        // Cancelling first stops an earlier animator from still writing progress.
        animator?.cancel()
        // Every call replays from 0 up to the new value.
        animator = ValueAnimator.ofFloat(0f, progress)
        animator?.duration = animDuration.toLong()
        animator?.addUpdateListener { animation ->
            this.progress = animation.animatedValue as Float
            invalidate()
        }
        animator?.start()
    }

    private fun setTotalSize(mSize: Int) {
        var size = mSize;
        // getLayoutDimension can return the WRAP_CONTENT constant, which is not a usable size.
        if (mSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            size = dpToPx(context, 90f)
        }
        totalSize = size
    }

    override fun onDraw(canvas: Canvas) {
        drawBaseCircle(canvas)
        drawProgressArc(canvas)
        drawPercentText(canvas)
        drawHeart(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the width spec is resolved and used for both sides, so the view is always square
        // and the height spec is ignored.
        totalSize = View.resolveSize(totalSize, widthMeasureSpec)
        radius = totalSize / 2 - ringPadding - strokeWidth / 2
        setMeasuredDimension(totalSize, totalSize)
    }

    /**
     * Stops a running progress animation (the week record calls it when it is destroyed).
     */
    fun cancelAnimation() {
        animator?.cancel()
    }

    /**
     * Clamps to 0..1 before animating: 1.3 becomes 1 and -0.2 becomes 0.
     */
    fun setProgress(pro: Float) {
        val clamped = when {
            pro > 1 -> 1f
            pro < 0 -> 0f
            else -> pro
        }
        animateProgress(clamped)
    }
}
