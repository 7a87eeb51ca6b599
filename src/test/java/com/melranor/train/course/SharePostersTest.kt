package com.melranor.train.course

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.train.course.compose.EffectiveTrainingShareActivity
import com.melranor.train.course.compose.EffectiveTrainingShareRoute
import com.melranor.train.course.compose.StageSummaryShareActivity
import com.melranor.train.course.summary.ShareClickHandler
import com.melranor.train.course.ui.WeeklyPerformanceActivity
import com.melranor.train.course.ui.WeeklyPerformanceRoute
import com.melranor.track.TrackInit
import com.melranor.user.UserHealthBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import java.time.Duration

/**
 * The course summary's share posters, opened by their class-name routes as the summary pages open
 * them, show the user's plan from the backend: in the fourth week of a 12-week plan whose first and
 * third weeks met the 150-minute target.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharePostersTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * One week in milliseconds, 604,800,000. The final 1000L turns the product into a Long.
     */
    private val week = 7 * 24 * 3600 * 1000L

    @Before
    fun planInItsFourthWeek() {
        // Routing, storage and tracking are initialised against each test's fresh application
        // before any route is started.
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
        val user = UserHealthBackend.newUser()
        // Three weeks and one day back, so today falls in the plan's fourth week, which the
        // posters report as currentWeek 4.
        val start = System.currentTimeMillis() - 3 * week - 24 * 3600 * 1000L
        UserHealthBackend.records(user, "solution").add(JsonObject().apply {
            addProperty("solutionId", 78L)
            addProperty("createdAt", start)
            addProperty("totalWeeks", 12)
            add("trainPhaseDetails", JsonArray())
        })
        // Pairs of (week index, effective minutes). 160 and 150 reach the 150-minute target and
        // 100 does not, which gives two goal weeks and 410 minutes in all.
        listOf(0 to 160, 1 to 100, 2 to 150).forEach { (w, minutes) ->
            UserHealthBackend.records(user, "course_record").add(JsonObject().apply {
                addProperty("efficientDuration", minutes)
                // Each record sits one hour into its week, so it lands inside that week and not on
                // a boundary.
                addProperty("time", start + w * week + 3600_000L)
            })
        }
    }

    /**
     * Returns the activity even when done never turns true within 10 s. The assertions that follow
     * then report the missing data.
     */
    private fun <T : Activity> opened(type: Class<T>, done: (T) -> Boolean): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val until = System.currentTimeMillis() + 10_000
        while (!done(activity) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun theWeeklyPosterShowsTheWeeksThatMetTheTarget() {
        WeeklyPerformanceRoute.builder().build().navigate()
        val model = opened(WeeklyPerformanceActivity::class.java) { it.mViewModel.currentWeek.value > 0 }.mViewModel
        assertEquals(4, model.currentWeek.value)
        assertEquals(12, model.totalWeeks.value)
        assertEquals(2, model.reachGoalWeekNum.value)
        assertEquals(410, model.totalEfficientDuration.value)
        // The grid pads its own cells: the weeks held stay as loaded after the page composes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Four entries, one per week so far: weeks 1 and 3 met the target, week 2 did not, and
        // week 4 has no record yet.
        assertEquals(listOf(1, 0, 1, 0), model.reachGoalDetailList.value)
    }

    @Test
    fun theStagePosterPadsTheWeeksToFullRows() {
        ShareClickHandler.invoke()
        val model = opened(StageSummaryShareActivity::class.java) { it.mViewModel.currentWeek.value > 0 }.mViewModel
        assertEquals(2, model.reachGoalWeekNum.value)
        // Six cells: the same four weeks, then two padding entries holding 2 to fill the row.
        assertEquals(listOf(1, 0, 1, 0, 2, 2), model.reachGoalDetailList.value)
    }

    @Test
    fun theEffectiveTrainingPosterShowsThisCourseAndThePlansTotal() {
        EffectiveTrainingShareRoute.builder().withParam("duration", 35)?.build()?.execute()
        val model = opened(EffectiveTrainingShareActivity::class.java) { it.mViewModel.efficientDuration.value > 0 }.mViewModel
        assertEquals(35, model.efficientDuration.value)
        // 6 hours 50 minutes is the plan's 410 recorded minutes (6 × 60 + 50). This course's 35
        // minutes are not added to it.
        assertEquals(6, model.hours.value)
        assertEquals(50, model.minutes.value)
    }
}
