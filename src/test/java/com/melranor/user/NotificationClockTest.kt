/*
 * Opens the reminder dialog through the user service over the settings page, picks a second
 * weekday and confirms. It then checks what UserHealthBackend stored under the user's alarm key.
 * The wait ends once the app sets the enable flag in KvStore, which is why the flag is cleared
 * first.
 */
package com.melranor.user

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.melranor.base.util.KvStore
import com.melranor.patient.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import user.NotificationClockService
import java.util.Calendar

/** The user service's training reminder (as the hub's reminder prompt opens it): today and a day picked are saved at the hour shown, and the reminder counts as set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationClockTest {

    @Test
    fun theReminderSavesTodayAndThePickedDayAtTheShownHour() {
        val user = UserHealthBackend.startApp()
        KvStore.getInstance().remove("train_notification_clock_enable")
        Router.build("/user/setting").navigation()
        // The settings activity serves only as the host whose fragment manager shows the dialog.
        val host = AppDriver.followNext() as FragmentActivity

        // Read before the dialog opens; the assertion below also accepts the hour at check time in
        // case the test crosses into the next hour.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        (Router.build("/user/service").navigation() as NotificationClockService).showNotificationClock(host.supportFragmentManager)
        AppDriver.idle()
        // Picks Monday, or Tuesday when today is Monday, so the picked day is never today; on a
        // Wednesday, today is 4 and the expected list is [4, 2].
        val (picked, id) = if (today == Calendar.MONDAY) Calendar.TUESDAY to "tuesday" else Calendar.MONDAY to "monday"
        AppDriver.settle()
        AppDriver.tap(host, id)
        AppDriver.settle()
        AppDriver.tap(host, "btn_train_notification_dialog_confirm")

        val key = "alarm_" + user.id
        AppDriver.waitFor(20_000) { KvStore.getInstance().getBoolean("train_notification_clock_enable", false) }
        // The saved entry is read from the backend's settings map and cast to a map so its fields
        // can be looked up.
        val saved = UserHealthBackend.data.settings[key] as Map<*, *>
        assertEquals(listOf(today, picked), saved["dayOfWeekList"])
        assertEquals(1, saved["enable"])
        assertTrue(saved["exeHour"] == hour || saved["exeHour"] == Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        assertEquals(0, saved["exeMinute"])
        assertTrue(KvStore.getInstance().getBoolean("train_notification_clock_enable", false))
    }
}
