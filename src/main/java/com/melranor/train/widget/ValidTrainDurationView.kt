/*
 * Shows a mm:ss training-duration badge that slides down into view and slides back up to hide.
 * show and hide each replace the single animator with a new 300 ms translationY animation. Only
 * hide attaches a listener, which marks the view INVISIBLE when the animation ends. show reads
 * that listener to tell a hide still in progress from a settled visible state.
 */
package com.melranor.train.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melranor.train.R
import java.util.Formatter

class ValidTrainDurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds only the latest slide animation. A running animator with listeners means a hide is
     * underway.
     */
    private var animator: ObjectAnimator? = null
    private var seconds: Int = 0
    private var minutes: Int = 0

    private val durationText: TextView
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_valid_train_duration, this, true)
        durationText = findViewById<TextView>(R.id.valid_time)!!
    }


    fun show() {

        // A hide in progress leaves the view VISIBLE, so without this check show would return
        // early and the view would still end up hidden.
        val hiding = animator?.isRunning == true && !animator?.listeners.isNullOrEmpty()
        if(visibility== View.VISIBLE && !hiding) return

        setVisibility(View.VISIBLE)
        durationText.text = Formatter().format("%02d:%02d", minutes, seconds).toString()
        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // make the just-shown view INVISIBLE.
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator = null
        animator = ObjectAnimator.ofFloat(this, "translationY", -300f, 0f).apply {
            duration = 300
        }
        animator?.start()
    }

    fun hide() {
        // Also skips when a hide is running, because the view stays VISIBLE until that animation
        // ends.
        if(visibility== View.INVISIBLE) return
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator = null
        animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -300f).apply {
            duration = 300
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setVisibility(View.INVISIBLE)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        animator?.start()
    }


    /**
     * For example, 3725 seconds gives seconds 5 and minutes 62 % 60 = 2, showing "02:05". Whole
     * hours are dropped.
     */
    fun setDuration(duration: Int){
        seconds = duration % 60
        minutes = duration / 60 % 60
        durationText.text = Formatter().format("%02d:%02d", minutes, seconds).toString()
    }


}
