/*
 * Builds a BloodPressureDialog on a real fragment manager and recreates the activity, so the
 * fragment manager brings the dialog back as a new instance. It then closes that restored instance
 * and checks that none of that type is left.
 */
package com.melranor.train.widget

import androidx.fragment.app.FragmentActivity
import com.melranor.patient.AppDriver
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandInRule

/** The blood pressure notice (BloodPressureDialog) that the system restores with a recreated activity closes like the first one. */
@RunWith(RobolectricTestRunner::class)
class BloodPressureDialogTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
    }

    @Test
    fun theRestoredNoticeClosesWithoutItsBuilder() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        BloodPressureDialog.create { fm = controller.get().supportFragmentManager }
        AppDriver.idle()
        // recreate() tears the activity down and builds a new one, so the dialog found afterwards
        // comes from saved state rather than from the create block.
        controller.recreate()
        AppDriver.idle()
        val fm = controller.get().supportFragmentManager
        fm.fragments.filterIsInstance<BloodPressureDialog>().single().dismissDialog()
        AppDriver.idle()
        assertEquals(0, fm.fragments.filterIsInstance<BloodPressureDialog>().size)
    }
}
