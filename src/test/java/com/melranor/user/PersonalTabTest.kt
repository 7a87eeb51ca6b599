/*
 * Checks the me tab fed by UserHealthBackend. The first test seeds a profile name and a weight
 * record. The second lets TestResultActivity save a stair-test estimation from given heart-rate
 * samples. openTab gets the fragment from the router, hosts it in a bare FragmentActivity and
 * waits for the expected texts, so each test seeds its data before opening the tab.
 */
package com.melranor.user

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.melranor.patient.AppDriver
import com.melranor.train.database.steptest.LocalMeasureData
import com.melranor.train.database.steptest.LocalTestData
import com.melranor.train.test.ui.TestResultActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.Router
import train.app.TrainAppHolder

/** The hub's "me" tab as the hub gets it (route /user/personal): the profile's name and the latest weight and stair test from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalTabTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Opens the tab and idles until the views read as expected (or 20 s pass). */
    private fun openTab(vararg expected: Pair<Int, String>): Fragment {
        // The route yields the fragment itself; the cast fails if it does not.
        val tab = Router.build("/user/personal").navigation() as Fragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow creates the view before the wait, so text() can call requireView at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Stops as soon as every pair matches; on timeout the assertions after openTab show what
        // was read.
        AppDriver.waitFor(20_000) { expected.all { (id, text) -> tab.text(id) == text } }
        return tab
    }

    /**
     * requireView throws if the fragment has no view.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun meTabShowsTheProfileNameAndTheLatestWeight() {
        val user = UserHealthBackend.startApp()
        // Set on the profile after startApp, before the tab first loads it.
        user.profile.addProperty("userName", "小林")
        user.profile.addProperty("avatar", "")
        user.profile.addProperty("aerobicLevel", "3")
        UserHealthBackend.records(user, "weight").add(JsonObject().apply {
            addProperty("id", 1)
            addProperty("date", "2026-12-03")
            addProperty("weight", "69.8")
        })
        val tab = openTab(R.id.tv_user_nickname to "小林", R.id.tv_health_weight to "69.8")
        assertEquals("小林", tab.text(R.id.tv_user_nickname))
        assertEquals("69.8", tab.text(R.id.tv_health_weight))
    }

    @Test
    fun meTabShowsTheHeartLungLevelOfTheStairTestTheResultPageSaved() {
        val user = UserHealthBackend.startApp()
        // Set up before TestResultActivity is built.
        TrainAppHolder.init(app)
        // what the test page hands the result page: three minutes of stepping, then the recovery heart rates
        val start = System.currentTimeMillis() - 300_000
        val stepping = arrayListOf(LocalTestData(0, 120, 0, start), LocalTestData(0, 150, 0, start + 180_000))
        val recovery = arrayListOf(LocalMeasureData(0, 100, 0, start + 240_000), LocalMeasureData(0, 90, 0, start + 270_000),
            LocalMeasureData(0, 80, 0, start + 300_000))
        val intent = Intent(app, TestResultActivity::class.java)
            .putExtra("step_stage_heart", stepping).putExtra("measure_stage_heart", recovery)
        // The result page saves the estimation itself; the test only waits until the backend has a
        // record.
        Robolectric.buildActivity(TestResultActivity::class.java, intent).setup()
        val kept = UserHealthBackend.records(user, "estimation")
        AppDriver.waitFor(20_000) { kept.isNotEmpty() }

        // step index 100 × 180 s / (100 + 90 + 80) = 66.7: level 3, the next test due in 90 days
        val tab = openTab(R.id.tv_heart_lung to "3", R.id.tv_record_health_heart to "下次采集: 90天后")
        assertEquals("3", tab.text(R.id.tv_heart_lung))
        assertEquals("下次采集: 90天后", tab.text(R.id.tv_record_health_heart))
    }
}
