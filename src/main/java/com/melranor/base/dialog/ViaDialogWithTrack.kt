/*
 * Extends ViaDialog to time how long it is on screen, report enter and leave events through
 * TrackUtil, and pass dismissal on to a DismissListener. The companion factories configure a
 * TrackDialogBuilder through a lambda and attach it. showDialog stamps the enter time, and
 * dismissDialog stamps the leave time and duration. Events are sent only when the stored
 * LAGREE_AGREEMENT_V2 boolean is true and the builder has both a category and a name.
 */
package com.melranor.base.dialog

import app.analytics.TrackUtil
import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.melranor.base.util.KvStore
import com.melranor.viaui.dialog.ViaDialog
import dialog.DialogController
import dismiss.DismissListener

open class ViaDialogWithTrack : ViaDialog(), DialogController {

    private var dismissListener: DismissListener? = null
    /**
     * Stays -1 until showDialog runs; dismissDialog subtracts it, so showing must come first for a
     * meaningful duration.
     */
    private var enterTime: Long = -1L
    private var leaveTime: Long = -1L
    private var durationMillis: Long = 0L

    companion object {
        /**
         * Only builds and attaches the builder; nothing is shown or timed until showDialog or show
         * is called.
         */
        fun create(builderAction: TrackDialogBuilder.() -> Unit): ViaDialogWithTrack {
            val builder = TrackDialogBuilder.newBuilder()
            builder.builderAction()
            val track = ViaDialogWithTrack()
            track.setDialogBuilder(builder)
            return track
        }

        // builds the dialog and shows it right away with the builder's fragment manager
        fun createDialog(builderAction: TrackDialogBuilder.() -> Unit): ViaDialog {
            val builder = TrackDialogBuilder.newBuilder()
            builder.builderAction()
            val track = ViaDialogWithTrack()
            track.setDialogBuilder(builder)
            track.showDialog(builder.fragmentManager)
            return track
        }

        // the name most callers show it by
        fun show(builderAction: TrackDialogBuilder.() -> Unit): ViaDialog = createDialog(builderAction)
    }

    /**
     * The activity is ignored; routing through showDialog keeps timing and tracking.
     */
    override fun show(activity: Activity, manager: FragmentManager) {
        showDialog(manager)
    }


    class TrackDialogBuilder : ViaDialog.Builder() {
        var eventCategory: String = ""
        var eventName: String = ""
        /**
         * Sent unchanged with both the enter and the leave event.
         */
        var extras: Map<String, String> = LinkedHashMap()

        companion object {
            fun newBuilder(): TrackDialogBuilder = TrackDialogBuilder()
        }
    }

    override fun setCallback(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun dismissAllowingStateLoss() {
        // When a dialog exists, the parent dismissal reaches onDismiss, which notifies the listener.
        val hadDialog = dialog != null
        super.dismissAllowingStateLoss()
        if (!hadDialog) {
            dismissListener?.onDismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun dismissDialog() {
        super.dismissDialog()
        leaveTime = System.currentTimeMillis()
        // Example: shown at 1000 ms and dismissed at 4500 ms gives a duration of 3500 ms; times
        // are recorded even when the flag is false.
        durationMillis = leaveTime - enterTime
        if (KvStore.instance.getBoolean("LAGREE_AGREEMENT_V2", false)) {
            trackLeave()
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        super.showDialog(fragmentManager)
        // Stamped before trackEnter, which reads enterTime.
        enterTime = System.currentTimeMillis()
        if (KvStore.instance.getBoolean("LAGREE_AGREEMENT_V2", false)) {
            trackEnter()
        }
    }

    fun trackEnter() {
        (getDialogBuilder() as? TrackDialogBuilder)?.let {
            if (it.eventName.isNotEmpty() && it.eventCategory.isNotEmpty()) {
                TrackUtil.trackEnter(it.eventCategory, it.eventName, enterTime, it.extras)
            }
        }
    }

    fun trackLeave() {
        (getDialogBuilder() as? TrackDialogBuilder)?.let {
            if (it.eventName.isNotEmpty() && it.eventCategory.isNotEmpty()) {
                TrackUtil.trackLeave(it.eventCategory, it.eventName, leaveTime, durationMillis, it.extras)
            }
        }
    }

    override fun isShowing(): Boolean {
        // Uses Fragment visibility, so it is false before the fragment is added or once it is
        // hidden.
        return super.isVisible()
    }

    // the name callers queue it under in WindowQueue: the fragment tag it is shown under
    fun dialogTag(): String = getTrackTag()

    // the fragment tag it is shown under, which WindowQueue matches against the window's name
    open fun getTrackTag(): String = javaClass.simpleName
    /**
     * Subclasses rename the tag by overriding getTrackTag; this property and dialogTag() both
     * follow it.
     */
    override val dialogTag: String get() = getTrackTag()
}
