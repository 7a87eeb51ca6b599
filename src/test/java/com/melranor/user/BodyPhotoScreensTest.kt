package com.melranor.user

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melranor.base.util.TimeUtils
import com.melranor.patient.AppDriver
import com.melranor.user.bodyrecord.ui.AddBodyPhotoActivity
import com.melranor.user.bodyrecord.ui.BodyPhotoListActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The posture photos: the pair added from the list's add page is listed when the list comes back, and a row's delete removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BodyPhotoScreensTest {

    @Test
    fun anAddedPairIsListedAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserHealthBackend.startApp()
        val list = Robolectric.buildActivity(BodyPhotoListActivity::class.java, Intent(app, BodyPhotoListActivity::class.java)).setup()
        AppDriver.settle()
        list.get().findViewById<View>(R.id.btn_add_body_photo)!!.performClick()
        val add = AppDriver.followNext() as AddBodyPhotoActivity
        AppDriver.settle()

        // each slot opens the photo source dialog; the album's picture is uploaded into that slot
        for ((slot, name) in listOf(R.id.ll_body_front_photo to "front.jpg", R.id.ll_body_flank_photo to "flank.jpg")) {
            add.findViewById<View>(slot)!!.findViewById<View>(R.id.rl_choose_photo)!!.performClick()
            AppDriver.idle()
            AppDriver.click(add, "从相册选择")
            Gallery.pick(File(app.cacheDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) })
            AppDriver.settle()
        }
        AppDriver.waitFor { add.mViewModel.firstPhotoId.isNotEmpty() && add.mViewModel.secondPhotoId.isNotEmpty() }
        AppDriver.settle()
        add.findViewById<View>(R.id.btn_upload_body_photo)!!.performClick()
        AppDriver.waitFor { add.isFinishing }
        val kept = UserHealthBackend.records(user, "body_photo").single()
        assertEquals(listOf(add.mViewModel.firstPhotoId, add.mViewModel.secondPhotoId), listOf(kept["frontPicture"].asString, kept["profilePicture"].asString))

        // back on the list, the pair is listed under today's date
        list.pause().resume()
        // (the empty page stands in the list's place until the list has rows)
        AppDriver.waitFor { list.get().findViewById<RecyclerView>(R.id.rv_list)?.childCount == 1 }
        val rows = list.get().findViewById<RecyclerView>(R.id.rv_list)!!
        val today = TimeUtils.formatMillis(System.currentTimeMillis(), "yyyy年MM月dd日")
        assertEquals(listOf(today), AppDriver.texts(rows))

        rows.getChildAt(0).findViewById<View>(R.id.fl_delete)!!.performClick()
        AppDriver.idle()
        AppDriver.click(list.get(), "删除")
        AppDriver.waitFor { rows.childCount == 0 }
        assertEquals(0, rows.childCount)
        assertTrue(UserHealthBackend.records(user, "body_photo").isEmpty())
    }
}
