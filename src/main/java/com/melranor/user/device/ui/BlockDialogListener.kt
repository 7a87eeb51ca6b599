/*
 * Dismisses the dialog on every one of its four callbacks; OtaActivity shows it when back is
 * pressed mid-update, so closing it leaves the screen open.
 */
package com.melranor.user.device.ui

import com.melranor.viaui.dialog.ViaImageDialog
import com.melranor.viaui.dialog.ViaImageDialogListener

class BlockDialogListener : ViaImageDialogListener {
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
