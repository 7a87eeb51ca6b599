/*
 * Dialog listener that holds one photo's list position and id, and when the dialog reports
 * cancellation asks BodyPhotoViewModel to delete that photo, then dismisses the dialog.
 */
package com.melranor.user.bodyrecord.viewmodel

import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener

internal class DeleteConfirmListener(
    private val model: BodyPhotoViewModel, private val position: Int, private val id: Long
) : ViaDialogListener {
    override fun onDialogOpened(dialog: ViaDialog) {
        dialog.dismissDialog()
    }

    override fun onDialogCancelled(dialog: ViaDialog) {
        model.deleteBodyPhoto(position, id)
        dialog.dismissDialog()
    }

    override fun onDialogClosed(dialog: ViaDialog) {

    }


}
