/*
 * Puts config values into BackendStandIn, fetches them with RemoteConfig and reads them back by
 * key. It also reads a value through RemoteConfigActivity's key field, spinner and get button.
 * setUp starts a fresh backend and clears RemoteConfig for each case, and tearDown stops the
 * backend.
 */
package com.melranor.common.config

import android.app.Application
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.melranor.base.util.KvStore
import com.melranor.common.R
import com.melranor.common.config.test.RemoteConfigActivity
import com.melranor.network.http.NetworkManager
import config2.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendStandIn

/** Remote config fetched from the backend stand-in, read by key, and shown by the /common/config viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        KvStore.init(app)
        NetworkManager.init(app, AppConfig("release"))
        // Clearing the config means values left by an earlier case cannot satisfy fetchUntil
        // before this case's fetch lands.
        RemoteConfig.instance.clear()
    }

    @After
    fun tearDown() {
        backend.stop()
        // Removes the API base property, so later tests don't reach the stopped backend through
        // it.
        System.clearProperty("melranor.api.base")
    }

    /**
     * fetch returns before the values arrive, so this polls every 20 ms for up to 5 seconds. On
     * timeout it returns quietly and lets the assertions after it report the failure.
     */
    private fun fetchUntil(key: String, expected: Long) {
        RemoteConfig.fetch()
        val deadline = System.currentTimeMillis() + 5000
        while (RemoteConfig.instance.getLong(key, -1L) != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
    }

    @Test
    fun fetchedValueShowsInTheViewer() {
        backend.data.putConfig("application", "course.remindMinutes", "8")
        fetchUntil("course.remindMinutes", 8L)

        val activity = Robolectric.buildActivity(RemoteConfigActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_key)!!.setText("course.remindMinutes")
        // Chooses spinner entry 4 as the type to read. The viewer then writes out the value it
        // read, shown here as "8,\nmmkv:8".
        activity.findViewById<Spinner>(R.id.spinner)!!.setSelection(4)
        activity.findViewById<Button>(R.id.bt_get)!!.performClick()
        assertEquals("8,\nmmkv:8", activity.findViewById<EditText>(R.id.et_content)!!.text.toString())
    }

    @Test
    fun missingOrUnreadableKeysGiveTheDefaultAndAFailedFetchKeepsValues() {
        backend.data.putConfig("application", "course.remindTimes", "4")
        backend.data.putConfig("application", "course.mode", "fast")
        fetchUntil("course.remindTimes", 4L)
        // "fast" cannot be read as a Long, so the default of 3 comes back. A key that was never
        // fetched gives its default too.
        assertEquals(3L, RemoteConfig.instance.getLong("course.mode", 3L))
        assertEquals(true, RemoteConfig.instance.getBoolean("course.absent", true))

        // With the backend stopped, this fetch fails. The 300 ms wait gives it time to finish, and
        // the value from the earlier fetch, 4, must still be there.
        backend.stop()
        RemoteConfig.fetch()
        Thread.sleep(300)
        assertEquals(4L, RemoteConfig.instance.getLong("course.remindTimes", 3L))
    }
}
