package com.melranor.user

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.melranor.base.util.KvStore
import com.melranor.common.config.getUnregisterUrl
import com.melranor.hybrid.iml.ViaWebInitializer
import com.melranor.hybrid.service.JsService
import com.melranor.patient.AppDriver
import com.melranor.user.personal.ui.WriteOffNoticeActivity
import com.melranor.user.verification.ui.VerificationCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/**
 * Deleting the account from the profile page: the notice's captcha, the code sent to the user's phone, then
 * the unregister web page with that code; the page's confirmation logs out, clears the store and keeps the consent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountTest {

    @Test
    fun captchaThenTheSentCodeOpenTheUnregisterPageWhoseConfirmationLogsOut() {
        val user = UserHealthBackend.startApp()
        ViaWebInitializer.init(AppDriver.app)
        user.profile.addProperty("userName", "小林")
        user.profile.addProperty("avatar", "")
        Router.build("/user/userinfo").navigation()
        val profile = AppDriver.followNext()!!
        val mobile = profile.findViewById<TextView>(R.id.tv_user_mobile)!!
        // The phone number showing on the profile marks that the profile has loaded from the
        // backend.
        AppDriver.waitFor(20_000) { mobile.text.toString() == user.phone }
        assertEquals(user.phone, mobile.text.toString())
        AppDriver.settle()
        AppDriver.tap(profile, "rl_write_off")
        val notice = AppDriver.followNext() as WriteOffNoticeActivity
        // Before deletion the stored user data holds the user's phone, which makes the later empty
        // check meaningful.
        assertTrue(KvStore.getInstance().getString("user_data")!!.contains(user.phone!!))

        AppDriver.settle()
        AppDriver.tap(notice, "btn_next")
        AppDriver.passCaptcha(notice)
        val verify = AppDriver.followNext() as VerificationCodeActivity
        // The code is read from the backend's record of texts sent to that phone, once one exists.
        AppDriver.waitFor(20_000) { UserHealthBackend.smsCode(user.phone!!) != null }
        val code = UserHealthBackend.smsCode(user.phone!!)!!
        AppDriver.type(verify, code)
        AppDriver.settle()
        AppDriver.click(verify, "继续")
        AppDriver.waitFor(20_000) { shadowOf(AppDriver.app).peekNextStartedActivity() != null }
        val url = shadowOf(AppDriver.app).peekNextStartedActivity()!!.getStringExtra("url")!!
        // The started intent's url must be the unregister URL carrying the typed code and a
        // message id as query parameters.
        assertTrue(url, url.startsWith("${getUnregisterUrl()}?msgCode=$code&msgId="))
        // The message id after msgId= must not be empty.
        assertTrue(url, url.substringAfter("msgId=").isNotEmpty())

        // the unregister page confirms through the JS bridge
        val page = AppDriver.followNext()!!
        // Finds the first WebView depth-first under a view, or returns null if there is none.
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        (shadowOf(web(page.window.decorView)!!).getJavascriptInterface("JSMessageDispatcher") as JsService)
            .onMessage("""{"handlerName":"wkEvent","callbackId":"e","data":{"eventName":"unregister_confirm"}}""")
        var login = false
        AppDriver.waitFor(20_000) {
            // nextStartedActivity consumes each intent and returns null when none are left, which
            // ends the sequence. login is latched because an intent seen once is gone on the next
            // poll.
            login = login || generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.any { it.component?.className == "com.melranor.login.ui.LoginSetupActivity" }
            login
        }
        assertTrue(login)
        // A null value counts as cleared, the same as an empty one.
        assertEquals("", KvStore.getInstance().getString("user_data") ?: "")
        assertTrue(KvStore.getInstance().getBoolean("LAGREE_AGREEMENT_V2", false))
    }
}
