@file:JvmName("FactoryResetLoadingDialogKt")

package com.melranor.user.device.ui

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.melranor.user.R
import com.melranor.viaui.dialog.ViaImageDialog

/**
 * The dialog is shown non-cancelable, so closing relies on ResetSuccessDialogListener, which
 * dismisses on every control.
 */
fun showResetSuccessDialog(fr: FragmentManager) {
    ViaImageDialog.show {
        setFragmentManager(fr)
        setCancelable(false)
        setImageRes(R.drawable.user_icon_reset_success)
        setTopRounded(true)
        setTitle("\u6062\u590d\u6210\u529f")
        setContent("\u60a8\u7684\u624b\u73af\u5df2\u6062\u590d\u5230\u51fa\u5382\u8bbe\u7f6e")
        setGravity(Gravity.CENTER)
        setPositiveText("\u6211\u77e5\u9053\u4e86")
        setListener(
            ResetSuccessDialogListener()
        )
    }
}
