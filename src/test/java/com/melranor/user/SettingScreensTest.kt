/*
 * Checks the pages the settings hub opens, under Robolectric and against the test backend. Each
 * test first calls UserHealthBackend.startApp, which logs in a fresh user and sets up routing and
 * the key-value store. openFromHub then routes to /user/setting, follows the started hub, taps a
 * row and follows again to reach the page under test. Asynchronous results are polled with until,
 * which settles the main thread between tries. The assertions then read views, the backend's saved
 * settings, the recorded started intent or the clipboard.
 */
package com.melranor.user

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import com.melranor.base.util.KvStore
import com.melranor.common.push.PushConstants
import com.melranor.patient.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/** The pages the settings hub (/user/setting) opens: system settings, about, contact us. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingScreensTest {

    /**
     * A getter rather than a stored value, so each access returns the application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the settings hub by its route and taps the row with this id; returns the page it opens. */
    private fun openFromHub(row: String): Activity {
        Router.build("/user/setting").navigation()
        // The route only starts the hub; followNext builds and returns it, and the !! fails the
        // test at once if nothing was started.
        val hub = AppDriver.followNext()!!
        AppDriver.tap(hub, row)
        // The tapped row starts a second activity, so the caller gets the child page and not the
        // hub.
        return AppDriver.followNext()!!
    }

    /**
     * Polls check, settling between tries, and gives up silently after twenty seconds; the
     * caller's assert that follows turns a timeout into an ordinary failure.
     */
    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) AppDriver.settle()
    }

    @Test
    fun systemSettingsShowTheSavedReminderAndTurnItOff() {
        val user = UserHealthBackend.startApp()
        // The reminder is stored per user, so the key carries this test's fresh user id.
        val key = "alarm_" + user.id
        // Seeds an enabled reminder (enable 1) before the page opens, so the page must load it
        // from the backend to show the switch on.
        UserHealthBackend.data.settings[key] = mapOf("dayOfWeekList" to listOf(1, 3), "enable" to 1, "exeHour" to 19, "exeMinute" to 30)
        val page = openFromHub("ll_sys_setting")
        val switch = page.findViewById<CompoundButton>(R.id.sw_train_notification)!!
        val schedule = page.findViewById<View>(R.id.tv_train_notification_select)!!
        // The switch is filled in asynchronously from the backend, so the test waits for it before
        // asserting.
        until { switch.isChecked }
        assertTrue(switch.isChecked)
        assertEquals(View.VISIBLE, schedule.visibility)

        // Lets pending work from the load finish before the tap.
        AppDriver.settle()
        AppDriver.tap(page, "rl_sw_train_notification")
        // Waits for both sides of the change: the stored enable flag drops to 0 and the switch
        // unchecks; only then is the schedule row expected to be gone.
        until { (UserHealthBackend.data.settings[key] as Map<*, *>)["enable"] == 0 && !switch.isChecked }
        assertEquals(0, (UserHealthBackend.data.settings[key] as Map<*, *>)["enable"])
        assertFalse(switch.isChecked)
        assertEquals(View.GONE, schedule.visibility)
    }

    @Test
    fun pushSwitchTurnsOffAndOnAndKeepsTheSetting() {
        UserHealthBackend.startApp()
        val page = openFromHub("ll_sys_setting")
        val switch = page.findViewById<CompoundButton>(R.id.sw_push)!!
        assertTrue(switch.isChecked)

        // Each tap goes through the push SDK; no push server here confirms the change, so the saved flag stays on.
        AppDriver.tap(page, "sw_push")
        // The first tap is asserted without waiting, so the switch must flip at once.
        assertFalse(switch.isChecked)
        AppDriver.tap(page, "sw_push")
        AppDriver.settle()
        assertTrue(switch.isChecked)
        // getBoolean defaults to true, so this also passes when no flag was ever written.
        assertTrue(KvStore.getInstance().getBoolean(PushConstants.getPushKey(), true))
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheDataList() {
        UserHealthBackend.startApp()
        val about = openFromHub("ll_about_us")
        // Only the prefix is matched, so the version number itself is not pinned.
        assertTrue(AppDriver.texts(about.window.decorView).any { it.startsWith("版本号：V") })
        AppDriver.click(about, "个人信息收集清单")
        // The data list opens as a new activity whose intent Robolectric records; its title and
        // url extras are what that page receives.
        val web = shadowOf(app).nextStartedActivity!!
        assertEquals("个人信息收集清单", web.getStringExtra("title"))
        assertTrue(web.getStringExtra("url")!!.isNotEmpty())
    }

    @Test
    fun contactUsCopiesTheHotline() {
        UserHealthBackend.startApp()
        val contact = openFromHub("ll_contract_us")
        AppDriver.settle()
        // The phone button is tapped first, then copy; the clipboard's first item must then hold
        // exactly the hotline digits.
        AppDriver.tap(contact, "btn_tel")
        AppDriver.tap(contact, "btn_copy")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("4001234567", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
