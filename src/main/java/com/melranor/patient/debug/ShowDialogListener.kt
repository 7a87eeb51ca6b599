/*
 * Handles the unbind confirmation dialog. Opening or cancelling the dialog dismisses it, and
 * closing it does nothing.
 */
package com.melranor.patient.debug

import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener

class ShowDialogListener : ViaDialogListener {

    override fun onDialogOpened(dialog: ViaDialog) {
        dialog.dismissDialog()
    }

    override fun onDialogCancelled(dialog: ViaDialog) {
        dialog.dismissDialog()
    }

    /**
     * Intentionally empty: closing triggers no action.
     */
    override fun onDialogClosed(dialog: ViaDialog) {
    }
}
