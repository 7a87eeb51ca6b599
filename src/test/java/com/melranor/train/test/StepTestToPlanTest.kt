/*
 * Drives the step-test result flow end to end under Robolectric. A user's finished estimation
 * record is added at the backend, then each activity is built from the intent the previous one
 * started. The ready screen finishes and hands on the record's id. The result screen shows the
 * stair index and cardiopulmonary text, and its create button stores one solution record and opens
 * the plan. The plan's pager is clicked through to its last page, where share opens the poster
 * screen with the plan's week count.
 */
package com.melranor.train.test

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.patient.AppDriver
import com.melranor.track.TrackInit
import com.melranor.train.R
import com.melranor.train.database.steptest.LocalStepTestDatabase
import com.melranor.train.test.repo.LocalStepTestRepository
import com.melranor.train.test.ui.ReadyTestActivity
import com.melranor.train.test.ui.TestResultActivity
import com.melranor.train.treatment.ui.CreateTreatmentActivity
import com.melranor.train.treatment.ui.TreatmentShareComposeActivity
import com.melranor.user.UserHealthBackend
import kotlinx.coroutines.runBlocking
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
import train.app.TrainAppHolder

/**
 * From the step-test prep to the plan, as the pages hand on to each other: /train/ready finds the
 * user's finished test at the backend and opens its fitness result; the result generates the plan;
 * the plan pages through to its start button, and its share opens the plan's poster.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StepTestToPlanTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Polls the condition through AppDriver.waitFor. It is used wherever the next step depends on
     * work that completes after the triggering call has returned.
     */
    private fun waitFor(done: () -> Boolean) = AppDriver.waitFor(done = done)

    @Test
    fun aFinishedTestLeadsToItsResultThenThePlanAndItsShare() {
        TrackInit.init(app)
        KvStore.init(app)
        // The test user is created after KvStore and before Router; the estimation record and the
        // later solution count are both looked up under this user.
        val user = UserHealthBackend.newUser()
        Router.init(app)
        TrainAppHolder.init(app)
        // The step-test database is one per process: no unfinished local test.
        val db = LocalStepTestDatabase.getDatabase(app)
        // Runs once, before the ready screen is built, so samples left by another test in this
        // process are gone when it starts.
        runBlocking { LocalStepTestRepository(db.stepTestDao(), db.measureDao()).delete() }
        // One timestamp anchors both estimateTime and the samples. The samples are spaced 60 000
        // ms apart: offsets 0, 1 and 2 fall at now, now + 60 000 and now + 120 000, with timePoint
        // strings "0", "60" and "120".
        val now = System.currentTimeMillis()
        UserHealthBackend.records(user, "estimation").add(JsonObject().apply {
            addProperty("id", "e-91")
            addProperty("age", "50")
            addProperty("sex", "男")
            // Stored as a float; the result screen is expected to show it as the text "72.4".
            addProperty("stairIndex", 72.4f)
            addProperty("stairIndexDescritption", "台阶指数一般")
            addProperty("cardiopulmonary", 3)
            addProperty("cardioPulmanoryDescritption", "心肺功能一般")
            addProperty("cardiopulmonaryExplain", "台阶指数越高，心肺耐力越好")
            addProperty("estimateTime", now)
            addProperty("showGenerateBtn", 1)
            add("cardiopulmonaryVO", JsonArray().apply {
                listOf(120, 135, 110).forEachIndexed { i, rate ->
                    add(JsonObject().apply {
                        addProperty("heartRate", rate)
                        addProperty("heartRateValue", rate)
                        addProperty("timeStamp", now + i * 60_000L)
                        addProperty("offset", i)
                        addProperty("timePoint", (i * 60).toString())
                    })
                }
            })
        })

        val ready = Robolectric.buildActivity(ReadyTestActivity::class.java).setup().get()
        // The ready screen is expected to finish by itself after finding the record. Its started
        // intent is read from the application's shadow rather than from an activity's.
        waitFor { ready.isFinishing }
        val resultIntent = shadowOf(app).nextStartedActivity
        assertEquals(TestResultActivity::class.java.name, resultIntent.component?.className)
        // estimationId must carry the added record's id, e-91.
        assertEquals("e-91", resultIntent.getStringExtra("estimationId"))

        // Built from that same intent, so the result screen receives the id just checked.
        val result = Robolectric.buildActivity(TestResultActivity::class.java, resultIntent).setup().get()
        val index = result.findViewById<TextView>(R.id.tv_stair_index_value)!!
        // The index text is empty until the screen fills it, so the test waits for it before
        // asserting.
        waitFor { index.text.isNotEmpty() }
        assertEquals("72.4", index.text.toString())
        assertEquals("心肺功能一般", result.findViewById<TextView>(R.id.tv_heart_lung_function_value)!!.text.toString())

        AppDriver.settle()
        // The click is only made after the result values have been checked and AppDriver.settle
        // has run.
        result.findViewById<View>(R.id.btn_create_treatment)!!.performClick()
        waitFor { result.isFinishing }
        // The click must store exactly one solution record for this user by the time the result
        // screen has finished.
        assertEquals(1, UserHealthBackend.records(user, "solution").size)
        // Read from the result activity's shadow, since this start comes from that activity.
        val planIntent = shadowOf(result).nextStartedActivity
        assertEquals(CreateTreatmentActivity::class.java.name, planIntent.component?.className)

        val plan = Robolectric.buildActivity(CreateTreatmentActivity::class.java, planIntent).setup().get()
        AppDriver.idle()
        val pager = plan.findViewById<ViewPager2>(R.id.treatment_view_pager)!!
        // Three pages, so two next-page clicks reach the last one. AppDriver.idle runs after each
        // click so the page change is applied before the next.
        assertEquals(3, pager.adapter!!.itemCount)
        repeat(2) { plan.findViewById<View>(R.id.treatment_next_page)!!.performClick(); AppDriver.idle() }
        // The start and share buttons are expected to be visible on the last page.
        assertEquals(View.VISIBLE, plan.findViewById<View>(R.id.treatment_start_train)!!.visibility)
        assertEquals(View.VISIBLE, plan.findViewById<View>(R.id.treatment_share)!!.visibility)
        plan.findViewById<View>(R.id.treatment_share)!!.performClick()
        val shareIntent = shadowOf(plan).nextStartedActivity
        assertEquals(TreatmentShareComposeActivity::class.java.name, shareIntent.component?.className)
        // getIntExtra defaults to 0 here, so reading 12 shows the extra was actually set.
        assertEquals(12, shareIntent.getIntExtra("total_week", 0))
        // Building the poster screen from the share intent must complete setup and give it a
        // window.
        assertTrue(Robolectric.buildActivity(TreatmentShareComposeActivity::class.java, shareIntent).setup().get().window != null)
    }
}
