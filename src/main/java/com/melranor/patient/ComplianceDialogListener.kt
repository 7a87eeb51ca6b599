/*
 * Reacts to the splash compliance dialog. Closing it finishes the splash activity and leaves the
 * agreement flag unset, so the dialog returns on the next launch. Cancelling it stores the flag,
 * starts tracking, routes onward, runs startup and logs an acceptance event.
 */
package com.melranor.patient

import app.analytics.TrackUtil
import com.melranor.base.util.KvStore
import com.melranor.patient.startup.StartUpActivity
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import event.PageEvent

class ComplianceDialogListener(private val activity: SplashActivity) : ViaDialogListener {

    override fun onDialogOpened(dialog: ViaDialog) {
    }

    override fun onDialogClosed(dialog: ViaDialog) {
        dialog.dismissDialog()
        activity.finish()
    }

    override fun onDialogCancelled(dialog: ViaDialog) {
        dialog.dismissDialog()
        // The flag is stored before initTracking because initTracking reads it and skips all setup
        // while it is false.
        KvStore.FACTORY.instance.putBoolean("LAGREE_AGREEMENT_V2", true)
        (activity.application as MelranorApp).initTracking()
        activity.runLoginRoute()
        StartUpActivity.startup(activity);

        TrackUtil.trackEventData(
            PageEvent.Builder()
                .pageName("welcomePage")
                .eventId("c_agreeLogin_287").build()
        )
    }

}
