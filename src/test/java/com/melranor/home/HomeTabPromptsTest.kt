/*
 * Opens the tab host through the router for a fresh backend user and checks two prompts on its
 * train tab. The first is the new-plan dialog after a training record 29 days old. The second is
 * the exercise-reminder dialog after each finished training, until three offers are counted.
 * clearStoredState empties the KvStore keys and the app-wide prompt queue that earlier tests leave
 * behind. open and settle follow the started activity and pump the main looper so the tab's
 * requests and dialogs arrive.
 */
package com.melranor.home

import android.os.Looper
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.android.flutter_iml.FlutterNativePlugin
import com.melranor.home.ui.home.HomeFragment
import com.melranor.home.ui.home.HomePageActivity
import com.melranor.patient.AppDriver
import com.melranor.train.treatment.ui.CreateTreatmentActivity
import com.melranor.user.UserHealthBackend
import com.melranor.user.setting.ui.TrainNotificationDialog
import app.window.WindowQueue
import generate.GenerateFlag
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.Router
import java.time.Duration

/** The prompts the hub's train tab (HomeFragment) shows: a new plan after 28 days without training, and the exercise reminder. */
@RunWith(RobolectricTestRunner::class)
class HomeTabPromptsTest {

    @Before
    fun clearStoredState() {
        // train_notification_clock_times is removed here, so the reminder count checked at the end
        // starts from zero.
        listOf("sleep_show", "device_name", "firmware_version", "walk_flow_id", "train_notification_clock_enable", "train_notification_clock_times")
            .forEach { KvStore.instance.remove(it) }
        // prompts of earlier tests' screens would hold the app-wide queue; a confirmed new plan of an earlier test waits for the tab's resume
        WindowQueue.dismissAll()
        GenerateFlag.flag.setPending(false)
        AppDriver.idle()
    }

    /**
     * Follows the activity the route started and settles it before returning, so callers see the
     * tab's first prompts.
     */
    private fun open(): HomePageActivity {
        Router.build("/home/page").buildAndExecute()
        val hub = AppDriver.followNext() as HomePageActivity
        settle()
        return hub
    }

    /**
     * Twenty rounds of a 50 ms real sleep and 300 ms of looper time: about 1 s of wall time and 6
     * s on the main looper's clock.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }

    @Test
    fun after28DaysWithoutTrainingTheTabOffersANewPlan() {
        val user = UserHealthBackend.newUser()
        UserHealthBackend.records(user, "course_record").add(JsonObject().apply {
            addProperty("type", 1)
            addProperty("efficientDuration", 30)
            // 29 days back is 2,505,600,000 ms, one day past the 28 named in the prompt.
            addProperty("time", System.currentTimeMillis() - 29 * 24 * 3600 * 1000L)
        })
        val hub = open()
        assertTrue(AppDriver.texts(AppDriver.dialog(hub)!!).contains("你已经超过28天没运动啦，已为您生成更精准的运动处方"))

        AppDriver.click(hub, "我知道了")
        // Waits for the solution record at the backend, then settles so the plan page's launch is
        // recorded.
        AppDriver.waitFor { UserHealthBackend.records(user, "solution").isNotEmpty() }
        settle()
        assertEquals(CreateTreatmentActivity::class.java.name, shadowOf(AppDriver.app).nextStartedActivity?.component?.className)
    }

    @Test
    fun theExerciseReminderIsOfferedThreeTimesAtMost() {
        UserHealthBackend.newUser()
        // hubs of earlier tests stay alive (Robolectric destroys no activity): a fresh channel keeps their tabs from answering
        @Suppress("UNCHECKED_CAST")
        (LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(LiveEventBusCore.get()) as MutableMap<String, Any>)
            .remove("event_notification_clock")
        val hub = open()
        // No reminder shows on opening; it only follows a finished training.
        assertNull(AppDriver.dialog(hub))
        // The train tab is the fragment tagged 0.
        val tab = hub.supportFragmentManager.findFragmentByTag("0") as HomeFragment

        // what the Flutter home sends when a training ends
        fun trainingEnds() {
            FlutterNativePlugin().onMethodCall(MethodCall("sportFinishNotifyHome", null), object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
            settle()
        }

        trainingEnds()
        assertTrue(AppDriver.texts(AppDriver.dialog(hub)!!).contains("是否设置运动提醒?"))
        AppDriver.click(hub, "立即设置")
        settle()
        // the user service's clock, over the tab
        assertTrue(tab.childFragmentManager.fragments.any { it is TrainNotificationDialog })
        (tab.childFragmentManager.fragments.first { it is TrainNotificationDialog } as TrainNotificationDialog).dismissDialog()
        settle()

        // After one accepted offer, two declines bring the count of offers to three.
        repeat(2) {
            trainingEnds()
            AppDriver.click(hub, "下次再说")
            settle()
        }
        assertEquals(3, KvStore.instance.getInt("train_notification_clock_times", 0))
        trainingEnds()
        // With the count at 3, a fourth finished training brings no dialog.
        assertNull(AppDriver.dialog(hub))
    }
}
