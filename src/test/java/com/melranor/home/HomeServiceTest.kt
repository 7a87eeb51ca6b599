/*
 * Gets IHomeService from the router and calls clearRedDot and then refreshRedDot. It checks the
 * RedDotActionData each posts on the red_dot_event bus, in call order.
 */
package com.melranor.home

import android.app.Application
import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.home.router.IHomeService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reddot.RedDotActionData
import router.Router

/** The home router service (/home/service) clears and raises the tab host's red dots. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeServiceTest {
    @Test
    fun clearAndRefreshPostRedDotActionsToTheTabHost() {
        Router.init(RuntimeEnvironment.getApplication())
        val received = mutableListOf<RedDotActionData>()
        // Observed before the calls so neither post is missed.
        LiveEventBus.get("red_dot_event", RedDotActionData::class.java).observeForever { received.add(it) }

        val service = Router.build("/home/service").navigation() as IHomeService
        service.clearRedDot(1)
        service.refreshRedDot(3, 2)
        // Idles the main looper so both posts are delivered before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        // The clear action carries only its one argument; the add action carries both, in the
        // order given.
        assertEquals(
            listOf(RedDotActionData("red_dot_action_clear", 1), RedDotActionData("red_dot_action_add", 3, 2)),
            received
        )
    }
}
