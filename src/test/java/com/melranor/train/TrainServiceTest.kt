package com.melranor.train

import android.app.Activity
import android.app.Application
import com.melranor.base.util.KvStore
import com.melranor.track.TrackInit
import com.melranor.train.test.ui.ReadyTestActivity
import com.melranor.train.walk.ui.WalkCourseActivity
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
import train.api.TrainService

/**
 * The train service as the app resolves it (/train/service, TrainAppHolder casts it to TrainService):
 * this week's walk opens the walk course with its course kept, and /train/ready passes the service's
 * risk-assessment gate only once the assessment is done (before, the gate opens the page itself).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainServiceTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun service(): TrainService {
        TrackInit.init(app) // XLogger writes through it
        KvStore.init(app)
        Router.init(app)
        return Router.build("/train/service").navigation() as TrainService
    }

    @Test
    fun theWalkCourseOpensWithItsCourseKept() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        service().startWalkCourse(home, "7-2-3", 1800, false, "flow-1", null)

        assertEquals("7-2-3", KvStore.instance.getString("walk_course_id"))
        assertEquals(1800, KvStore.instance.getInt("walk_course_time"))
        assertEquals(WalkCourseActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun theStepTestWaitsForTheRiskAssessment() {
        service()
        KvStore.instance.putInt("risk_assessment_state", 1)
        assertTrue(Router.build("/train/ready").build().applyInterceptors(app))
        assertEquals(ReadyTestActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        KvStore.instance.putInt("risk_assessment_state", 2)
        assertFalse(Router.build("/train/ready").build().applyInterceptors(app))
    }
}
