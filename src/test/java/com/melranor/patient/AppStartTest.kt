package com.melranor.patient

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melranor.base.util.KvStore
import com.melranor.home.ui.home.HomePageActivity
import com.melranor.login.ui.CaptchaActivity
import com.melranor.login.ui.LoginSetupActivity
import com.melranor.login.ui.PhoneBindActivity
import com.melranor.testing.AppContextReset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandInRule

/** The app's start under the real MelranorApp: the consent gate, the login service's choice, and a phone login to the hub. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    @Before
    fun clearStoredState() {
        // the store outlives each test's app: start from a first install
        listOf("LAGREE_AGREEMENT_V2", "wechat_bind", "wechat_session_id", "user_base_info_complete", "user_onboard_code")
            .forEach { KvStore.instance.remove(it) }
        // AppContext keeps the app an earlier test ran (maybe a plain one); the start's step sync reaches WorkManager through it
        AppContextReset.reset()
    }

    private fun agreed() = KvStore.instance.getBoolean("LAGREE_AGREEMENT_V2", false)

    /** The texts of the shown views that take a click: a dialog's choices. */
    private fun choices(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList() else
        listOfNotNull(if (v.hasOnClickListeners()) (v as? TextView)?.text?.toString() ?: "" else null) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { choices(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun firstStartAsksConsentAndAgreeingLeadsToLogin() {
        val splash = AppDriver.launch()
        assertTrue(splash is SplashActivity)
        val dialog = AppDriver.dialog(splash)
        assertNotNull("consent dialog", dialog)
        // title, text, then its buttons, the sub text last; no blank button besides
        assertEquals(listOf("欢迎来到钥健康", splash.getString(R.string.splash_disclaimer_content), "同意", "不同意"), AppDriver.texts(dialog!!))
        assertEquals(listOf("同意", "不同意"), choices(dialog))
        assertFalse(agreed())

        AppDriver.click(splash, "同意")

        assertTrue(agreed())
        assertEquals(LoginSetupActivity::class.java, AppDriver.followNext()?.javaClass)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun refusingCloses() {
        val splash = AppDriver.launch()
        AppDriver.click(splash, "不同意")

        assertTrue(splash.isFinishing)
        assertFalse(agreed())
        assertNull(AppDriver.followNext())
    }

    @Test
    fun aPhoneLoginWithTheCodeTheBackendSentLeadsAUserWithAProfileToTheHub() {
        val phone = "13800138002"
        backend.data.settings["audit_version"] = "2.11.0"
        backend.data.addUser(phone).profile.apply {
            addProperty("sex", "男")
            addProperty("birthday", "1985-06-01")
            addProperty("height", "172")
        }
        // a later start: consent given, nobody logged in, so the login screen opens without asking
        KvStore.instance.putBoolean("LAGREE_AGREEMENT_V2", true)
        val splash = AppDriver.launch()
        assertNull(AppDriver.dialog(splash))
        AppDriver.settle()
        val login = AppDriver.followNext() as LoginSetupActivity

        AppDriver.tap(login, "privacy_img")
        AppDriver.click(login, "手机号登录")
        AppDriver.settle()
        val bind = AppDriver.followNext() as PhoneBindActivity
        AppDriver.type(bind, phone)
        AppDriver.click(bind, "获取验证码")
        AppDriver.settle()
        AppDriver.passCaptcha(bind)
        AppDriver.settle()
        val captcha = AppDriver.followNext() as CaptchaActivity
        AppDriver.type(captcha, backend.smsCode(phone)!!)
        AppDriver.click(captcha, "继续")
        AppDriver.settle()

        assertTrue(KvStore.instance.getBoolean("wechat_bind", false))
        assertEquals(HomePageActivity::class.java, AppDriver.followNext()?.javaClass)
    }
}
