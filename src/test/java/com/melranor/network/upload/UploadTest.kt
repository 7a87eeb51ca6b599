package com.melranor.network.upload

import android.app.Application
import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import com.melranor.network.http.NetworkManager
import com.melranor.network.ui.DemoTestActivity
import com.melranor.patient.AppDriver
import config2.AppConfig
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.BackendStandInRule

/** A file upload: upload credentials, the object store, then the file record, as the record screens call it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadTest {

    companion object {
        // one stand-in for the class: the upload service keeps the first gateway it is made with
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()

        @AfterClass
        @JvmStatic
        fun tearDown() {
            System.clearProperty("melranor.api.base")
            System.clearProperty("melranor.oss.endpoint")
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Each test gets its own application from Robolectric, so the network layer is set up
        // again on it.
        NetworkManager.init(app, AppConfig("release"))
    }

    @Test
    fun fileGoesToTheObjectStoreAndItsRecordComesBack() {
        // 3000 bytes counting 0, 1, 2 and so on, wrapping at 256, so a reordered or cut upload
        // would not compare equal.
        val file = File(app.filesDir, "lipid-report.jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        // Success gives the URL and the request id; only the second is checked.
        var done: Pair<String?, String?>? = null
        var error: String? = null
        UploadManager.uploadSingleFile(app, "report", file, Category.MEDICAL_RECORD, SourceType.BLOOD_LIPID,
            object : UploadListener {
                override fun onProgress(key: String, progress: Int) {}
                override fun onSuccess(key: String, url: String?, requestId: String?) { done = url to requestId }
                override fun onFinish(key: String, success: Boolean, message: String?) {}
                override fun onError(key: String, message: String?) { error = message }
            })
        // Polls until either callback has fired or 15 seconds have passed; on timeout done stays
        // null and the !! below fails.
        val deadline = System.currentTimeMillis() + 15_000
        while (done == null && error == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertNull(error)
        val fileId = "medical_record/anonymous/lipid-report.jpg"
        assertEquals(fileId, done!!.second)
        // The stored bytes must equal the file's bytes exactly.
        assertArrayEquals(file.readBytes(), backendRule.standIn.data.objects[fileId])
    }

    @Test
    fun unreachableObjectStoreReportsTheFailure() {
        // nothing listens on port 1, so every put fails on the client side
        val storeEndpoint = System.getProperty("melranor.oss.endpoint")
        System.setProperty("melranor.oss.endpoint", "http://127.0.0.1:1")
        val file = File(app.filesDir, "lipid-report.jpg").apply { writeBytes(ByteArray(3000)) }
        var error: String? = null
        UploadManager.uploadSingleFile(app, "report", file, Category.MEDICAL_RECORD, SourceType.BLOOD_LIPID,
            object : UploadListener {
                override fun onProgress(key: String, progress: Int) {}
                override fun onSuccess(key: String, url: String?, requestId: String?) {}
                override fun onFinish(key: String, success: Boolean, message: String?) {}
                override fun onError(key: String, message: String?) { error = message }
            })
        AppDriver.waitFor(15_000) { error != null }
        // Restored before the assert, so a failed assert does not leave the dead endpoint for the
        // next test.
        System.setProperty("melranor.oss.endpoint", storeEndpoint)

        assertNotNull(error)
    }

    @Test
    fun demoScreenShowsTheUploadsError() {
        // its sample file is not on this device, so the upload ends in onError
        val activity = Robolectric.buildActivity(DemoTestActivity::class.java).setup().get()
        // step_one starts the demo screen's first upload.
        activity.findViewById<android.view.View>(com.melranor.network.R.id.step_one)!!.performClick()
        val text = activity.findViewById<android.widget.TextView>(com.melranor.network.R.id.textview)!!
        AppDriver.waitFor(15_000) { text.text.startsWith("file1error") }
        // take(10) compares only the prefix, since more text may follow it.
        assertEquals("file1error", text.text.take(10))
    }
}
