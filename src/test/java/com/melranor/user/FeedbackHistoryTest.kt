/*
 * Seeds two feedback records, an answered older one and an open newer one, then opens the Compose
 * feedback list through its router. It checks the order and state labels, taps the older row and
 * checks that the detail screen gets that row's id and shows the answer. Screens are read through
 * ComposeScreen after a forced layout.
 */
package com.melranor.user

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melranor.train.novice.ComposeScreen
import com.melranor.user.feedback.ui.FeedbackDetailActivity
import com.melranor.user.feedback.ui.FeedbackListActivity
import com.melranor.user.feedback.ui.FeedbackListRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feedback history (in the app's Hilt graph) lists the user's feedback newest first with its state; a row opens its detail with the answer. */
@RunWith(RobolectricTestRunner::class)
class FeedbackHistoryTest {

    private fun feedback(description: String, createdAt: String, solution: String?) = JsonObject().apply {
        addProperty("id", UserHealthBackend.data.nextId())
        addProperty("typeName", "功能异常")
        addProperty("description", description)
        add("feedbackImgs", JsonArray())
        add("solutionImgs", JsonArray())
        addProperty("createdAt", createdAt)
        addProperty("resolved", solution != null)
        addProperty("solution", solution)
    }

    /** What the screen shows once laid out: Robolectric draws no frame, and a lazy list's new rows are measured in one. */
    private fun shown(activity: Activity): List<String> {
        // Finds the first view that is a Compose ViewRootForTest, searching depth-first, so only
        // that root gets the layout request.
        fun root(v: View): View? = v as? ViewRootForTest as? View ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        root(activity.window.decorView)?.requestLayout()
        return ComposeScreen.texts(activity)
    }

    @Test
    fun historyListsTheFeedbackNewestFirstAndARowOpensItsAnsweredDetail() {
        val user = UserHealthBackend.newUser()
        val answered = feedback("心率带连不上手机蓝牙", "2026-12-01 09:30:00", "请重新绑定心率带后再试")
        UserHealthBackend.records(user, "feedback").add(answered)
        // The open record is added second but dated later, so newest-first must put it above the
        // answered one.
        UserHealthBackend.records(user, "feedback").add(feedback("课程视频播放卡顿", "2026-12-03 20:00:00", null))

        FeedbackListRouter.newBuilder().build().navigate()
        val list = ComposeScreen.launchStarted<FeedbackListActivity>()
        assertTrue(ComposeScreen.await { "已处理" in shown(list) })
        val texts = shown(list)
        // Filtering to the four wanted texts keeps other texts on screen from mattering while
        // still checking their order: each state label comes before its description.
        assertEquals(listOf("待处理", "课程视频播放卡顿", "已处理", "心率带连不上手机蓝牙"),
            texts.filter { it in listOf("待处理", "已处理", "课程视频播放卡顿", "心率带连不上手机蓝牙") })
        assertTrue(texts.toString(), "反馈时间：2026年12月01日" in texts)

        ComposeScreen.tap(list, "心率带连不上手机蓝牙")
        val detail = ComposeScreen.launchStarted<FeedbackDetailActivity>()
        assertEquals(answered["id"].asInt, detail.feedId)
        assertTrue(ComposeScreen.await { "请重新绑定心率带后再试" in shown(detail) })
        assertTrue(shown(detail).containsAll(listOf("处理结果", "功能异常", "心率带连不上手机蓝牙")))
    }
}
