/*
 * Shows a heart rate as text, with a cursor and a number box that slide along a track between a
 * low and a high bound, while the heart icon pulses from creation until detach. setRange stores
 * the bounds; setHearRateValue then sets the text and icon and posts applyPosition, which turns
 * the value into translationX targets for animateTranslation. Values at or past a bound pin the
 * cursor to a fixed end band, and repeated readings on the same out-of-range side skip moving.
 * After detach, updates are ignored.
 */
package com.melranor.train.walk.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melranor.train.R

class HeartRateProgressView @JvmOverloads constructor(context: Context,attrs:AttributeSet?,defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var lowBound = 0
    private var highBound = 0
    private var heartIcon: ImageView? = null
    private var cursorView: View? = null
    private var numContainer: View? = null
    private var heartRateText: TextView? = null
    private var currentValue = 0
    private var hasPosition = false
    private var moveAnimator = AnimatorSet()
    private val pulseAnimator = AnimatorSet()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_heart_rate_progress, this)
        heartIcon = findViewById(R.id.iv_heart)
        cursorView = findViewById(R.id.im_heart_rate_cursor)
        numContainer = findViewById(R.id.cl_heart_rate_num)
        heartRateText = findViewById(R.id.tv_heart_rate)
        //开始动画
        startPulseAnimation()
    }

    /**
     * Maps a value onto the track from 18.5% to 83.8% of the width and subtracts half the cursor
     * width to centre it. For example, width 1000, bounds 100 and 200, value 150 and cursor 20
     * give 185 + 326.5 - 10 = 501.5.
     */
    private fun computeCursorX(value: Int): Double {
        val ratio = (value - lowBound).toDouble() / (highBound - lowBound).toDouble()
        return width * 0.185 + width * 0.653 * ratio - cursorView!!.width / 2.0
    }

    /**
     * Centres the number box over the cursor, then clamps it to 0..width minus box width; with
     * cursorX 501.5, box 80 and cursor 20 this gives 471.5.
     */
    private fun computeNumTranslateX(value: Int): Double {
        val cursorX = computeCursorX(value)
        val numX = cursorX - (numContainer!!.width - cursorView!!.width) / 2.0
        if (numX < 0) {
            return 0.0
        } else if (numX > getNumHighRangeTranslateX()) {
            return 0.0 + getNumHighRangeTranslateX()
        }
        return numX
    }

    private fun animateTranslation(cursorX: Float, numX: Float) {
        // Skips the animation when the number box and cursor are already at their targets.
        if (numContainer!!.translationX == numX && cursorView!!.translationX == cursorX) return
        // 光标 X 轴移动动画
        val cursorAnim = ObjectAnimator.ofFloat(cursorView, "translationX", cursorView!!.translationX, cursorX)


        // 数字容器 X 轴移动动画
        val numAnim = ObjectAnimator.ofFloat(
            numContainer,
            "translationX",
            numContainer!!.translationX,
            numX
        )

        // 动画集合：光标、数字容器位置同时改变
        moveAnimator.cancel()
        // A fresh set is built after cancelling the old one, and each animator starts from the
        // current translationX, so an interrupted move continues from where it stopped.
        moveAnimator = AnimatorSet()
        moveAnimator.duration = 400
        moveAnimator.playTogether(cursorAnim, numAnim)
        moveAnimator.start()
    }

    /**
     * Centres the cursor in the band starting at 84.6% of the width; width 1000 and cursor 20 give
     * 846 + 67 = 913.
     */
    private fun getCursorHighRangeTranslateX(): Double {
        return 0.846 * width + (0.154 * width - cursorView!!.width) / 2.0
    }

    private fun getNumHighRangeTranslateX(): Int {
        return width - numContainer!!.width
    }

    private fun getNumLowRangeTranslateX(): Float {
        return 0f
    }

    /**
     * Centres the cursor in the leftmost 17.3% band; width 1000 and cursor 20 give 76.5.
     */
    private fun getCursorLowRangeTranslateX(): Double {
        return (0.173 * width - cursorView!!.width) / 2.0
    }

    /**
     * True when the last recorded value and the new one are both at or above highBound, so the
     * cursor needs no move.
     */
    private fun isAboveHighRange(value: Int): Boolean {
        return currentValue >= highBound && value >= highBound
    }

    /**
     * Same check for the low side, but only after a first position was applied, so the first low
     * reading still moves the cursor.
     */
    private fun isBelowLowRange(value: Int): Boolean {
        return hasPosition && (currentValue <= lowBound) && value <= lowBound
    }

    //让心跳图标进行动画
    private fun startPulseAnimation() {
        // 缩放动画：1.0 → 1.2 → 1.0
        val scaleX = ObjectAnimator.ofFloat(heartIcon, "scaleX", 1f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(heartIcon, "scaleY", 1f, 1.2f, 1f)
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE
        // The 1000 ms applies to each scale animator, so one pulse lasts a second and repeats
        // until it is cancelled.
        pulseAnimator.duration = 1000
        pulseAnimator.play(scaleX).with(scaleY)
        pulseAnimator.start()
    }

    /**
     * 设置是否可见
     */
    fun setCursorVisible(visible: Boolean) {
        if (visible) {
            cursorView?.visibility = VISIBLE
            numContainer?.visibility = VISIBLE
        } else {
            cursorView?.visibility = INVISIBLE
            numContainer?.visibility = INVISIBLE
        }
    }


    /**
     * 设置范围
     */
    fun setRange(lowBound: Int, highBound: Int) {
        this.lowBound = lowBound
        this.highBound = highBound
    }

    /**
     * 移除后停止动画，并忽略之后的心率更新
     */
    private var detached = false
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
        moveAnimator.cancel()
        pulseAnimator.cancel()
    }


    fun setHearRateValue(hearRate: Int) {
        if (detached){
            return
        }
        // -1 shows a placeholder and leaves the cursor, icon and currentValue unchanged.
        if (hearRate == -1) {
            heartRateText?.text = "--"
            return
        }
        heartRateText?.text = hearRate.toString()
        if (isBelowLowRange(hearRate) || isAboveHighRange(hearRate)) {
            this.currentValue = hearRate
            return
        }
        if (hearRate <= lowBound) {
            heartIcon?.setImageResource(R.drawable.icon_heart_rate_icon_white)
        } else {
            heartIcon?.setImageResource(R.drawable.icon_heart_rate_icon)
        }

        // Posting runs applyPosition in a later main-thread pass, so widths are read then rather
        // than during this call.
        heartRateText?.post { applyPosition(hearRate, this@HeartRateProgressView) }
    }

    private fun applyPosition(value: Int, view: HeartRateProgressView) {
        val cursorX: Float
        val numX: Float
        if (value <= view.lowBound) {
            cursorX = view.getCursorLowRangeTranslateX().toFloat()
            numX = view.getNumLowRangeTranslateX()
        } else if (value >= view.highBound) {
            cursorX = view.getCursorHighRangeTranslateX().toFloat()
            numX = view.getNumHighRangeTranslateX().toFloat()
        } else {
            cursorX = view.computeCursorX(value).toFloat()
            numX = view.computeNumTranslateX(value).toFloat()
        }
        view.currentValue = value
        view.hasPosition = true
        view.animateTranslation(cursorX, numX)
    }
}
