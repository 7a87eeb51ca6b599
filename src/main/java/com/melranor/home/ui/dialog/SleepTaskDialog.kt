/*
 * A centered dialog with a fade animation that announces a generated sleep report. The user can
 * either close it, which shows a toast, or open the sleep history route. As a DialogController it
 * can be shown by an outside queue through show, which is asked about visibility through
 * isShowing. That queue registers a DismissListener through setCallback, and the listener is
 * called only from onDismiss, so setCallback has to run before the dialog closes for the queue to
 * hear of it.
 */
package com.melranor.home.ui.dialog

import app.analytics.TrackUtil
import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.melranor.base.R
import com.melranor.base.util.AppContext
import com.melranor.home.R.layout
import com.melranor.home.databinding.HomeDialogSleepTaskBinding
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.viaui.utils.dpIntToPxByDensity
import dialog.DialogController
import dismiss.DismissListener
import router.Router
import toast.ToastUtil

class SleepTaskDialog: ViaAbstractDialog(), DialogController {

    private var listener: DismissListener? = null

    override fun initView(view: View) {
        val binding = HomeDialogSleepTaskBinding.bind(view)
        binding.close.setOnClickListener {
            dismiss()
            ToastUtil.makeText(AppContext.getContext(), "稍后可在健康中心\n查阅睡眠报告").show()
        }
        binding.btnShow.setOnClickListener {
            // Routing runs before dismiss, so the fragment's nullable context is passed while the
            // fragment is still attached.
            Router.build("/flutter/health/sleep_history").navigation(context)
            TrackUtil.trackEventMap("", mutableMapOf("title" to "睡眠报告已生成", "icon_name" to ""))
            dismiss()
        }

    }

    override fun layoutId(): Int {
        return layout.home_dialog_sleep_task
    }

    /**
     * isVisible is true only while the fragment is added, not hidden and its view is attached to a
     * window, so this reports false before showDialog has taken effect.
     */
    override fun isShowing(): Boolean {
        return isVisible
    }

    override fun setCallback(callback: DismissListener?) {
        listener = callback
    }

    // the window queue waits for this callback before it shows its next dialog
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun show(activity: Activity, manager: FragmentManager) {
        // The show event carries only the title, while the button's click event also carries
        // icon_name.
        TrackUtil.trackEventMap("", mutableMapOf("title" to "睡眠报告已生成"))
        showDialog(manager)
    }

    override fun horizontalPadding(): Int {
        // A 40 dp inset, converted to pixels with the display density.
        return 40.dpIntToPxByDensity()
    }

    override fun animationRes(): Int {
        return R.style.anim_fade
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }


}
