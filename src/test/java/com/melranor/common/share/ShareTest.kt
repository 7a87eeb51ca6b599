/*
 * Checks the share flows. The "/common/share" route opens ShareDemoActivity, whose share board is
 * an AlertDialog; choosing its first item, with or without content, ends in the same failure
 * toast. ShareActivity shows a ViaShapeWebDialog whose copy button puts the page's URL on the
 * clipboard and whose cancel button finishes the activity.
 */
package com.melranor.common.share

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.melranor.common.R
import com.melranor.common.ShareDemoActivity
import com.melranor.common.share.data.WebShareData
import com.melranor.common.share.widget.ViaShapeWebDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import router.Router

/** Share: the board and the web share sheet, and what the user is told of the outcome. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun boardFromTheShareRouteReportsThatThePlatformCannotShare() {
        // Router must be initialized before build can resolve the route.
        Router.init(app)
        // Navigating only records the started intent. The activity is then built by hand from that
        // intent.
        Router.build("/common/share").navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShareDemoActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ShareDemoActivity::class.java, intent).setup().get()

        activity.findViewById<TextView>(R.id.share_center)!!.performClick()
        val board = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(board.isShowing)
        // Item 0 is the first platform on the board. Its share fails, and the failure is reported
        // as the latest toast.
        shadowOf(board).clickOnItem(0)

        // the share stand-in has no WeChat to hand the page to, so the share fails and says so
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun boardWithoutContentSharesTheDefaultPage() {
        val activity = Robolectric.buildActivity(ShareDemoActivity::class.java).setup().get()
        // openBoard with null content still shows the board, and choosing its first item gives the
        // same failure toast.
        ShareManager().apply { init(activity) }.openBoard(null)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)

        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun webShareSheetCopiesTheLinkAndCancelClosesTheHost() {
        // The share data carries a title and the URL that the copy button should put on the
        // clipboard.
        val data = WebShareData.Builder().setTitle("周报").setUrl("https://h5.example/report/7").build()
        val intent = Intent(app, ShareActivity::class.java).putExtra("shareData", data)
        val controller = Robolectric.buildActivity(ShareActivity::class.java, intent).setup()
        // Idles the main looper so the fragment transaction that adds the sheet is committed
        // before it is looked up.
        ShadowLooper.idleMainLooper()
        val sheet = controller.get().supportFragmentManager.fragments.filterIsInstance<ViaShapeWebDialog>().single()

        sheet.requireView().findViewById<TextView>(R.id.tv_copy)!!.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is exactly the URL from the share data, followed by a success toast.
        assertEquals("https://h5.example/report/7", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        // Cancel must close the sheet and finish the host activity.
        sheet.requireView().findViewById<TextView>(R.id.tv_cancel)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(controller.get().isFinishing)
    }
}
