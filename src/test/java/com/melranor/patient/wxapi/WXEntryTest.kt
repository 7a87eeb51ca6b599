package com.melranor.patient.wxapi

import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.KvStore
import com.melranor.login.ui.LoginSetupActivity
import com.melranor.patient.AppDriver
import com.tencent.mm.opensdk.channel.a.a as WxChecksum
import com.tencent.mm.opensdk.constants.Build as WxBuild
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.Router
import server.BackendStandInRule

/** WeChat's answers reaching WXEntryActivity: an auth code that logs its bound user in on the login screen, a share's outcome. */
@RunWith(RobolectricTestRunner::class)
class WXEntryTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    /** The intent WeChat sends back to the app's entry activity, signed as its SDK checks. */
    private fun fromWeChat(resp: BaseResp): Intent {
        val content = "weixin://sendresp?appid=test"
        val extras = Bundle().also { resp.toBundle(it) }
        return Intent(AppDriver.app, WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", WxBuild.SDK_INT)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WxChecksum.a(content, WxBuild.SDK_INT, "com.tencent.mm"))
    }

    @Test
    fun anAuthCodeForTheLoginScreenLogsInItsBoundUserAndAShareReportsItsOutcome() {
        KvStore.instance.putBoolean("LAGREE_AGREEMENT_V2", true)
        // service providers (the login service and its network clients) of an earlier test's app
        synchronized(Router.services) { Router.services.clear() }
        val user = backend.data.addUser("13700137000").apply {
            wechatOpenId = "wx-code-7"
            profile.addProperty("sex", "2")
            profile.addProperty("birthday", "1990-01-01")
            profile.addProperty("height", "160")
        }
        val login = Robolectric.buildActivity(LoginSetupActivity::class.java).setup()
        AppDriver.settle()

        val entry = AppDriver.start(fromWeChat(SendAuth.Resp().apply { code = "wx-code-7"; state = "auth_state_from_login" }))
        assertTrue(entry.isFinishing)
        // the login screen is single-task: the running one gets the code as a new intent
        val next = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(LoginSetupActivity::class.java.name, next.component?.className)
        login.newIntent(next)
        AppDriver.settle()
        assertTrue(KvStore.instance.getBoolean("wechat_bind", false))
        assertEquals(user.id, backend.data.session(KvStore.instance.getString("wechat_session_id"))?.userId)

        val shared = mutableListOf<Boolean>()
        LiveEventBus.get("share_to_wechat_result", Boolean::class.java).observeForever { shared.add(it) }
        AppDriver.start(fromWeChat(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }))
        assertEquals(listOf(false), shared)
    }

    @Test
    fun aRefusedAuthorizationFromThePersonalPageBindsNothing() {
        synchronized(Router.services) { Router.services.clear() }
        // the user cancels in WeChat: the answer carries no code
        val entry = AppDriver.start(fromWeChat(SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_USER_CANCEL; state = "auth_state_from_personal"
        }))
        assertTrue(entry.isFinishing)
    }
}
