package com.melranor.train.report

import android.app.Application
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.melranor.patient.AppDriver
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.network.http.NetworkManager
import com.melranor.track.TrackInit
import com.melranor.train.R
import com.melranor.train.report.ui.CourseReportActivity
import com.melranor.train.report.viewmodel.CourseReportFeedbackViewModel
import com.melranor.train.report.viewmodel.CourseReportViewModel
import config2.AppConfig
import navigation.Navigator
import network.NetworkDependency
import network.NetworkDependencyHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import server.BackendStandInRule
import server.StandInUser
import java.time.Duration

/**
 * The schedule report (CourseReportActivity's view model) counts the plan's courses from the
 * backend, and asks for the feedback questionnaire until it has been sent once; the report's route
 * opens pages that show those figures in their texts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseReportTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    private fun waitFor(done: () -> Boolean) = AppDriver.waitFor(done = done)

    /** A user logged in to the stand-in, with a 12-week plan (schedule 77) and two courses trained: 30 and 20 effective minutes of 35 and 25. */
    private fun userWithAPlan(phone: String): StandInUser {
        val app: Application = RuntimeEnvironment.getApplication()
        val user = backend.data.addUser(phone)
        val session = backend.data.newSession(user.id).id
        val now = System.currentTimeMillis()
        backend.data.userRecords(user, "solution").add(JsonObject().apply {
            addProperty("solutionId", 77L)
            addProperty("createdAt", now - 60_000)
            addProperty("totalWeeks", 12)
            add("trainPhaseDetails", JsonArray())
        })
        // Pairs of (effective minutes, average heart rate). The report's drop of 10 bpm is 120 −
        // 110.
        listOf(30 to 120, 20 to 110).forEach { (minutes, rate) ->
            backend.data.userRecords(user, "course_record").add(JsonObject().apply {
                addProperty("scheduleCourseId", "77-1-1")
                addProperty("efficientDuration", minutes)
                // Training time in seconds: 35 and 25 minutes, 3600 s in all, which the pages show
                // as 60 minutes.
                addProperty("trainingDuration", (minutes + 5) * 60L)
                addProperty("avgHeartRate", rate)
                addProperty("time", now)
            })
        }
        NetworkDependencyHolder.register(object : NetworkDependency {
            override val token = ""
            override val userId = user.id.toString()
            override val sessionId = session
        })
        System.setProperty("melranor.api.base", backend.baseUrl())
        TrackInit.init(app) // XLogger writes through it
        KvStore.init(app)
        NetworkManager.init(app, AppConfig("release"))
        return user
    }

    @Test
    fun theReportCountsThePlansCoursesAndAsksForFeedbackOnce() {
        val app: Application = RuntimeEnvironment.getApplication()
        val user = userWithAPlan("13900007777")

        val report = CourseReportViewModel()
        report.fetchData(app, "77")
        waitFor { report.reportDataLive.value != null }
        val data = report.reportDataLive.value!!
        assertEquals(2, data.accumulateCourse)
        // 30 + 20 effective minutes.
        assertEquals(50, data.accumulateValidTime)
        assertEquals(10, data.decreaseBmp)
        // No schedule_feedback record exists yet, so the report asks for one.
        assertTrue(report.needsScheduleFeedback())

        val feedback = CourseReportFeedbackViewModel()
        feedback.toggle("睡眠变好")
        feedback.commit(app)
        waitFor { backend.data.userRecords(user, "schedule_feedback").isNotEmpty() }
        // The toggled option 睡眠变好 arrives as sleep = 1 in the single stored answer.
        assertEquals(1, backend.data.userRecords(user, "schedule_feedback").single()["sleep"].asInt)

        // A fresh view model, so its answer depends only on what the backend now holds.
        val again = CourseReportViewModel()
        again.fetchData(app, "77")
        waitFor { again.reportDataLive.value != null }
        assertFalse(again.needsScheduleFeedback())
    }

    @Test
    fun theReportsPagesShowTheRecordsWeeksAndMinutes() {
        userWithAPlan("13900008888")
        // Only this test navigates, so only it initialises routing.
        Router.init(RuntimeEnvironment.getApplication())
        // the route the advisor's course-report message opens
        Navigator.getInstance().withScheduleStateId("77").build().navigate()
        val report = AppDriver.followNext() as CourseReportActivity
        val pager = report.findViewById<ViewPager2>(R.id.vp_course_report)!!
        waitFor { pager.adapter != null }
        fun pageTexts(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the pages' fade-in
            // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, which
            // here is the current position.
            val page = report.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!
            return AppDriver.texts(page.requireView())
        }
        assertTrue(pageTexts().contains("12周的运动方案已完成，一起来看看你的专属训练报告吧"))
        // Three steps forward land on page index 3, the page with the valid-time figures. Three
        // more reach index 6.
        repeat(3) { report.nextPage() }
        val valid = pageTexts()
        assertTrue(valid.toString(), valid.containsAll(listOf("12周里，你共完成了2节训练", "累计训练60分钟", "其中有效训练50分钟")))
        repeat(3) { report.nextPage() }
        val end = pageTexts()
        // Two courses and 50 effective minutes as above, with no week counted as reaching the
        // goal.
        assertTrue(end.toString(), end.containsAll(listOf("累计完成训练2节", "累计有效训练50分钟", "累计达标0周")))
    }
}
