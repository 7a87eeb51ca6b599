package com.melranor.login.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.common.config.baseHealthUrl
import com.melranor.hybrid.iml.ViaWebViewActivity
import com.melranor.hybrid.iml.bean.ViaJsEvent
import com.melranor.login.R
import com.melranor.base.util.KvStore
import com.melranor.login.LoginInitializer
import com.melranor.login.route.LoginRouter
import com.melranor.network.http.NetworkManager
import com.melranor.track.TrackInit
import com.melranor.patient.AppDriver
import config2.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.Router
import server.BackendStandIn
import java.time.Duration

/**
 * The login screen picks its path from the backend's audit version (the phone path, or WeChat); the phone
 * path logs in with the code the backend stand-in sent, and refuses another; a session the backend ended
 * logs out to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginSetupTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // Started before the network layer and login module are set up below.
        backend = BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        TrackInit.init(app)
        Router.init(app)
        KvStore.FACTORY.init(app)
        NetworkManager.init(app, AppConfig("release"))
        LoginInitializer.initialize(app)
        // the store and the service providers outlive each test's app
        listOf("wechat_bind", "wechat_session_id", "user_base_info_complete", "user_onboard_code").forEach { KvStore.instance.remove(it) }
        synchronized(Router.services) { Router.services.clear() }
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("melranor.api.base")
    }

    /** Lets the network layer's threads answer, then moves the clock past the buttons' debounce. */
    private fun settle() {
        // 50 rounds of 20 ms give background threads about a second to post their results to the
        // main looper.
        repeat(50) {
            AppDriver.idle()
            Thread.sleep(20)
        }
        // Then moves the looper's clock one second ahead, so delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun open(): LoginSetupActivity {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(LoginSetupActivity::class.java, Intent()).setup().get()
        settle()
        return activity
    }

    private fun click(activity: android.app.Activity, id: Int) {
        activity.findViewById<android.view.View>(id)!!.performClick()
        settle()
    }

    /** From the login screen through the phone number to the code screen, with the code the stand-in sent. */
    private fun toCodeScreen(phone: String): CaptchaActivity {
        // Audit version 2.11.0 selects the phone path, as auditVersionOfThisAppShowsThePhonePath
        // checks; 2.10.0 gives the WeChat path instead.
        backend.data.settings["audit_version"] = "2.11.0"
        val setup = open()
        // Ticks the privacy box before pressing login, the order a user follows.
        click(setup, R.id.privacy_img)
        click(setup, R.id.login_btn)
        val bind = AppDriver.followNext() as PhoneBindActivity
        bind.findViewById<EditText>(R.id.phone_bind_input)!!.setText(phone)
        click(bind, R.id.phone_bind_btn)
        // what the captcha web page sends through the JS bridge once the user passed it
        LiveEventBus.get(ViaJsEvent::class.java).post(ViaJsEvent("captcha_confirm", "{}"))
        settle()
        return AppDriver.followNext() as CaptchaActivity
    }

    private fun codeField(screen: CaptchaActivity): EditText {
        fun edit(v: android.view.View): EditText? =
            v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        return edit(screen.findViewById(R.id.captcha_code)!!)!!
    }

    private fun enterCode(screen: CaptchaActivity, code: String) {
        codeField(screen).setText(code)
        click(screen, R.id.captcha_continue)
    }

    @Test
    fun thePhonePathRefusesAWrongCodeAndLogsInWithTheOneSent() {
        val phone = "13800138001"
        val screen = toCodeScreen(phone)
        val code = backend.smsCode(phone)!!

        // Picks a wrong code that cannot equal the sent one: 1111 when the sent code is 0000,
        // otherwise 0000.
        enterCode(screen, if (code == "0000") "1111" else "0000")
        assertFalse(KvStore.instance.getBoolean("wechat_bind", false))
        // A refused code leaves the screen open and the bind flag unset.
        assertFalse(screen.isFinishing)

        // deleting a digit of a complete code disables 继续 again
        val field = codeField(screen)
        field.setText(code)
        assertTrue(screen.findViewById<android.view.View>(R.id.captcha_continue)!!.isEnabled)
        // Removes the fourth character, so a code such as 4821 becomes 482 and is no longer
        // complete.
        field.text.delete(3, 4)
        assertFalse(screen.findViewById<android.view.View>(R.id.captcha_continue)!!.isEnabled)

        enterCode(screen, code)
        assertTrue(KvStore.instance.getBoolean("wechat_bind", false))
        assertTrue(KvStore.instance.getString("wechat_session_id").isNotEmpty())
        // a new user has no base info yet, so the login goes on to the onboarding page
        val next = AppDriver.followNext()
        assertTrue(next is ViaWebViewActivity)
        // The onboarding page is opened with baseHealthUrl as its url extra.
        assertEquals(baseHealthUrl, next!!.intent.getStringExtra("url"))
    }

    @Test
    fun aBackendOutOfReachAfterLoginIsSaidAndOpensNoOnboarding() {
        // A user with sex, birthday and height in the profile; with the backend stopped, the test
        // expects only a toast and no started activity.
        val user = backend.data.addUser("13800138005").apply {
            profile.addProperty("sex", "男")
            profile.addProperty("birthday", "1985-06-01")
            profile.addProperty("height", "172")
        }
        KvStore.instance.putBoolean("wechat_bind", true)
        KvStore.instance.putString("wechat_session_id", backend.data.newSession(user.id).id)
        // Stopped after the session is made, so the login's follow-up requests find nothing
        // listening.
        backend.stop()

        (Router.build("/login/service").navigation() as LoginRouter).onLoginSuccess(true)
        // Waits up to AppDriver's default ten seconds for a toast; if none appears, the assertion
        // below fails.
        AppDriver.waitFor { ShadowToast.getLatestToast() != null }
        settle()

        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        // nextStartedActivity is null when nothing was started, so neither onboarding nor any
        // other screen opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aWeChatBindWithTheBackendOutOfReachIsSaid() {
        KvStore.instance.putBoolean("wechat_bind", true)
        backend.stop()

        (Router.build("/login/service").navigation() as LoginRouter).phoneBindWeChat("wx-code-8")
        AppDriver.waitFor { ShadowToast.getLatestToast() != null }

        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }

    @Test
    fun anEndedSessionLogsOutToTheLoginScreen() {
        KvStore.instance.putBoolean("wechat_bind", true)
        KvStore.instance.putString("wechat_session_id", "ended")
        // the route the backend's Client_action header names for a session it no longer knows
        Router.build("/login/unauthorized").navigation()
        settle()

        assertFalse(KvStore.instance.getBoolean("wechat_bind", false))
        // The started activity's class name; a null anywhere in the chain fails the equality.
        assertEquals(LoginSetupActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    @Test
    fun auditVersionOfThisAppShowsThePhonePath() {
        backend.data.settings["audit_version"] = "2.11.0"
        val activity = open()
        assertNotNull(AppDriver.findText(activity.window.decorView, "手机号登录"))
    }

    @Test
    fun otherwiseWeChatIsAskedForAndMissingWeChatIsSaid() {
        backend.data.settings["audit_version"] = "2.10.0"
        val activity = open()
        // findText returns null when no visible TextView shows that label.
        assertNull(AppDriver.findText(activity.window.decorView, "手机号登录"))

        click(activity, R.id.privacy_img)
        click(activity, R.id.login_btn)
        // With the WeChat path shown, pressing login only shows a toast here.
        assertNotNull(ShadowToast.getLatestToast())
    }
}
