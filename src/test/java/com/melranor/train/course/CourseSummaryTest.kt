/*
 * The test gives a new user one course record on the backend, opens the summary for that course ID
 * and waits for the view model's page list to fill. It checks the order of the three pages,
 * answers the questionnaire and waits until the backend holds the feedback record. Loading and
 * sending run off the main thread, so the first wait alternates idling the main looper with short
 * sleeps rather than one idle.
 */
package com.melranor.train.course

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.melranor.patient.AppDriver
import com.melranor.train.course.summary.CourseFeedbackView
import com.melranor.train.course.summary.HeartRateRecordView
import com.melranor.train.course.summary.TimeSettlementView
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.user.UserHealthBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The native course summary (in the app's Hilt graph) pages through a finished course from the
 * backend: its effective time, its heart rates, then the after-course questionnaire, whose answers go back to it.
 */
@RunWith(RobolectricTestRunner::class)
class CourseSummaryTest {

    @Test
    fun aFinishedCourseShowsItsTimeHeartRatesAndQuestionnaireWhoseAnswersAreKept() {
        val user = UserHealthBackend.newUser()
        UserHealthBackend.records(user, "course_record").add(JsonObject().apply {
            addProperty("scheduleCourseId", "9-1-2")
            addProperty("efficientDuration", 35)
            addProperty("trainingDuration", 2400)
            addProperty("avgHeartRate", 118)
            addProperty("time", System.currentTimeMillis())
        })
        // This course ID matches the record's scheduleCourseId, which is how the summary finds it.
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseSummaryActivity::class.java).putExtra("courseId", "9-1-2")
        val activity = Robolectric.buildActivity(CourseSummaryActivity::class.java, intent).setup().get()
        // Polls for up to ten seconds; a null or empty list means the summary has not loaded yet.
        // On timeout the next assert fails on the list.
        val until = System.currentTimeMillis() + 10_000
        while (activity.mViewModel.summaryInfo.value.isNullOrEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(TimeSettlementView::class.java, HeartRateRecordView::class.java, CourseFeedbackView::class.java),
            activity.mViewModel.summaryInfo.value!!.map { it.javaClass })

        // the questionnaire's page: one answer, then its button (the last page's, "完成") sends it
        AppDriver.settle()
        AppDriver.click(activity, "有些吃力，降低强度")
        AppDriver.click(activity, "完成")
        val kept = UserHealthBackend.records(user, "course_feedback")
        // Sending is asynchronous, so the test waits for the record to arrive.
        AppDriver.waitFor { kept.isNotEmpty() }
        assertEquals("9-1-2", kept.single()["scheduleCourseId"].asString)
        // One value per question, in order; the single answer given leads to 0, 1, 0.
        assertEquals(listOf("0", "1", "0"), kept.single()["feedBack"].asJsonArray.map { it.asJsonObject["value"].asString })
    }
}
