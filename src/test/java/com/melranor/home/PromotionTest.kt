package com.melranor.home

import android.app.Application
import click.ClickUtil
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.home.ui.promotion.AddAssistantActivity
import com.melranor.home.ui.promotion.PromotionActivity
import com.melranor.patient.AppDriver
import com.melranor.track.TrackInit
import com.melranor.train.test.ui.ReadyTestActivity
import com.melranor.user.UserHealthBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import server.StandInUser
import train.app.TrainAppHolder

/**
 * The onboarding promotion (/home/promotion): a user without a plan, whom the assistant's guide
 * applies to, goes on to the onboarding step the backend names (here the stair test); a user the
 * guide no longer applies to is sent to add the assistant first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromotionTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean) = AppDriver.waitFor(done = done)

    private fun applyOnPromotion(user: (StandInUser) -> Unit): PromotionActivity {
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
        user(UserHealthBackend.newUser())
        TrainAppHolder.init(app)
        pointHomeRepositoryAtTheGateway()
        Router.build("/home/promotion").withString("from", "home").navigation()
        val activity = Robolectric.buildActivity(PromotionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        AppDriver.settle() // the assistant check answers; past the button's fast-click guard
        // The app-wide fast-click guard keeps an earlier test's click time (each test's clock starts anew).
        ClickUtil::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
        activity.findViewById<android.view.View>(R.id.promotion_apply)!!.performClick()
        return activity
    }

    @Test
    fun aUserWithoutAPlanGoesOnToTheStairTest() {
        val activity = applyOnPromotion { it.onboardCode = "stair_test" }
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("stair_test", KvStore.instance.getString("user_onboard_code"))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ReadyTestActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aUserWithAPlanAddsTheAssistantFirst() {
        applyOnPromotion { UserHealthBackend.records(it, "solution").add(JsonObject().apply { addProperty("solutionId", 5L) }) }
        AppDriver.idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AddAssistantActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("isEnableNext", false))
    }
}
