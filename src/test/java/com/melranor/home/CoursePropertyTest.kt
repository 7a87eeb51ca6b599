/*
 * Seeds a 60-year-old hypertensive user in a class-wide backend, points the network layer at it
 * and calls HomePageViewModel.getCourseProperty. It then polls KvStore until course_property_age
 * is written. Finally it checks the age and the heart-rate helpers against zone limits computed
 * from that age, and the band helper's minimum against the lower limit.
 */
package com.melranor.home

import android.app.Application
import android.os.Looper
import app.ble.heartrate.HeartRateHelper
import com.melranor.base.util.KvStore
import com.melranor.home.viewmodel.HomePageViewModel
import com.melranor.network.http.NetworkManager
import com.melranor.train.util.getHeartRateHigh
import com.melranor.train.util.getHeartRateLow
import com.melranor.train.util.getUserAge
import config2.AppConfig
import network.NetworkDependency
import network.NetworkDependencyHolder
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendStandInRule
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * The hub keeps the user's course properties (HomePageViewModel.getCourseProperty, on every resume)
 * where the training pages read their heart-rate zone: a hypertensive user's upper limit is 77 %
 * of the age's maximum instead of 95 %.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoursePropertyTest {

    /**
     * The ClassRule starts one backend for every test in the class; backend reads the rule's
     * standIn on each access.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    @Test
    fun theHubCachesAgeAndHypertensionForTheHeartRateZone() {
        val user = backend.data.addUser("13900005678")
        user.profile.addProperty("birthday", "${Calendar.getInstance().get(Calendar.YEAR) - 60}-03-01")
        user.profile.addProperty("isHypertension", 1)
        val session = backend.data.newSession(user.id).id
        // Registers the user's id and the new session so requests are made as this user; the token
        // is left empty.
        NetworkDependencyHolder.register(object : NetworkDependency {
            override val token = ""
            override val userId = user.id.toString()
            override val sessionId = session
        })
        System.setProperty("melranor.api.base", backend.baseUrl())
        KvStore.init(RuntimeEnvironment.getApplication())
        NetworkManager.init(RuntimeEnvironment.getApplication() as Application, AppConfig("release"))

        HomePageViewModel().getCourseProperty()
        val until = System.currentTimeMillis() + 10_000
        // Loops for at most 10 s, idling the main looper every 20 ms, until the age arrives; -1
        // marks it as unset.
        while (KvStore.instance.getInt("course_property_age", -1) == -1 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(60, getUserAge())
        // Worked: 205.8 − 0.685 × 60 = 164.7, so the upper limit is 164.7 × 0.77 ≈ 126.8, rounded
        // to 127, and the lower is 164.7 × 0.64 ≈ 105.4, rounded to 105.
        val max = 205.8f - 0.685f * 60
        assertEquals((max * 0.77f).roundToInt(), getHeartRateHigh())
        assertEquals((max * 0.64f).roundToInt(), getHeartRateLow())
        // The band's guide reads the zone the backend set for the user.
        assertEquals(getHeartRateLow(), HeartRateHelper.getMinHeartRate())
        assertEquals(2, KvStore.instance.getInt("risk_assessment_state", 0))
    }
}
