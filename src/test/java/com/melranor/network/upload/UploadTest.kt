package com.melranor.network.upload

import android.app.Application
import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import com.melranor.network.http.NetworkManager
import config2.AppConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.BackendStandIn

/** A file upload: upload credentials, the object store, then the file record, as the record screens call it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadTest {

    private lateinit var backend: BackendStandIn
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        NetworkManager.init(app, AppConfig("release"))
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("melranor.api.base")
        System.clearProperty("melranor.oss.endpoint")
    }

    @Test
    fun fileGoesToTheObjectStoreAndItsRecordComesBack() {
        val file = File(app.filesDir, "lipid-report.jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        var done: Pair<String?, String?>? = null
        var error: String? = null
        UploadManager.uploadSingleFile(app, "report", file, Category.MEDICAL_RECORD, SourceType.BLOOD_LIPID,
            object : UploadListener {
                override fun onProgress(key: String, progress: Int) {}
                override fun onSuccess(key: String, url: String?, requestId: String?) { done = url to requestId }
                override fun onFinish(key: String, success: Boolean, message: String?) {}
                override fun onError(key: String, message: String?) { error = message }
            })
        val deadline = System.currentTimeMillis() + 15_000
        while (done == null && error == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertNull(error)
        val fileId = "medical_record/anonymous/lipid-report.jpg"
        assertEquals(fileId, done!!.second)
        assertArrayEquals(file.readBytes(), backend.data.objects[fileId])
    }
}
