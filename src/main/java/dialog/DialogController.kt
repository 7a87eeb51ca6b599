package dialog

import android.app.Activity
import androidx.fragment.app.FragmentManager
import dismiss.DismissListener

/**
 * Dialogs are shown through both an activity and a fragment manager.
 */
interface DialogController {

    fun show2(activity: Activity, fragmentManager: FragmentManager)

    fun dismiss()

    fun setCallback(listener: DismissListener?)

    val isShowing: Boolean

    val tag: String
}
