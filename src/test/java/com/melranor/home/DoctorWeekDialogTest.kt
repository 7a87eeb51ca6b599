/*
 * Shows DoctorWeekDialog over a plain AppCompatActivity with fixed report data, then drives its
 * two buttons by their text. show initialises tracking, KvStore and the router, which both tests
 * need, and idles until the dialog is up. One test checks the shown texts and the
 * WeekRecordActivity launch; the other polls the backend for a weekly_report_later record. Both
 * expect the dialog closed afterwards.
 */
package com.melranor.home

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.melranor.base.util.KvStore
import com.melranor.health.consultant.ui.WeekRecordActivity
import com.melranor.home.data.WeeklyReportData
import com.melranor.home.ui.dialog.DoctorWeekDialog
import com.melranor.home.viewmodel.HomePageViewModel
import com.melranor.patient.AppDriver
import com.melranor.track.TrackInit
import com.melranor.user.UserHealthBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/**
 * The hub's weekly doctor report dialog: it shows the doctor and the report's week; "查看周报" opens
 * the week record (/health/weekRecord), "稍后再看" puts the report off at the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoctorWeekDialogTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun show(): Pair<AppCompatActivity, DoctorWeekDialog> {
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The test expects the doctor's name, 3 and both dates among the dialog's texts; the empty
        // second field is not checked.
        val dialog = DoctorWeekDialog(HomePageViewModel(), WeeklyReportData("王医生", "", 3, "12-07", "12-13"))
        dialog.show(activity, activity.supportFragmentManager)
        AppDriver.idle()
        return activity to dialog
    }

    @Test
    fun theReportOpensTheWeekRecord() {
        val (activity, dialog) = show()
        val root = AppDriver.dialog(activity)!!
        // containsAll ignores order and any extra texts in the dialog.
        assertTrue(AppDriver.texts(root).containsAll(listOf("王医生", "3", "12-07", "12-13")))

        AppDriver.click(activity, "查看周报")
        assertEquals(WeekRecordActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertFalse(dialog.isShowing())
    }

    @Test
    fun readLaterPutsTheReportOff() {
        // A backend user is made first, since its weekly_report_later records are what this test
        // reads.
        val user = UserHealthBackend.newUser()
        val (activity, dialog) = show()
        AppDriver.click(activity, "稍后再看")
        val until = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper every 20 ms, until the record left by the
        // button's request appears.
        while (UserHealthBackend.records(user, "weekly_report_later").isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, UserHealthBackend.records(user, "weekly_report_later").size)
        assertFalse(dialog.isShowing())
    }
}
