package com.melranor.train.walk

import android.app.Application
import android.os.Looper
import com.melranor.base.util.KvStore
import com.melranor.track.TrackInit
import com.melranor.train.walk.viewmodel.WalkCourseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The walk course's heart-rate rules (age 40: zone 114–169 bpm): only time walked above the zone's
 * floor counts as valid, a rate above its ceiling warns once until it falls back, and the goal is
 * announced once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalkCourseRulesTest {

    private fun WalkCourseViewModel.beat(rate: Int): Boolean = refresh(rate).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun validTimeGrowsOnlyInsideTheZoneAndAHighRateWarnsOnce() {
        TrackInit.init(RuntimeEnvironment.getApplication()) // XLogger writes through it
        KvStore.init(RuntimeEnvironment.getApplication())
        val model = WalkCourseViewModel()
        val warnings = mutableListOf<Boolean>()
        model.heartRateWarm.observeForever { warnings.add(it) }
        val goals = mutableListOf<Boolean>()
        model.reachGoal.observeForever { goals.add(it) }
        // a one-second course (the page's saved state sets it, as onRestoreState reads it)
        WalkCourseViewModel::class.java.getDeclaredField("courseTime").apply { isAccessible = true }.setInt(model, 1)

        assertFalse(model.beat(130))
        model.start()
        assertTrue(model.beat(130))
        Thread.sleep(1_100)
        model.beat(130)
        Thread.sleep(1_100)
        model.beat(100)
        assertEquals(1L, model.validTrainingSeconds)
        assertTrue(model.walkTimeMs >= 2_200)

        warnings.clear()
        model.beat(175)
        model.beat(180)
        model.beat(150)
        model.beat(176)
        assertEquals(listOf(true, false, true), warnings)
        // the one-second goal is announced once, though later samples stay in that second
        assertEquals(1, goals.count { it })

        model.pause()
        assertFalse(model.beat(130))
    }
}
