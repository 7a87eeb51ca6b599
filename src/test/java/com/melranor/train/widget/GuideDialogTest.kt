/*
 * Drives GuideDialog through its two guide pages on a real activity and counts calls to its
 * window-dismiss listener. Clicking the first page's action button must remove that page with no
 * dismissal. Clicking the second page's button must remove it with exactly one dismissal, and a
 * second show must put up no first page. Buttons are looked up in the window's decor view.
 */
package com.melranor.train.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melranor.patient.AppDriver
import com.melranor.train.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandInRule

/** The course guide (GuideDialog → CourseGuideHelper → NewbieGuide) shows its two pages in turn, tells the popup manager when both are gone, and shows once. */
@RunWith(RobolectricTestRunner::class)
class GuideDialogTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    @Test
    fun twoPagesInTurnThenDismissedAndNotShownAgain() {
        // Clears the NewbieGuide preference file so the first show starts with no stored record.
        AppDriver.app.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit().clear().commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val today = View(activity)
        val start = View(activity)
        // Both anchor views go into the content view so they are attached to the window the guide
        // is shown over.
        activity.setContentView(LinearLayout(activity).apply { addView(today); addView(start) })
        val fragment = Fragment()
        // commitNow attaches the fragment before the guide is built with it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "course").commitNow()
        var dismissed = 0
        val guide = GuideDialog(fragment, today, start)
        guide.setOnWindowDismissListener { dismissed++ }
        val decor = activity.window.decorView

        guide.show(activity, activity.supportFragmentManager)
        AppDriver.idle()
        decor.findViewById<View>(R.id.btn_guide1_action)!!.performClick()
        assertNull(decor.findViewById(R.id.btn_guide1_action))
        assertEquals(0, dismissed)
        decor.findViewById<View>(R.id.btn_guide2_action)!!.performClick()
        assertNull(decor.findViewById(R.id.btn_guide2_action))
        assertEquals(1, dismissed)

        guide.show(activity, activity.supportFragmentManager)
        AppDriver.idle()
        assertNull(decor.findViewById(R.id.btn_guide1_action))
    }
}
