package com.melranor.hybrid

import android.widget.TextView
import com.melranor.common.R
import com.melranor.common.share.widget.ViaShapeWebDialog
import com.melranor.hybrid.iml.ViaWebShareActivity
import com.melranor.patient.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.Router

/** /hybrid/web/share: the page as a card under the share sheet, whose save button asks the page to save itself. */
@RunWith(RobolectricTestRunner::class)
class WebSharePageTest {

    @Test
    fun theSharePageShowsTheCardUnderTheSheetSavesThroughThePageAndCancelCloses() {
        val url = "http://127.0.0.1:8080/patient-h5/share/week.html"
        Router.build("/hybrid/web/share").withString("url", url).withString("shareTitle", "本周训练").navigation()
        val page = AppDriver.followNext() as ViaWebShareActivity
        assertEquals(url, shadowOf(page.webView).lastLoadedUrl)
        assertEquals("本周训练", page.shareTitle)

        val sheet = page.supportFragmentManager.fragments.filterIsInstance<ViaShapeWebDialog>().single().requireView()
        val save = sheet.findViewById<TextView>(R.id.tv_copy)!!
        assertEquals("保存图片", save.text.toString())
        save.performClick()
        assertEquals("javascript:window.ViaWebkit._saveSharePage()", shadowOf(page.webView).lastEvaluatedJavascript)

        sheet.findViewById<TextView>(R.id.tv_cancel)!!.performClick()
        AppDriver.idle()
        assertTrue(page.isFinishing)
    }
}
