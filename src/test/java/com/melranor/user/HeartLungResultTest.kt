/*
 * Seeds one heart-lung estimation record for a freshly started user, opens the result page with
 * that record's id in the intent, and polls the window's texts until every expected string shows
 * or 20 seconds pass. The record's fields are the ones the page formats: the index 61.26 is
 * expected as "61.3", age and sex appear after their labels, and the time appears as month and
 * day.
 */
package com.melranor.user

import android.app.Application
import android.content.Intent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melranor.patient.AppDriver
import com.melranor.user.heartlung.ui.HeartLungResultActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

/** A heart-lung test's result page (opened with the record's id) shows that record's values. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartLungResultTest {

    /**
     * Read on each access, so it is the application Robolectric made for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun resultPageShowsTheRecordsValues() {
        val user = UserHealthBackend.startApp()
        // Built in the default zone, so the page formats the same day whatever zone the machine
        // runs in; seconds and milliseconds keep their current values, which the day-only text
        // ignores.
        val time = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 2, 10, 0) }.timeInMillis
        UserHealthBackend.records(user, "estimation").add(JsonObject().apply {
            addProperty("id", "77"); addProperty("age", "56"); addProperty("sex", "女")
            addProperty("stairIndex", 61.26); addProperty("cardiopulmonary", 2)
            addProperty("cardioPulmanoryDescritption", "心肺功能偏低"); addProperty("estimateTime", time)
            add("cardiopulmonaryVO", JsonArray().apply {
                for ((rate, offset) in listOf(120 to 60, 110 to 120)) add(JsonObject().apply {
                    addProperty("heartRate", rate); addProperty("timePoint", ""); addProperty("offset", offset)
                })
            })
        })
        // as HeartLungResultActivity.start packs it: the record's id under "id"
        val page = AppDriver.start(Intent(app, HeartLungResultActivity::class.java).putExtra("id", "77"))
        val wanted = listOf("心肺功能偏低", "61.3", "年龄 56", "性别 女", "评估时间 12月2日")
        val end = System.currentTimeMillis() + 20_000
        // Each pass lets AppDriver run pending work; the loop stops early once all five strings
        // are present.
        while (!AppDriver.texts(page.window.decorView).containsAll(wanted) && System.currentTimeMillis() < end) AppDriver.settle()
        // The message is the list of texts found, so a failure shows what the page did show.
        assertTrue(AppDriver.texts(page.window.decorView).toString(), AppDriver.texts(page.window.decorView).containsAll(wanted))
    }
}
