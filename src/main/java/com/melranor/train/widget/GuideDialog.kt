/*
 * Fits the two-step today-training guide from CourseGuideHelper into the IWindow interface. show
 * hands the helper the fragment, both step views and the current dismiss listener. dismiss only
 * notifies that listener.
 */
package com.melranor.train.widget

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melranor.base.popmanager.interfaces.IWindow
import com.melranor.base.popmanager.listener.OnWindowDismissListener
import com.melranor.train.course.ui.CourseGuideHelper

class GuideDialog(
    private val fragment: Fragment,
    private val viewStepOne: View,
    private val viewStepTwo: View
) : IWindow {


    override fun getClassName(): String = "GuideDialog"

    /**
     * Always reports not showing.
     */
    override fun isShowing(): Boolean = false

    override fun show(activity: Activity, manager: FragmentManager) {
        CourseGuideHelper.showTodayTrain(
            fragment,
            viewStepOne,
            viewStepTwo,
            onWindowDismissListener
        )
    }

    /**
     * Must be set before show, which passes the value it holds at that moment.
     */
    private var onWindowDismissListener: OnWindowDismissListener? = null

    override fun setOnWindowDismissListener(onWindowDismissListener: OnWindowDismissListener?) {
        this.onWindowDismissListener = onWindowDismissListener
    }

    override fun dismiss() {
        // Does not hide the guide; it only tells the listener.
        onWindowDismissListener?.onDismiss()
    }
}
