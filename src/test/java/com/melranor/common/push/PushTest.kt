/*
 * Checks push handling in two cases. A notification body handed to ViaNotificationClickActivity
 * opens the body's extra linkUrl as an ACTION_VIEW intent and finishes the activity. A token
 * passed to PushHelper's RegisterCallback is uploaded as a push_device record for the session's
 * user and also stored under "device_token".
 */
package com.melranor.common.push

import android.app.Application
import android.content.Intent
import com.melranor.base.util.KvStore
import com.melranor.network.http.NetworkManager
import config2.AppConfig
import network.NetworkDependency
import network.NetworkDependencyHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendStandIn

/** Push: a registered token is bound to the user's device, and a click on a push opens its link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        KvStore.init(RuntimeEnvironment.getApplication())
        NetworkManager.init(RuntimeEnvironment.getApplication(), AppConfig("release"))
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("melranor.api.base")
    }

    @Test
    fun clickOnAPushOpensItsLink() {
        // A notification body whose extra object carries the linkUrl that the click should open.
        val body = """{"msg_id":"m1","display_type":"notification",""" +
            """"body":{"title":"训练提醒","text":"今天的课程还没完成","ticker":"训练提醒"},"extra":{"linkUrl":"viapatient://home/page"}}"""
        // The body reaches the activity as a JSON string in the "body" extra. By the end of setup
        // the activity must have started the link and be finishing.
        val activity = Robolectric.buildActivity(ViaNotificationClickActivity::class.java, Intent().putExtra("body", body)).setup().get()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("viapatient://home/page", opened.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registeredTokenIsBoundToTheUsersDevice() {
        val user = backend.data.addUser("13800000001")
        val session = backend.data.newSession(user.id)
        // userId is empty, so the backend can match the upload to the user only through the
        // session id.
        NetworkDependencyHolder.register(object : NetworkDependency {
            override val token = ""
            override val userId = ""
            override val sessionId = session.id
        })
        // Calls the callback directly with the token, as the push SDK would after registering.
        PushHelper.RegisterCallback().onSuccess("token-1")

        val records = backend.data.userRecords(user, "push_device")
        val deadline = System.currentTimeMillis() + 5000
        // The upload arrives on another thread, so records is read under its lock. The loop idles
        // the main looper every 20 ms for up to 5 seconds until a record appears.
        while (synchronized(records) { records.isEmpty() } && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("token-1", synchronized(records) { records.single().get("deviceToken").asString })
        assertEquals("token-1", KvStore.instance.getString("device_token"))
    }
}
