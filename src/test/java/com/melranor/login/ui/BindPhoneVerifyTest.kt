package com.melranor.login.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.melranor.base.util.KvStore
import com.melranor.hybrid.iml.ViaWebViewActivity
import com.melranor.patient.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.Router
import server.BackendStandInRule

/** Binding a phone to a WeChat login on the Compose screen: the captcha page, the code the backend sent, then the bound session logs in. */
@RunWith(RobolectricTestRunner::class)
class BindPhoneVerifyTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    private fun composeNodes(activity: Activity): List<SemanticsNode> {
        // Depth-first search for the first view that is a Compose root, checking a view before its
        // children in index order; null when the tree holds no Compose content.
        fun root(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // The !! fails the test when the screen has no Compose root; merged semantics put a button
        // and its label text in one node, which clickText relies on.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun clickText(activity: Activity, text: String) {
        // Picks the first clickable node whose text list holds exactly this label; first throws
        // NoSuchElementException when none matches, so a missing or renamed label fails here.
        composeNodes(activity).first { node -> SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.settle()
    }

    /** Types into the screen's n-th text field (0: phone, 1: code). */
    private fun type(activity: Activity, field: Int, text: String) {
        // Text fields are ordered by their top edge, so index 0 is the upper field: with the phone
        // field at top 100 and the code field at top 300, field 1 picks the code field; an index
        // past the count throws.
        composeNodes(activity).filter { SemanticsActions.SetText in it.config }
            .sortedBy { it.boundsInRoot.top }[field].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppDriver.settle()
    }

    @Test
    fun thePhoneCodeTheBackendSentBindsThePhoneAndLogsTheWeChatSessionIn() {
        val phone = "13500135000"
        // A session not tied to a user yet, carrying the WeChat open id that the test later
        // expects on the bound user.
        val session = backend.data.newSession(null, "wx-open-bind")
        // Clears flags an earlier test may have left in the shared store, so the wechat_bind check
        // below only sees this test's write.
        listOf("wechat_bind", "user_base_info_complete", "user_onboard_code").forEach { KvStore.instance.remove(it) }
        // Only records the start through the router, as the app does; followNext then launches the
        // recorded activity.
        Router.build("/com.melranor.login.ui.bindphoneverifyactivity")
            .withString("sessionId", session.id).withInt("purpose", 2).withBoolean("showBack", true).navigation()
        val screen = AppDriver.followNext() as BindPhoneVerifyActivity
        assertTrue(screen.showBack)
        AppDriver.settle()

        type(screen, 0, phone)
        // Sending a code first shows the captcha page in a web dialog, which passCaptcha then
        // answers through the JS bridge.
        clickText(screen, "发送验证码")
        AppDriver.passCaptcha(screen)
        AppDriver.settle()
        // the code is on its way: the send label counts down
        assertTrue(composeNodes(screen).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.matches(Regex("\\d+秒后重试")) } == true })
        type(screen, 1, backend.smsCode(phone)!!)
        clickText(screen, "确定")

        // A successful bind stores the login flag and the session id the screen was opened with.
        assertTrue(KvStore.instance.getBoolean("wechat_bind", false))
        assertEquals(session.id, KvStore.instance.getString("wechat_session_id"))
        assertEquals("wx-open-bind", backend.data.userByPhone(phone)!!.wechatOpenId)
        // a new user has no base info yet: on to onboarding
        assertEquals(ViaWebViewActivity::class.java, AppDriver.followNext()?.javaClass)
    }
}
