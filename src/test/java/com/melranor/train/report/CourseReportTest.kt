package com.melranor.train.report

import android.app.Application
import com.melranor.patient.AppDriver
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.network.http.NetworkManager
import com.melranor.track.TrackInit
import com.melranor.train.report.viewmodel.CourseReportFeedbackViewModel
import com.melranor.train.report.viewmodel.CourseReportViewModel
import config2.AppConfig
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
import org.robolectric.annotation.Config
import server.BackendStandInRule

/**
 * The schedule report (CourseReportActivity's view model) counts the plan's courses from the
 * backend, and asks for the feedback questionnaire until it has been sent once.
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

    @Test
    fun theReportCountsThePlansCoursesAndAsksForFeedbackOnce() {
        val app: Application = RuntimeEnvironment.getApplication()
        val user = backend.data.addUser("13900007777")
        val session = backend.data.newSession(user.id).id
        val now = System.currentTimeMillis()
        backend.data.userRecords(user, "solution").add(JsonObject().apply {
            addProperty("solutionId", 77L)
            addProperty("createdAt", now - 60_000)
            addProperty("totalWeeks", 12)
            add("trainPhaseDetails", JsonArray())
        })
        listOf(30 to 120, 20 to 110).forEach { (minutes, rate) ->
            backend.data.userRecords(user, "course_record").add(JsonObject().apply {
                addProperty("scheduleCourseId", "77-1-1")
                addProperty("efficientDuration", minutes)
                addProperty("trainingDuration", minutes * 60L)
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

        val report = CourseReportViewModel()
        report.fetchData(app, "77")
        waitFor { report.reportDataLive.value != null }
        val data = report.reportDataLive.value!!
        assertEquals(2, data.accumulateCourse)
        assertEquals(50, data.accumulateValidTime)
        assertEquals(10, data.decreaseBmp)
        assertTrue(report.needsScheduleFeedback())

        val feedback = CourseReportFeedbackViewModel()
        feedback.toggle("睡眠变好")
        feedback.commit(app)
        waitFor { backend.data.userRecords(user, "schedule_feedback").isNotEmpty() }
        assertEquals(1, backend.data.userRecords(user, "schedule_feedback").single()["sleep"].asInt)

        val again = CourseReportViewModel()
        again.fetchData(app, "77")
        waitFor { again.reportDataLive.value != null }
        assertFalse(again.needsScheduleFeedback())
    }
}
