/*
 * Drives the upgrade dialog's download path. A local HttpServer serves a fixed 64 KiB byte pattern
 * as the APK. downloadRelease builds an UpgradeManager with install after download on, starts the
 * download, and pumps the main looper until the listener records an outcome. A good run must start
 * an ACTION_VIEW activity for the APK MIME type, and its content URI must name a file in the
 * external cache that holds exactly the served bytes. A mismatching MD5 ends in "error 5000" with
 * no activity started. tearDown stops the server and unbinds the downloader process.
 */
package com.melranor.common.upgrade

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import app.download.DownloaderInitializer
import com.melranor.testing.DownloaderProcess
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The upgrade dialog's "update": the new APK is downloaded and handed to the system installer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeDownloadTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * 65536 bytes whose values run 0..255 and repeat, because toByte wraps each index. A truncated
     * or reordered download then fails the contentEquals check.
     */
    private val apk = ByteArray(64 * 1024) { it.toByte() }
    /**
     * Port 0 lets the system pick a free port, and the download URL reads it back from
     * releases.address.port.
     */
    private val releases = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/patient-2.12.0.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        start()
    }

    @After
    fun tearDown() {
        releases.stop(0)
        DownloaderProcess.unbind()
    }

    @Test
    fun downloadedApkOpensTheInstaller() {
        // a package installer on the phone
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.android.packageinstaller", "Installer"))
        // The filter matches what the install intent is expected to carry: VIEW, the default
        // category, the APK MIME type and a content scheme. With it registered, the installer
        // activity can be resolved and started.
        shadowOf(app.packageManager).addIntentFilterForActivity(
            ComponentName("com.android.packageinstaller", "Installer"),
            IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/vnd.android.package-archive"); addDataScheme("content")
            }
        )
        assertEquals("installed", downloadRelease())
        // nextStartedActivity returns the earliest activity start recorded and not yet consumed.
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // the file provider's link names the downloaded file in the external cache
        val saved = java.io.File(app.externalCacheDir, install.data!!.lastPathSegment!!).readBytes()
        // Comparing the whole file against the served array checks that all 64 KiB arrived
        // unchanged.
        assertTrue(saved.contentEquals(apk))
    }

    @Test
    fun apkNotMatchingTheReleaseMd5IsNotInstalled() {
        // This digest is given so that it does not match the served bytes. The download is
        // rejected with code 5000, and no installer is started.
        assertEquals("error 5000", downloadRelease("0123456789abcdef0123456789abcdef"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Downloads the release with install after download on, as the upgrade dialog does, and says how it ended. */
    private fun downloadRelease(md5: String = ""): String {
        // Both tests initialise the downloader and bind its process before building the manager.
        DownloaderInitializer.initDownloader(app)
        DownloaderProcess.bind(app)
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // An empty string means still running. Either callback sets it, and the wait loop below
        // stops at the first non-empty value.
        var outcome = ""
        UpgradeManager.Builder(page, page.supportFragmentManager)
            .setInstallAfterDownload(true)
            .setListener(object : UpgradeListener {
                override fun onError(code: Int) { outcome = "error $code" }
                override fun onSuccess() { outcome = "installed" }
            })
            .build()
            .download("http://127.0.0.1:${releases.address.port}/patient-2.12.0.apk", md5)

        // A ten-second cap. If neither callback fires, the empty outcome is returned and the
        // caller's assertEquals fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome.isEmpty() && System.currentTimeMillis() < deadline) {
            // the downloader posts its callbacks to the main thread a few milliseconds later
            Thread.sleep(50)
            // The real sleep gives the download thread time to progress. Idling the looper then
            // runs any callbacks it posted in the meantime.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        return outcome
    }
}
