package com.melranor.user.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows a whole number by counting up from 0 to it over the given time; a duration of 0, or text
 * that is no whole number, is shown at once.
 */
class NumberDanceTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var animator: ValueAnimator? = null

    fun animateText(value: String?, duration: Long) {
        animator?.cancel()
        val target = value?.toIntOrNull()
        if (target == null || duration <= 0) {
            text = value
            return
        }
        animator = ValueAnimator.ofInt(0, target).setDuration(duration).apply {
            addUpdateListener { text = it.animatedValue.toString() }
            start()
        }
    }
}
