/*
 * A tracked dialog tagged "BleRecoveryDialog". build runs the caller's block on a fresh
 * TrackDialogBuilder and then attaches that builder to a new dialog.
 */
package com.melranor.bledevice.util

import com.melranor.base.dialog.ViaDialogWithTrack

class WalkRecoveryTipsDialog : ViaDialogWithTrack() {

    override fun getTrackTag(): String {
        return "BleRecoveryDialog"
    }

    companion object {
        fun build(builder: ViaDialogWithTrack.TrackDialogBuilder.() -> Unit): WalkRecoveryTipsDialog {
            val trackBuilder = ViaDialogWithTrack.TrackDialogBuilder.newBuilder()
            builder.invoke(trackBuilder)
            val walkRecoveryDialog = WalkRecoveryTipsDialog()
            walkRecoveryDialog.setDialogBuilder(trackBuilder)
            return walkRecoveryDialog
        }

    }
}
