package dialog

import android.app.Activity
import androidx.fragment.app.FragmentManager
import dismiss.DismissListener

/**
 * Dialogs are shown through both an activity and a fragment manager.
 */
interface DialogController {

    fun show(activity: Activity, fragmentManager: FragmentManager)

    fun dismiss()

    fun setCallback(listener: DismissListener?)

    fun isShowing(): Boolean

    /** The fragment tag the dialog is shown under (Fragment.getTag for fragment dialogs). */
    fun getTag(): String?
}
