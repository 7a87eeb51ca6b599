/*
 * Checks the upgrade lookup end to end: each test starts a BackendStandIn, initialises
 * NetworkManager with the application and a release AppConfig, and seeds the backend's
 * "latest_release" setting before calling UpgradeRepository.checkUpgrade with the installed
 * version. The result's state, hasUpgrade, apkUrl and isIgnorable reflect what the backend
 * returned for that version. tearDown stops the server and then clears the "melranor.api.base"
 * system property.
 */
package com.melranor.common.upgrade

import android.app.Application
import com.melranor.common.upgrade.repository.UpgradeRepository
import com.melranor.network.basedata.State
import com.melranor.network.http.NetworkManager
import config2.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendStandIn

/** The app upgrade check against the backend stand-in's latest release. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeCheckTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        NetworkManager.init(RuntimeEnvironment.getApplication(), AppConfig("release"))
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("melranor.api.base")
    }

    @Test
    fun aNewerReleaseIsOfferedWithItsApkAndTheSameOneIsNot() {
        // The release the backend reports as latest. A version below 2.12.0 should be offered it,
        // with its APK link and a non-ignorable flag; 2.12.0 itself should not.
        backend.data.settings["latest_release"] =
            mapOf("versionName" to "2.12.0", "apkUrl" to "https://downloads.example/patient-2.12.0.apk", "isIgnorable" to false)

        val older = runBlocking { UpgradeRepository().checkUpgrade(version = "2.11.0") }
        assertEquals(State.Success, older.state)
        assertTrue(older.data!!.hasUpgrade())
        assertEquals("https://downloads.example/patient-2.12.0.apk", older.data!!.apkUrl)
        assertFalse(older.data!!.isIgnorable)

        // Same version as the latest, so hasUpgrade is false: only a strictly newer release
        // counts.
        val same = runBlocking { UpgradeRepository().checkUpgrade(version = "2.12.0") }
        assertFalse(same.data!!.hasUpgrade())
    }
}
