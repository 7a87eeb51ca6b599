/*
 * Handles the buttons of the wristband firmware dialog built in showOtaDialog. onDialogOpened only
 * dismisses. onDialogClosed dismisses and records "稍后提示". onDialogCancelled records "立即更新",
 * dismisses, and opens OtaActivity with the same UpgradeData.
 */
package com.melranor.home.ui.home

import app.analytics.TrackUtil
import com.melranor.bledevice.model.UpgradeData
import com.melranor.user.device.ui.OtaActivity
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener

class OtaDialogListener(private val activity: HomePageActivity,private val data:UpgradeData) :
    ViaDialogListener {
    override fun onDialogOpened(dialog: ViaDialog) {
        dialog.dismiss()
    }

    override fun onDialogClosed(dialog: ViaDialog) {
        dialog.dismiss()
        TrackUtil.trackEventMap(
            "c_popUps_534",
            mutableMapOf("title" to "智能腕带更新提醒", "icon_name" to "稍后提示")
        )
    }

    override fun onDialogCancelled(dialog: ViaDialog) {
        TrackUtil.trackEventMap(
            "c_popUps_534",
            mutableMapOf("title" to "智能腕带更新提醒", "icon_name" to "立即更新")
        )
        dialog.dismiss()
        OtaActivity.start(activity, data)
    }

}
