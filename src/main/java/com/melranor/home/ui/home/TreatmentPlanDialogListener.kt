/*
 * Handles the course plan dialog that HomePageActivity shows when loading2 turns true. The open
 * and cancel callbacks both call generateRoughPlan, with cancel passing true, then dismiss;
 * closing does nothing.
 */
package com.melranor.home.ui.home

import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener

class TreatmentPlanDialogListener(private val activity: HomePageActivity) : ViaDialogListener {
    override fun onDialogOpened(dialog: ViaDialog) {
        activity.mViewModel.generateRoughPlan()
        dialog.dismiss()
    }

    override fun onDialogClosed(dialog: ViaDialog) {

    }

    override fun onDialogCancelled(dialog: ViaDialog) {
        activity.mViewModel.generateRoughPlan(true)
        dialog.dismiss()
    }
}
