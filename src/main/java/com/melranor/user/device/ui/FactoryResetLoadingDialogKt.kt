/*
 * Shows a centered image dialog with a rounded top that cannot be cancelled; its only listener,
 * ResetSuccessDialogListener, closes it on any button or image tap, and Java callers find the
 * function in class FactoryResetLoadingDialogKt.
 */
@file:JvmName("FactoryResetLoadingDialogKt")

package com.melranor.user.device.ui

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.melranor.user.R
import com.melranor.viaui.dialog.ViaImageDialog

fun showResetSuccessDialog(fr: FragmentManager) {
    ViaImageDialog.show {
        fragmentManager = fr
        cancelable = false
        imageRes = R.drawable.user_icon_reset_success
        topRounded = true
        title = "\u6062\u590d\u6210\u529f"
        content = "\u60a8\u7684\u624b\u73af\u5df2\u6062\u590d\u5230\u51fa\u5382\u8bbe\u7f6e"
        gravity = Gravity.CENTER
        positiveText = "\u6211\u77e5\u9053\u4e86"
        listener =
            ResetSuccessDialogListener()
    }
}
