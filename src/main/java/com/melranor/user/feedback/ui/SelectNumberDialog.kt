/*
 * Non-cancelable dialog with three buttons, where two of them forward to a caller-supplied
 * Callback. Each button first dismisses the dialog and only then invokes its callback method. With
 * no callback set, all three buttons just close it.
 */
package com.melranor.user.feedback.ui

import android.view.View
import com.melranor.user.R
import com.melranor.user.databinding.UserDialogChooseNumberBinding
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.viaui.utils.dpIntToPx

class SelectNumberDialog : ViaAbstractDialog() {

    private var callback: Callback? = null

    override fun layoutId(): Int = R.layout.user_dialog_choose_number

    override fun windowHeight(): Int = 177.dpIntToPx()

    /**
     * Set this before the user can press a button; a later call replaces any earlier callback.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun initView(view: View) {
        // Back presses and outside taps no longer close it, so a button is the only way out.
        isCancelable = false
        val binding = UserDialogChooseNumberBinding.bind(view)
        binding.btnCall.setOnClickListener(::onConfirmClick)
        binding.btnCopy.setOnClickListener(::onAltClick)
        binding.btnCancel.setOnClickListener(::onCloseClick)
    }

    private fun onConfirmClick(view: View) {
        dismissDialog()
        callback?.call()
    }

    private fun onAltClick(view: View) {
        dismissDialog()
        callback?.onAlt()
    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    /**
     * call is fired by btnCall and onAlt by btnCopy; the cancel button has no callback.
     */
    interface Callback {
        fun call()
        fun onAlt()
    }

    companion object {
        fun newInstance(): SelectNumberDialog = SelectNumberDialog()
    }
}
