/*
 * Routes to /home/challenge, builds ChallengeStartActivity from the started intent and advances
 * the main looper past the countdown. It then checks that exactly one challenge_start JSEvent was
 * posted and that the activity is finishing.
 */
package com.melranor.home

import android.app.Application
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.KvStore
import com.melranor.home.ui.home.ChallengeStartActivity
import com.melranor.hybrid.entity.JSEvent
import com.melranor.track.TrackInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import router.Router
import java.time.Duration

/**
 * The challenge countdown (/home/challenge): when its animation has played, it tells the web page
 * that the challenge starts (JSEvent challenge_start) and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeCountdownTest {

    @Test
    fun theCountdownStartsTheChallengeOnThePage() {
        val app: Application = RuntimeEnvironment.getApplication()
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
        val events = mutableListOf<String>()
        // Observed before navigating so an event posted while the countdown runs is caught.
        LiveEventBus.get(JSEvent::class.java).observeForever { events.add(it.eventName) }

        Router.build("/home/challenge").navigation()
        val activity = Robolectric.buildActivity(ChallengeStartActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Advances the looper clock by 500 ms, running what falls due; the plain idle after it
        // runs anything those tasks posted.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("challenge_start"), events)
        assertTrue(activity.isFinishing)
    }
}
