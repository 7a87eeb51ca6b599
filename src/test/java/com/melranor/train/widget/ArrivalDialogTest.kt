/*
 * Checks that an ArrivalDialog shown on a FragmentActivity calls its window-dismiss listener
 * exactly once when its positive button is clicked. The listener only counts the calls it gets.
 */
package com.melranor.train.widget

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.melranor.patient.AppDriver
import com.melranor.train.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The arrival dialog tells the popup manager once when its button closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArrivalDialogTest {

    @Test
    fun closingItTellsThePopupManagerOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ArrivalDialog()
        var dismissed = 0
        dialog.setOnWindowDismissListener { dismissed++ }

        dialog.show(activity, activity.supportFragmentManager)
        AppDriver.idle()
        // Idling after show lets the dialog's views exist before the button is looked up. Idling
        // after the click lets the dismissal finish before the count is read.
        dialog.requireDialog().findViewById<View>(R.id.btn_positive)!!.performClick()
        AppDriver.idle()

        assertEquals(1, dismissed)
    }
}
