/*
 * Runs the lipid form end to end. The form opens by route, and the photo slot and album choice
 * lead to Gallery.pick with a text file written to the cache directory. The four value fields and
 * the date are then expected to fill from that file. After saving, the test checks the backend's
 * one lipid record and reads the list back through the BloodFatRepository singleton.
 */
package com.melranor.user

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.melranor.patient.AppDriver
import com.melranor.user.bloodfat.repo.BloodFatRepository
import com.melranor.user.widgets.BloodFatSuperFormView
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.Router

/** Recording lipids (/health/add_blood_lipids): the report's photo is uploaded and read, its values fill the form, and saving keeps them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadBloodFatTest {

    @Test
    fun theReportsValuesFillTheFormAndAreSaved() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserHealthBackend.startApp()
        Router.build("/health/add_blood_lipids").navigation()
        val form = AppDriver.followNext()!!
        AppDriver.settle()

        // the add slot opens the photo source dialog; the album opens the picker, where the report is chosen
        form.findViewById<RecyclerView>(R.id.recycler_blood_photo)!!.getChildAt(0).performClick()
        // Runs the click's queued work so the photo source dialog is showing before its album
        // entry is clicked.
        AppDriver.idle()
        AppDriver.click(form, "从相册选择")
        // The report file holds plain text; its lines carry the date and the four values the form
        // is expected to show.
        val report = File(app.cacheDir, "lipid-report.jpg").apply { writeText("血脂四项 2026-11-20\nTC 5.21 mmol/L\nTG 1.7\nHDL-C 1.1\nLDL-C 3.46") }
        Gallery.pick(report)
        val upload = form.findViewById<android.view.View>(R.id.btn_upload)!!
        // A filled TC field is taken as the sign that reading finished; the other fields are read
        // right after without another wait.
        AppDriver.waitFor(20_000) { form.findViewById<BloodFatSuperFormView>(R.id.form_tc)!!.getValue().isNotEmpty() }
        // Values come back with two decimals (1.7 becomes 1.70, 1.1 becomes 1.10) and the date as
        // year, month and day.
        assertEquals(listOf("5.21", "1.70", "1.10", "3.46", "2026年11月20日"), listOf(R.id.form_tc, R.id.form_tg, R.id.form_hdlc, R.id.form_ldlc, R.id.form_date)
            .map { form.findViewById<BloodFatSuperFormView>(it)!!.getValue() })

        AppDriver.settle()
        assertTrue(upload.isEnabled)
        upload.performClick()
        // Saving is expected to finish the form, so isFinishing is the signal that the save went
        // through.
        AppDriver.waitFor(20_000) { form.isFinishing }
        assertTrue(form.isFinishing)
        // single() fails if the save stored none or more than one lipid record.
        val kept = UserHealthBackend.records(user, "lipid").single()
        assertEquals(listOf("5.21", "1.70", "1.10", "3.46"), listOf("tc", "tg", "hdlc", "ldlc").map { kept[it].asString })
        // The chosen photo is kept as exactly one id.
        assertEquals(1, kept.getAsJsonArray("photoIds").size())
        // the lipid list reads it back
        val listed = runBlocking { BloodFatRepository.getInstance().bloodFatList(hashMapOf("pageNum" to 1, "pageSize" to 10)) }.data!!.records!!
        // The first page of ten must hold only the saved record, with its TC unchanged.
        assertEquals("5.21", listed.single().tc)
    }
}
