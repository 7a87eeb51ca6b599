/*
 * Draws a square ring-shaped progress indicator: a full circle in firstColor, a round-capped arc
 * from the top whose length follows progress and is painted with a linear gradient of colors, and
 * an optional centred percentage. Attributes are read once in init. Setters update a field and
 * call invalidate, and onDraw rebuilds the paint state from those fields on each draw, so what
 * appears depends only on the stored values.
 */
package com.melranor.base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.melranor.base.R
import com.melranor.base.util.DensityUtils

class ViaCircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 画笔
    private val arcPaint: Paint = Paint()
    private val textPaint: Paint = Paint()

    // 最大进度
    private val max = 100

    // 当前进度
    private var progress = 0

    // 扫过的角度
    private var sweepAngle = 0f

    // 圆圈的颜色
    private var firstColor: Int

    // 圆弧的颜色
    private var secondColor: Int

    // 颜色数组
    private var colors = intArrayOf(Color.parseColor("#27B197"), Color.parseColor("#00A6D5"))

    // 圆圈的宽度
    private var circleWidth: Int //px

    // 是否显示中间文字
    private var showText: Boolean

    /**
     * The argument is taken in dp and stored in px, so 6 on a 3x density screen gives 18.
     */
    fun setCircleWidth(circleWidth: Int) {
        this.circleWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, circleWidth.toFloat(),
                resources.displayMetrics
            ).toInt()
        arcPaint.strokeWidth = this.circleWidth.toFloat()
        invalidate()
    }

    fun setColorArray(colors: IntArray) {
        this.colors = colors
        invalidate()
    }

    fun setFirstColor(firstColor: Int) {
        this.firstColor = firstColor
        // drawRing resets arcPaint.color from firstColor and secondColor on every draw, so the
        // stored field, not this paint assignment, decides what is drawn.
        arcPaint.color = firstColor
        invalidate()
    }

    fun setProgress(progress: Int) {
        // With max at 100 the scaling leaves the value unchanged; the clamp then keeps it in
        // 0..100, so 150 draws a full ring and -5 an empty one.
        var value = progress * max / 100
        if (value < 0) {
            value = 0
        }
        if (value > 100) {
            value = 100
        }
        this.progress = value
        invalidate()
    }

    fun setSecondColor(secondColor: Int) {
        this.secondColor = secondColor
        arcPaint.color = secondColor
        invalidate()
    }

    init {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ViaCircleProgressBar,
            defStyleAttr,
            0
        )
        val count = ta.indexCount
        // 初始化属性值
        firstColor = 0
        secondColor = 0
        circleWidth = 0
        showText = false
        // Only attributes given a value appear in the index list, so an absent colour stays 0,
        // which is transparent, and an absent width stays 0.
        for (i in 0 until count) {
            val attr = ta.getIndex(i)
            if (attr == R.styleable.ViaCircleProgressBar_firstColor) {
                firstColor = ta.getColor(attr, Color.LTGRAY)
            } else if (attr == R.styleable.ViaCircleProgressBar_secondColor) {
                secondColor = ta.getColor(attr, Color.BLUE)
            } else if (attr == R.styleable.ViaCircleProgressBar_circleWidth) {
                circleWidth = ta.getDimensionPixelSize(
                    attr, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f,
                        resources.displayMetrics
                    ).toInt()
                )
            } else if (attr == R.styleable.ViaCircleProgressBar_showText) {
                showText = ta.getBoolean(attr, false)
            }
        }
        ta.recycle()
        arcPaint.isAntiAlias = true
        arcPaint.isDither = true
        arcPaint.strokeWidth = circleWidth.toFloat()
        textPaint.isAntiAlias = true
        textPaint.isDither = true
    }

    override fun onDraw(canvas: Canvas) {
        /**
         * 画最外层的大圆环
         */
        val centre = width / 2 //获取圆心的x坐标
        // The stroke is centred on the path, so pulling the radius in by half the width keeps it
        // inside the view: width 200 and circleWidth 20 give centre 100 and radius 90, with the
        // stroke spanning 80 to 100 from the centre. centre also serves as the y coordinate, which
        // relies on onMeasure making the view square.
        val radius = centre - circleWidth / 2 //半径
        drawRing(canvas, centre, radius)

        /**
         * 画中间文字
         */
        if (showText) {
            drawProgressText(canvas, centre, radius)
        }
    }

    private fun drawRing(
        canvas: Canvas, centre: Int,
        radius: Int
    ) {
        // Cleared so the gradient left over from the previous arc does not paint the background
        // circle.
        arcPaint.shader = null
        arcPaint.color = firstColor // 设置圆环的颜色
        arcPaint.style = Paint.Style.STROKE // 设置空心
        canvas.drawCircle(
            centre.toFloat(), centre.toFloat(), radius.toFloat(),
            arcPaint
        ) // 画出圆环
        //绘制进度圈，进度条背景和进度
        val oval = RectF(
            (centre - radius).toFloat(), (centre - radius).toFloat(),
            (centre + radius).toFloat(), (centre + radius).toFloat()
        )
        // The gradient runs diagonally from (circleWidth, circleWidth) to the opposite inset
        // corner; while a shader is set, it supplies the arc's colour in place of secondColor.
        val shader = LinearGradient(
            circleWidth.toFloat(), circleWidth.toFloat(), (measuredWidth
                    - circleWidth).toFloat(), (measuredHeight - circleWidth).toFloat(), colors,
            null, Shader.TileMode.MIRROR
        )
        arcPaint.color = secondColor // 设置进度的颜色
        arcPaint.shader = shader
        arcPaint.strokeCap = Paint.Cap.ROUND
        // Progress 25 gives 90 degrees; starting at -90, which is twelve o'clock, the arc ends at
        // three o'clock.
        sweepAngle = progress * 360f / max * 1f
        canvas.drawArc(oval, -90f, sweepAngle, false, arcPaint) // 根据进度画圆弧
    }

    private fun drawProgressText(
        canvas: Canvas, centre: Int,
        radius: Int
    ) {
        val per = progress * 100f / max * 1f
        var percent = String.format("%.1f", per)
        percent = "$percent%"
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = secondColor
        textPaint.textSize = DensityUtils.spToPx(context, 18f)
        textPaint.strokeWidth = 0f
        val rect = Rect()
        textPaint.getTextBounds(percent, 0, percent.length, rect)
        val fontMetrics = textPaint.fontMetricsInt
        // Shifting by half the font's full height minus its bottom puts the text's vertical middle
        // on centre.
        val baseline = (centre + (fontMetrics.bottom - fontMetrics.top) /
                2 - fontMetrics.bottom)
        canvas.drawText(percent, centre.toFloat(), baseline.toFloat(), textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Both sides take the smaller spec size, so 300 by 200 becomes 200 by 200; the spec modes
        // are ignored.
        setMeasuredDimension(widthSize.coerceAtMost(heightSize), widthSize.coerceAtMost(heightSize))
    }
}
