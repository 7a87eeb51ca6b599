/*
 * Points at the task-begin button with an animated finger one second after being shown, then
 * reports its own dismissal. Show posts a delayed call to showFinger, which adds a 100dp square
 * Lottie view to the train_top container near the button's screen position and plays it. The
 * callback attached to that animation removes the view and calls dismiss, which notifies the
 * stored listener once.
 */
package com.melranor.train.widget

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieAnimationView
import com.melranor.base.extension.DpUtil
import com.melranor.base.extension.getLocation
import com.melranor.base.util.SpUtil
import com.melranor.train.R

import animator.AnimationCallbacks
import guide.DismissListenerOwner
import dismiss.DismissCallback

@StabilityInferred(parameters = 0)
class GuideLottie : DismissListenerOwner {
    private var listener: DismissCallback? = null

    override val name: String
        get() = "GuideDialog"

    /**
     * If the btn_task_begin view is absent, the safe call schedules nothing, so no finger appears
     * and the listener is never notified.
     */
    override fun show(activity: Activity, fragmentManager: FragmentManager) {
        (activity.findViewById<TextView>(R.id.btn_task_begin))?.postDelayed({
            showFinger(activity, this)
        }, 1000)
    }

    override fun setListener(listener: DismissCallback?) {
        this.listener = listener
    }

    private fun showFinger(activity: Activity, guideDialog: GuideLottie) {
        // The delayed task may run after the activity has closed, so it stops before touching its
        // views.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val view: View = activity.findViewById<TextView>(R.id.btn_task_begin)
        val locationOnScreen: IntArray = view.getLocation()
        val layoutParams = RelativeLayout.LayoutParams(
                DpUtil.dp2px(activity, 100f), DpUtil.dp2px(activity, 100f)
        )
        // At density 2 with the button at y=500px, the top margin is 500 - 20 = 480px, and the
        // left margin adds 120px to the button's x.
        layoutParams.topMargin = locationOnScreen[1] - DpUtil.dp2px(activity, 10f)
        layoutParams.leftMargin = locationOnScreen[0] + DpUtil.dp2px(activity, 60f)
        val lottieView: LottieAnimationView = LottieAnimationView(activity)
        activity.findViewById<FrameLayout>(R.id.train_top).addView(lottieView, layoutParams)
        lottieView.setAnimation("home_top/begin_guide_finger/data.json")
        lottieView.addAnimatorListener(
                AnimationCallbacks({
                    activity.findViewById<FrameLayout>(R.id.train_top).removeView(lottieView)
                    guideDialog.dismiss()
                }, null)
        )
        lottieView.playAnimation()

        // The flag is saved as soon as playback starts, not when the animation finishes.
        SpUtil.getInstance().put("new_guide_show", true)
    }

    fun dismiss() {
        listener?.onDismiss()
        // Clearing the field makes any later dismiss call do nothing.
        listener = null
    }

}
