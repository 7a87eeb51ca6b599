/*
 * Handles the confirm dialog opened by OtaActivity.showOtaDialog. Every callback dismisses it, and
 * only the positive button goes on to check battery level and connection before starting the
 * upgrade through the activity's view model.
 */
package com.melranor.user.device.ui

import android.view.WindowManager
import android.widget.Toast
import com.melranor.base.util.AppContext
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.user.R
import com.melranor.viaui.dialog.ViaImageDialog
import com.melranor.viaui.dialog.ViaImageDialogListener
import toast.ToastUtil

class OtaDialogListener(private val activity: OtaActivity) : ViaImageDialogListener {
    override fun onPositiveButtonClick(dialog: ViaImageDialog) {
        dialog.dismissDialog()

        // Too little battery left on the band to start the upgrade
        if (BleDeviceManager.lastIndex in 0..20) {
            // The range is inclusive: a lastIndex of 20 opens the battery-low dialog, 21 passes,
            // and any negative value skips this check entirely.
            activity.showBatteryLowDialog()
            return
        }

        val status = BleDeviceManager.status

        // Any status other than CONNECTED ends here with a toast, and nothing is started.
        if (status != BleStatus.CONNECTED) {
            ToastUtil.makeText(
                AppContext.get(),
                R.layout.via_layout_left_icon,
                "智能腕带未连接，请先连接腕带",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Keeps the display on from the moment the upgrade is requested.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity.mViewModel.ota()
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
