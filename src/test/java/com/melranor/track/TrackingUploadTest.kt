package com.melranor.track

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melranor.base.util.KvStore
import com.melranor.network.http.NetworkManager
import com.melranor.patient.AppDriver
import com.melranor.patient.MelranorApp
import com.melranor.patient.SchemeActivity
import com.melranor.testing.AppContextReset
import com.melranor.train.course.adapter.TrainCourseAdapter
import com.melranor.train.course.data.RecordTask
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandInRule
import server.FoundationRoutes

/** Tracking under the real MelranorApp: after consent, an event the course list tracks reaches the backend, a tech event (a failed network call's among them) its own list. */
@RunWith(RobolectricTestRunner::class)
class TrackingUploadTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
    }

    @Before
    fun firstInstall() {
        KvStore.instance.remove("LAGREE_AGREEMENT_V2")
        AppContextReset.reset()
    }

    @Test
    fun aRecordRowTappedAfterConsentIsUploadedToTheBackend() {
        AppDriver.click(AppDriver.launch(), "同意")

        // the course tab's list with today's weight record
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        host.setContentView(RecyclerView(host).apply {
            layoutManager = LinearLayoutManager(host)
            adapter = TrainCourseAdapter().apply { setList(listOf(RecordTask(7, 1))) }
        })
        AppDriver.idle()
        AppDriver.click(host, "记录体重")

        // no one has logged in, so the batch names no user; the tracker uploads every ten seconds
        val events = FoundationRoutes.trackedEvents(backendRule.standIn.data, "")
        fun tapped() = synchronized(events) { events.firstOrNull { it.get("event_id")?.asString == "e_weight_70" } }
        AppDriver.waitFor(20_000) { tapped() != null }
        assertEquals("taskToday", tapped()?.get("page_name")?.asString)
    }

    @Test
    fun aTechEventIsKeptUntilTheNextStartAndUploadedToTheTechEvents() {
        AppDriver.click(AppDriver.launch(), "同意")

        // a link opens the app: its tech event waits in the tech tracker's store for the next start's init
        AppDriver.start(Intent(Intent.ACTION_VIEW, Uri.parse("viapatient://home")).setClass(AppDriver.app, SchemeActivity::class.java))
        (AppDriver.app as MelranorApp).initTracking()

        val events = FoundationRoutes.techEvents(backendRule.standIn.data, "")
        fun evoked() = synchronized(events) { events.firstOrNull { it.getAsJsonObject("properties")?.get("event_name")?.asString == "v_messageEvokes_148" } }
        AppDriver.waitFor(20_000) { evoked() != null }
        assertEquals("viapatient://home", evoked()?.getAsJsonObject("properties")?.get("url")?.asString)
    }

    @Test
    fun aCallTheBackendAnswersWithAnErrorStatusIsReportedAsATechEvent() {
        AppDriver.click(AppDriver.launch(), "同意")

        // the app's client reports the 404 to the TrackingCallback start-up attached; it is uploaded at the next start's init
        val url = backendRule.standIn.baseUrl() + "no/such/path"
        NetworkManager.client.newCall(Request.Builder().url(url).build()).execute().use { assertEquals(404, it.code) }
        (AppDriver.app as MelranorApp).initTracking()

        val events = FoundationRoutes.techEvents(backendRule.standIn.data, "")
        fun failed() = synchronized(events) { events.firstOrNull { it.get("event_id")?.asString == "/gateway/no/such/path" } }
        AppDriver.waitFor(20_000) { failed() != null }
        assertEquals("404", failed()?.getAsJsonObject("properties")?.get("msg")?.asString)
    }
}
