/*
 * Both tests start the app for a fresh backend user, seed the records the week record screen
 * reads, and route to /health/weekRecord. They then build WeekRecordActivity from the intent the
 * route started. The screen fills asynchronously, so the first test polls until the minutes view
 * has text, and the second waits on the greeting through AppDriver.waitFor. The first test checks
 * the summed minutes, the target suffix, the greeting, the doctor, and which of the seven day rows
 * show the done mark. The second checks that a user name containing a percent sign appears
 * unchanged in the greeting.
 */
package com.melranor.health

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melranor.health.consultant.ui.WeekRecordActivity
import com.melranor.patient.AppDriver
import com.melranor.user.UserHealthBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/**
 * The week record (opened as the hub's weekly report dialog opens it, without extras)
 * shows the current week of the user's plan: the effective minutes of its course records against
 * the week's target, the doctor, and which of its seven days were trained.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeekRecordTest {

    @Test
    fun theCurrentWeekShowsItsMinutesDoctorAndTrainedDays() {
        val user = UserHealthBackend.startApp()
        user.profile.addProperty("userName", "李明")
        // The plan was created three days ago, so the week counted from it includes today.
        val start = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L
        val day = 24 * 3600 * 1000L
        UserHealthBackend.records(user, "solution").add(JsonObject().apply {
            addProperty("solutionId", 77L)
            addProperty("createdAt", start)
            addProperty("efficientPeriod", 150)
        })
        // Two records, ten minutes into the plan's first day and into its third, of 40 and 50
        // effective minutes. 40 + 50 = 90 is the total asserted below.
        listOf(start + 600_000L to 40, start + 2 * day + 600_000L to 50).forEach { (time, minutes) ->
            UserHealthBackend.records(user, "course_record").add(JsonObject().apply {
                addProperty("time", time)
                addProperty("efficientDuration", minutes)
            })
        }
        UserHealthBackend.records(user, "doctor").add(JsonObject().apply {
            addProperty("doctorName", "王")
            addProperty("profesionalLevel", "主任医师")
        })

        // The hub's weekly-report dialog opens it by route, without extras: the current week.
        Router.build("/health/weekRecord").navigation()
        // The started intent is replayed through Robolectric, so the activity receives exactly
        // what the route put in it.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(WeekRecordActivity::class.java, intent).setup().get()
        val minutes = activity.findViewById<TextView>(R.id.tv_consume_total_time)!!
        val until = System.currentTimeMillis() + 20_000
        while (minutes.text.isNullOrEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // One more idle after the minutes appear runs anything posted after them, before the other
        // views are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("90", minutes.text.toString())
        // The suffix carries the plan's efficientPeriod of 150 as the week's target.
        assertEquals("/150分钟", activity.findViewById<TextView>(R.id.tv_consume_total_time_suffix)!!.text.toString())
        assertEquals("您好，李明", activity.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        // The greeting and doctor lines are built from the profile's userName and the doctor
        // record's fields.
        assertEquals("王医生", activity.findViewById<TextView>(R.id.tv_doctor_name)!!.text.toString())
        assertEquals("主任医师", activity.findViewById<TextView>(R.id.tv_doctor_job_title)!!.text.toString())
        val days = activity.findViewById<RecyclerView>(R.id.recycler_vw)!!
        assertEquals(7, days.adapter!!.itemCount)
        // The list is measured 1080 px wide with unbounded height and then laid out, so the layout
        // manager creates a view for every row. Without this, findViewByPosition could return
        // null.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        days.layout(0, 0, 1080, days.measuredHeight)
        // days 1 and 3 were trained: their done mark shows; the others show "未完成"
        val marks = (0 until 7).map { days.layoutManager!!.findViewByPosition(it)!!.findViewById<View>(R.id.fl_remark)!!.visibility }
        // The indexes are rows 0 and 2, which are the plan's first and third days, where the two
        // course records fall.
        assertEquals(listOf(0, 2), marks.indices.filter { marks[it] == View.VISIBLE })
    }

    @Test
    fun namesWithAPercentSignShowAsTheyAre() {
        val user = UserHealthBackend.startApp()
        // The percent sign checks that the greeting shows the name as plain text.
        user.profile.addProperty("userName", "100%努力")
        UserHealthBackend.records(user, "solution").add(JsonObject().apply {
            addProperty("solutionId", 78L)
            // The plan was created an hour ago, so the current week exists. No course records or
            // doctor are seeded for this test.
            addProperty("createdAt", System.currentTimeMillis() - 3600_000L)
            addProperty("efficientPeriod", 150)
        })
        Router.build("/health/weekRecord").navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(WeekRecordActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.tv_name)!!
        // Polls for up to 20 seconds until the greeting has text.
        AppDriver.waitFor(20_000) { !name.text.isNullOrEmpty() }
        assertEquals("您好，100%努力", name.text.toString())
    }
}
