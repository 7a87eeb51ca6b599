/*
 * Opens activities through AppDriver and inspects their Compose content through the merged
 * semantics tree rather than through views. nodes finds the first ViewRootForTest under a root
 * view, and texts, clickable and withText filter its nodes by text or by click action. Clicks
 * invoke the semantics OnClick action directly, while swipeLeft dispatches real touch events to
 * the decor view. Both then advance the paused main looper by two seconds, so animation and
 * recomposition settle before assertions. The class-level BackendStandInRule provides one backend
 * for all tests, and the toast test seeds its settings.
 */
package com.melranor.compose

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.melranor.compose.demo.banner.BannerActivity
import com.melranor.compose.preview.PreviewActivity
import com.melranor.compose.preview.PreviewItem
import com.melranor.patient.AppDriver
import com.melranor.patient.R
import com.melranor.patient.startup.CommonHeaderManager
import com.melranor.user.compose.GreetingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import router.Router
import server.BackendStandInRule
import java.time.Duration

/**
 * The compose demo screen that the debug settings open (its demo list and the cards that ask the backend for a
 * header action), and the kit's demos, opened by class name as the demo list names them: the banner pages and the
 * picture preview.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeDemoTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
    }

    /**
     * Each open advances two seconds of main-looper time, so the first composition and layout
     * finish before nodes are read.
     */
    private fun open(className: String): Activity =
        AppDriver.start(Intent().setClassName(AppDriver.app, className)).also { frames() }

    /**
     * Robolectric's paused main looper runs only when told to. idleFor moves its clock forward and
     * runs every task that falls due within that time.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun nodes(root: View): List<SemanticsNode> {
        // Depth-first search. It returns the view itself if it is a Compose root; otherwise it
        // returns the result from the first child subtree that contains one. It returns null when
        // there is none, and the !! below then throws.
        fun find(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Merging folds child texts and actions into their clickable ancestor, so a button appears
        // as one node that carries its label.
        return find(root)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Nodes without a Text property add nothing, and a node with several text pieces adds each of
     * them.
     */
    private fun texts(root: View) = nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Sorted left to right by bounds, so the banner's four buttons come out as first, previous,
     * next and last, and indexes 0 and 3 are the outer two.
     */
    private fun clickable(root: View) = nodes(root).filter { SemanticsActions.OnClick in it.config }.sortedBy { it.boundsInRoot.left }

    /**
     * first throws NoSuchElementException if no node carries exactly this text.
     */
    private fun withText(root: View, text: String) = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    private fun click(node: SemanticsNode) {
        // Calls the lambda behind the click action without any touch, so the action and its lambda
        // must be present.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /** A finger drawn from right to left across the pager (the node that scrolls sideways). */
    private fun swipeLeft(activity: Activity) {
        val decor = activity.window.decorView
        // The first node with a horizontal scroll range is taken as the pager, and its window
        // bounds give the touch coordinates.
        val pager = nodes(decor).first { SemanticsProperties.HorizontalScrollAxisRange in it.config }.boundsInWindow
        // One down time is shared by every event of the gesture, so all of them belong to a single
        // touch stream.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) =
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, pager.center.y, 0).also { decor.dispatchTouchEvent(it); it.recycle() }
        // across three fifths of the pager, then held still before lifting (no fling): one page on
        val from = pager.left + pager.width * 0.8f
        send(MotionEvent.ACTION_DOWN, from)
        for (step in 1..10) {
            // 16 ms between moves, about one frame each, so the drag arrives as a sequence of
            // frames rather than as one jump.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            send(MotionEvent.ACTION_MOVE, from - step * pager.width * 0.06f)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Lifts at the same x as the last move, so the release adds no further distance.
        send(MotionEvent.ACTION_UP, from - pager.width * 0.6f)
        frames()
    }

    @Test
    fun theBannerDemoPagesBySwipeAndByItsButtons() {
        val screen = open("com.melranor.compose.demo.banner.BannerActivity")
        val decor = screen.window.decorView
        // One Boolean per clickable node, in left-to-right order: true when the node lacks the
        // Disabled property.
        fun enabled() = clickable(decor).map { SemanticsProperties.Disabled !in it.config }
        // first, previous, next, last: on the first page only forward
        assertEquals(listOf(false, false, true, true), enabled())
        // "0" is the label of the first page.
        assertTrue(texts(decor).contains("0"))

        swipeLeft(screen)
        // After one swipe the pager sits on a middle page, so all four buttons are enabled.
        assertEquals(listOf(true, true, true, true), enabled())

        // Index 3 is "last": it jumps to the final page, which disables next and last.
        click(clickable(decor)[3])
        assertEquals(listOf(true, true, false, false), enabled())
        // Index 0 is "first": it returns to the start, giving the same state as on opening.
        click(clickable(decor)[0])
        assertEquals(listOf(false, false, true, true), enabled())
    }

    @Test
    fun theBannerDemoDrawsThePageSwipedToAsWholeAsTheFirst() {
        val screen = open("com.melranor.compose.demo.banner.BannerActivity")
        val decor = screen.window.decorView
        // The first page's card height, measured while that page is current, is the reference.
        val whole = withText(decor, "0").boundsInRoot.height
        swipeLeft(screen)
        // not 0.85 of it, as a card one page away from the current one
        assertEquals(whole, withText(decor, "1").boundsInRoot.height, 0.5f)
    }

    @Test
    fun thePreviewDemoShowsThePicturesInADialogAndOnAPageOfTheirOwn() {
        val screen = open("com.melranor.compose.demo.banner.preview.PreviewTestActivity")
        val decor = screen.window.decorView
        click(nodes(decor).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "指定初始位置" } == true })
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        // The counter reads 3/4, so this button opens the dialog on the third of four pictures
        // rather than the first.
        assertTrue(texts(dialog.window!!.decorView).contains("3/4"))
        // tapping the picture closes the preview
        click(clickable(dialog.window!!.decorView).first())
        assertTrue(!dialog.isShowing)

        click(nodes(decor).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "打开新的Activity" } == true })
        // The button starts PreviewActivity instead of showing a dialog. Robolectric only records
        // the start, so the intent is launched by hand below.
        val intent = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        // The picture list travels as four PreviewItem parcelables under the key that
        // PreviewActivity.listKey gives.
        assertEquals(4, intent.getParcelableArrayListExtra<PreviewItem>(PreviewActivity.listKey())!!.size)
        val preview = AppDriver.start(intent).also { frames() }
        // Launched this way, the page starts at the first picture, unlike the dialog.
        assertTrue(texts(preview.window.decorView).contains("1/4"))
        swipeLeft(preview)
        // The same swipe used on the banner moves the preview one picture on.
        assertTrue(texts(preview.window.decorView).contains("2/4"))
    }

    @Test
    fun theDebugSettingsOpenTheComposeDemoWhoseListOpensTheBannerDemoAndWhoseToastCardShowsTheBackendsToast() {
        // The debug screen is reached by route, and AppDriver.followNext gives the activity that
        // the route started.
        Router.build("/base/debug").navigation()
        val debug = AppDriver.followNext()!!
        // The second page is selected without smooth scrolling, and one idle settles it before
        // compose_test is looked up.
        debug.findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(1, false)
        AppDriver.idle()
        debug.findViewById<View>(R.id.compose_test)!!.performClick()
        val screen = AppDriver.followNext() as GreetingActivity
        frames()
        val decor = screen.window.decorView

        click(withText(decor, "Banner实例"))
        // Only the start of the banner demo is checked, by its class name.
        assertEquals(BannerActivity::class.java.name, shadowOf(AppDriver.app).nextStartedActivity.component!!.className)

        // the backend's answer carries the toast in its header, which the start's header manager shows
        backendRule.standIn.data.settings["header_action.toast"] = """{"message":"新版本功能已上线","type":"info"}"""
        // A fresh CommonHeaderManager registers its receiver for this click only. Afterwards its
        // private "receiver" field is read by reflection and unregistered from the app-wide
        // LocalBroadcastManager.
        val headers = CommonHeaderManager().also { it.registerReceiver() }
        click(withText(decor, "toast"))
        // Waits until the latest toast shows the seeded message.
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == "新版本功能已上线" }
        LocalBroadcastManager.getInstance(AppDriver.app).unregisterReceiver(
            CommonHeaderManager::class.java.getDeclaredField("receiver").apply { isAccessible = true }.get(headers) as BroadcastReceiver)
        assertEquals("新版本功能已上线", ShadowToast.getTextOfLatestToast())
    }
}
