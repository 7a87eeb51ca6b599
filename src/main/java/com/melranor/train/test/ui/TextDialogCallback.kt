/*
 * Adapts the three ViaDialog events to caller-supplied actions. Each handler works in the same
 * order: dismiss the dialog, run its action, and then reapply immersive bars on the activity.
 */
package com.melranor.train.test.ui

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener

/**
 * The constructor order (opened, activity, cancelled, closed) differs from the handler order
 * below, so positional callers must follow it exactly.
 */
class TextDialogCallback(
    private val onOpenedAction: () -> Unit,
    private val activity: CourseTrainActivity,
    private val onCancelledAction: () -> Unit,
    private val onClosedAction: () -> Unit
) : ViaDialogListener {

    /**
     * The dialog is dismissed as soon as it reports opened, before onOpenedAction runs.
     */
    override fun onDialogOpened(dialog: ViaDialog) {
        dialog.dismissDialog()
        onOpenedAction.invoke()

        // The bars are reapplied after the action, so the status and navigation bars end up
        // transparent and hidden whatever the action changed.
        ImmersionBar.with(activity)
            .transparentStatusBar()
            .transparentNavigationBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    /**
     * The closed event dismisses the dialog, then runs onClosedAction.
     */
    override fun onDialogClosed(dialog: ViaDialog) {
        dialog.dismissDialog()
        onClosedAction.invoke()

        ImmersionBar.with(activity)
            .transparentStatusBar()
            .transparentNavigationBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    /**
     * The cancel event dismisses the dialog, then runs onCancelledAction.
     */
    override fun onDialogCancelled(dialog: ViaDialog) {
        dialog.dismissDialog()
        onCancelledAction.invoke()

        ImmersionBar.with(activity)
            .transparentStatusBar()
            .transparentNavigationBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }
}
