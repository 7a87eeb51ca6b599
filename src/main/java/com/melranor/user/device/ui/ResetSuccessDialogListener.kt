/*
 * All four callbacks overridden here simply dismiss the dialog, so tapping the positive button,
 * the negative button, the image or the close button closes it with no further action.
 */
package com.melranor.user.device.ui

import com.melranor.viaui.dialog.ViaImageDialog
import com.melranor.viaui.dialog.ViaImageDialogListener

class ResetSuccessDialogListener : ViaImageDialogListener {

    override fun onPositiveButtonClick(dialog: ViaImageDialog) {
        dialog.dismissDialog()
    }

    override fun onNegativeButtonClick(dialog: ViaImageDialog) {
        dialog.dismissDialog()
    }

    override fun onImageClick(dialog: ViaImageDialog) {
        dialog.dismissDialog()
    }

    override fun onCloseButtonClick(dialog: ViaImageDialog) {
        dialog.dismissDialog()
    }
}
