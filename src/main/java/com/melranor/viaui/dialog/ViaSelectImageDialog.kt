/*
 * Dialog with three buttons, each of which dismisses it first. The take-photo button then calls
 * the callback's onConfirm, the select-from-album button calls onCancel, and the cancel button
 * only dismisses. initView turns cancelable off. The callback is optional and is set either
 * directly or through createWithCallback.
 */
package com.melranor.viaui.dialog

import android.view.View
import com.melranor.viaui.R
import com.melranor.viaui.databinding.ImageDialogChooseBinding
import com.melranor.viaui.utils.dpFloatToPx

public class ViaSelectImageDialog : ViaAbstractDialog() {


    private var callback: Callback? = null

    companion object {
        fun create(): ViaSelectImageDialog {
            return ViaSelectImageDialog()
        }

        fun createWithCallback(callback: Callback): ViaSelectImageDialog {
            return ViaSelectImageDialog().apply { setCallback(callback) }
        }
    }


    private fun onConfirmClick(view: View) {
        dismissDialog()
        callback?.onConfirm()
    }

    private fun onCancelClick(view: View) {
        dismissDialog()
        callback?.onCancel()
    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    /**
     * Window height given to the base dialog: 178dp converted to pixels.
     */
    override fun windowHeight(): Int = 178f.dpFloatToPx()

    override fun layoutId(): Int = R.layout.image_dialog_choose

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    override fun initView(view: View) {
        setCancelable(false)
        val binding = ImageDialogChooseBinding.bind(view)

        binding.btTakePhoto.setOnClickListener(::onConfirmClick)
        binding.btSelectFromAlbum.setOnClickListener(::onCancelClick)
        binding.btCancel.setOnClickListener(::onCloseClick)
    }


}
