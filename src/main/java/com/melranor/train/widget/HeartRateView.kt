/*
 * Shows a heart-rate number with an icon and moves itself vertically inside a ConstraintLayout
 * parent according to the rate. setHeartRate sets the text, background and tint from thresholds
 * read once at construction. updateHeartRate maps a rate between HeartRateHelper's min and max
 * onto the container height and animates the top margin to match. lastHeartRate and
 * lastAnimationValue carry the previous call's rate and position, and -1 in either means there is
 * none.
 */
package com.melranor.train.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melranor.train.R
import app.ble.heartrate.HeartRateHelper

class HeartRateView : LinearLayout {
    private lateinit var heartRateText: TextView

    lateinit var mHeartRateImageView: ImageView

    /**
     * Offset in pixels, measured up from the container bottom, where the view last settled; -1
     * means there is no position yet, so the next in-range rate is placed without animation.
     */
    var lastAnimationValue: Int
    var lastHeartRate: Int

    /**
     * Read once when the view is created, whereas updateHeartRate asks the helper again on every
     * call.
     */
    val heartRateHighThreshold = HeartRateHelper.getMaxHeartRate()
    val heartRateLowThreshold = HeartRateHelper.getMinHeartRate()

    private var animator: ValueAnimator? = null

    init {
        lastHeartRate = -1
        lastAnimationValue = -1
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_heart_rate, this)
        heartRateText = view.findViewById<TextView>(R.id.tv_heart_rate)!!
        mHeartRateImageView = view.findViewById<ImageView>(R.id.iv_heart_rate)!!
    }

    /**
     * A rate of -1 shows "--" and leaves the background and icon tint as they were. A rate above
     * the high threshold gets the warning background; rates below the low threshold and rates in
     * range share the normal background and differ only in icon tint. Returns this for chaining.
     */
    fun setHeartRate(heartRate: Int): HeartRateView {
        if (heartRate == -1) {
            heartRateText.text = "--"
            heartRateText.setTextColor(Color.WHITE)
        } else {
            heartRateText.text = heartRate.toString()
            if (heartRate > heartRateHighThreshold) {
                setBackgroundResource(R.drawable.train_course_heart_rate_warn_bg)
                heartRateText.setTextColor(Color.WHITE)

                mHeartRateImageView.setColorFilter(Color.WHITE)
            } else if (heartRate < heartRateLowThreshold) {
                setBackgroundResource(R.drawable.train_course_heart_rate_bg)
                heartRateText.setTextColor(Color.WHITE)
                mHeartRateImageView.setColorFilter(Color.parseColor("#FFFFFF"))
            } else {
                setBackgroundResource(R.drawable.train_course_heart_rate_bg)
                heartRateText.setTextColor(Color.WHITE)
                mHeartRateImageView.setColorFilter(Color.parseColor("#FF4D6A"))
            }
        }

        return this
    }

    //containerHeight 可视高度 ；
    fun updateHeartRate(heartRate: Int, containerHeight: Int) {
        // A repeated rate returns without moving the view or touching a running animation.
        if (heartRate == lastHeartRate) {
            lastHeartRate = heartRate;
            return;
        }

        // The cast throws unless the parent is a ConstraintLayout; the same params object is
        // changed here and in the animation listener.
        val layout = layoutParams as ConstraintLayout.LayoutParams

        val maxHeartRate = HeartRateHelper.getMaxHeartRate()
        val minHeartRate = HeartRateHelper.getMinHeartRate()

        if (heartRate >= minHeartRate && heartRate <= maxHeartRate) {
            // Maps [min, max] linearly onto [0, containerHeight]. Example: with min 60, max 180
            // and height 600, a rate of 120 gives 60 / 120 * 600 = 300, so the top margin becomes
            // 600 - 300 = 300; the max rate gives margin 0 and the min rate gives 600.
            val animationValue =
                ((heartRate - minHeartRate).toFloat() / (maxHeartRate - minHeartRate).toFloat() * containerHeight).toInt()

            if (lastAnimationValue > -1) {
                // Cancels the previous animator first so two animators never write the margin at
                // once.
                animator?.let {
                    it.cancel()
                    animator = null
                }

                animator = ValueAnimator.ofInt(lastAnimationValue, animationValue).apply {
                    interpolator = LinearInterpolator()
                }

                animator?.addUpdateListener {
                    // Converts the offset from the bottom into a top margin on each frame;
                    // requestLayout applies the changed params.
                    layout.topMargin = containerHeight - (it.animatedValue as Int)
                    requestLayout()
                }

                animator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Records the target as the starting point for the next animation.
                        lastAnimationValue = animationValue
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })

                // 设置动画的持续时间为 500 毫秒
                animator?.duration = 500
                //这里需要设置动画作用的目标，从动画更新获取值！
                animator?.setTarget(this)
                animator?.start()
            } else {
                // The first placement, whether there was no position before or the previous rate
                // was out of range, jumps straight to the spot.
                layout.topMargin = containerHeight - animationValue
                lastAnimationValue = animationValue
            }

        } else {
            // An out-of-range rate parks the view at half the container height and clears the last
            // position, so the next in-range rate jumps instead of animating.
            layout.topMargin = containerHeight / 2
            lastAnimationValue = -1
        }

        lastHeartRate = heartRate
    }
}
