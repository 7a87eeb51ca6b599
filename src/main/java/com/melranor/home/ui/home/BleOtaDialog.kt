package com.melranor.home.ui.home

import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.dialog.ViaDialogWithTrack.TrackDialogBuilder

class BleOtaDialog : ViaDialogWithTrack() {

    companion object {
        fun create(builder: TrackDialogBuilder.() -> Unit): BleOtaDialog {
            val trackDialogBuilder = TrackDialogBuilder.create()
            builder(trackDialogBuilder)
            val bleOtaDialog = BleOtaDialog()
            bleOtaDialog.setBuilder(trackDialogBuilder)
            return bleOtaDialog
        }
    }

    override fun getDialogTag(): String {
        return ""
    }

}
