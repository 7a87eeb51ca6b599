/*
 * Gives ViaDialogWithTrack a factory. create makes a fresh TrackDialogBuilder, lets the caller's
 * lambda configure it, then attaches it to a new dialog and returns that dialog.
 */
package com.melranor.home.ui.home

import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.dialog.ViaDialogWithTrack.TrackDialogBuilder

class BleOtaDialog : ViaDialogWithTrack() {

    companion object {
        fun create(builder: TrackDialogBuilder.() -> Unit): BleOtaDialog {
            val trackDialogBuilder = TrackDialogBuilder.newBuilder()
            builder(trackDialogBuilder)
            val bleOtaDialog = BleOtaDialog()
            bleOtaDialog.setDialogBuilder(trackDialogBuilder)
            return bleOtaDialog
        }
    }

}
