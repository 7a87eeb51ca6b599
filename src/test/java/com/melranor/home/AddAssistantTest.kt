package com.melranor.home

import android.app.Application
import android.net.Uri
import com.melranor.base.util.KvStore
import com.melranor.home.R
import com.melranor.home.ui.promotion.AddAssistantActivity
import com.melranor.home.ui.promotion.AddAssistantRouter
import com.melranor.patient.AppDriver
import com.melranor.track.TrackInit
import com.melranor.user.UserHealthBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.Router
import android.widget.TextView

/**
 * The add-assistant screen as the promotion opens it (/health/addassistant with enableNext): saving
 * the assistant's code to the gallery opens WeChat and turns the button into "下一步", which asks the
 * backend for the onboarding page and goes on to the plan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddAssistantTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean) = AppDriver.waitFor(done = done)

    @Test
    fun savingTheCodeOpensWeChatThenNextGoesOnToThePlan() {
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
        UserHealthBackend.newUser()
        pointHomeRepositoryAtTheGateway()

        AddAssistantRouter.createBuilder().setEnableNext(true).setFrom("promotion").build().execute()
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AddAssistantActivity::class.java, intent).setup().get()
        val button = activity.findViewById<TextView>(R.id.btn_share)!!
        AppDriver.settle() // past the button's fast-click guard
        button.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        assertEquals(Uri.parse("weixin://"), shadowOf(activity).nextStartedActivity.data)
        assertEquals("下一步", button.text.toString())

        AppDriver.settle()
        button.performClick()
        waitFor { activity.isFinishing }
        assertEquals(true, activity.isFinishing)
    }
}
