package com.melranor.user

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.google.gson.JsonObject
import com.melranor.patient.AppDriver
import com.melranor.user.bodyrecord.ui.BodyRecordActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.Router
import server.StandInUser

/** The body archive's screens: the archive's latest weight and waist, and the heart-lung test list (/health/assesslist). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BodyArchiveScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var user: StandInUser

    @Before
    fun setUp() {
        user = UserHealthBackend.startApp()
    }

    /**
     * Adds one record of the given kind. Numbers are stored as JSON numbers and anything else as
     * its string, so "id" to 1 and "id" to "41" differ in type.
     */
    private fun record(kind: String, vararg values: Pair<String, Any>) =
        UserHealthBackend.records(user, kind).add(JsonObject().apply {
            for ((k, v) in values) if (v is Number) addProperty(k, v) else addProperty(k, v.toString())
        })

    /**
     * Polls the screen's texts, settling the app between looks, until every wanted text is present
     * or the deadline passes.
     */
    private fun showsAll(screen: Activity, vararg texts: String): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (AppDriver.texts(screen.window.decorView).containsAll(texts.toList())) return true
            AppDriver.settle()
        }
        return false
    }

    @Test
    fun archiveShowsTheLatestWeightAndWaist() {
        // Two weights come from different records. Only the one later by date and id is expected
        // with its kg unit, so the archive must show the latest rather than the first.
        record("weight", "id" to 1, "date" to "2026-12-01", "weight" to "70.5")
        record("weight", "id" to 2, "date" to "2026-12-03", "weight" to "69.8")
        // The waist record keeps its value under the weight key and is expected with a cm unit.
        record("waist", "id" to 3, "date" to "2026-12-02", "weight" to "86.5")
        val archive = AppDriver.start(Intent(app, BodyRecordActivity::class.java))
        assertTrue(AppDriver.texts(archive.window.decorView).toString(), showsAll(archive, "69.8kg", "86.5cm"))
    }

    @Test
    fun heartLungListShowsTheTests() {
        record("estimation", "id" to "41", "estimateTime" to "2026-12-02", "cardiopulmonary" to "良好",
            "cardioPulmanoryDescritption" to "", "stairIndex" to 12.34)
        Router.build("/health/assesslist").navigation()
        val list = AppDriver.followNext()!!
        // stairIndex 12.34 is expected on screen as 12.3, cut to one decimal place.
        assertTrue(AppDriver.texts(list.window.decorView).toString(), showsAll(list, "2026年12月02日", "良好", "12.3"))
    }
}
