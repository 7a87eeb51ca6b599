/*
 * Dismisses the dialog on every one of its four callbacks, so the battery-low notice from
 * OtaActivity.showBatteryLowDialog only ever closes and starts nothing.
 */
package com.melranor.user.device.ui

import com.melranor.viaui.dialog.ViaImageDialog
import com.melranor.viaui.dialog.ViaImageDialogListener

class BatteryLowDialogListener : ViaImageDialogListener {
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
