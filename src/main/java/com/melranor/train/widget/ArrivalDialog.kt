/*
 * A centered, fading dialog whose one positive button dismisses it. It also acts as an IWindow, so
 * a popup manager can show it and learn when it is gone. The manager's listener is called from
 * onDismiss once a dialog exists, or from dismissAllowingStateLoss when none was created yet.
 */
package com.melranor.train.widget

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.melranor.base.util.dp2px
import com.melranor.base.popmanager.interfaces.IWindow
import com.melranor.base.popmanager.listener.OnWindowDismissListener
import com.melranor.train.R
import com.melranor.train.databinding.ArrivalDialogBinding
import com.melranor.viaui.dialog.ViaAbstractDialog

class ArrivalDialog : ViaAbstractDialog() ,IWindow {

    /**
     * Set in initView; reading it before the view exists throws.
     */
    private lateinit var binding: ArrivalDialogBinding

    override fun getClassName(): String = "ArrivalDialog"
    /**
     * Follows the fragment's visibility, not the dialog's.
     */
    override fun isShowing(): Boolean = isVisible

    override fun layoutId(): Int = R.layout.arrival_dialog

    override fun initView(view: View) {
        binding = ArrivalDialogBinding.bind(view)
        binding.btnPositive.setOnClickListener {
            dismissDialog()
        }
    }

    override fun animationRes(): Int {
        return com.melranor.base.R.style.anim_fade
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun horizontalPadding(): Int {
        // 32 dp on each side, converted to pixels for this screen.
        return requireContext().dp2px(32f)
    }

    private var onWindowDismissListener: OnWindowDismissListener? = null

    override fun setOnWindowDismissListener(onWindowDismissListener: OnWindowDismissListener?) {
        this.onWindowDismissListener = onWindowDismissListener
    }

    override fun show(activity: Activity, manager: FragmentManager) {
        // The activity is unused; only the FragmentManager is needed to show it.
        showDialog(manager)
    }

    /**
     * Notifies the dismiss listener on this path only when no dialog was created yet: otherwise
     * DialogFragment calls onDismiss, which notifies it.
     */
    override fun dismissAllowingStateLoss() {
        // Checked before super so the choice reflects the state at the time of the call.
        val created = dialog != null
        super.dismissAllowingStateLoss()
        if (!created) onWindowDismissListener?.onDismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismissal handling.
        onWindowDismissListener?.onDismiss()
    }
}
