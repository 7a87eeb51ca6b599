package com.melranor.login.route

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.KvStore
import com.melranor.patient.AppDriver
import com.melranor.train.treatment.ui.CreateTreatmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import router.Router
import server.BackendStandInRule

/** The login module's method routes (WechatBind), as pages and the backend's headers call them by path. */
@RunWith(RobolectricTestRunner::class)
class LoginMethodRoutesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    private lateinit var top: AppCompatActivity

    @Before
    fun setUp() {
        ActivityManager.finishAll()
        top = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActivityManager.addActivity(top)
    }

    @After
    fun tearDown() = ActivityManager.removeActivity(top)

    @Test
    fun weChatRoutesAskWeChatOrOpenIt() {
        // no WeChat on this device: binding it is refused with a word
        Router.build("/wechat/bind").navigation()
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast())

        Router.build("/common/goWechat").navigation()
        val opened = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("weixin://", opened.dataString)
    }

    @Test
    fun generatePlanOpensTheNewPlanOverTheTopScreen() {
        val user = backend.data.addUser("13600136000").apply { profile.addProperty("birthday", "1970-03-01") }
        KvStore.instance.putBoolean("wechat_bind", true)
        KvStore.instance.putString("wechat_session_id", backend.data.newSession(user.id).id)

        Router.build("/generate/exercise/plan").navigation()
        val deadline = System.currentTimeMillis() + 5000
        while (shadowOf(AppDriver.app).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) AppDriver.settle()

        val plan = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(CreateTreatmentActivity::class.java.name, plan.component?.className)
        assertNotNull(plan.getSerializableExtra("treatment_data"))
        assertEquals(1, backend.data.userRecords(user, "solution").size)
    }
}
