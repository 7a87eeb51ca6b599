/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the launching intent to
 * LoginInitializer.api.handleIntent, which calls back onReq or onResp on this activity. onReq
 * opens a "viapatient" link carried in an app-extend message. onResp posts share results on
 * LiveEventBus and routes auth results by their state string, either to phone binding or to
 * LoginSetupActivity. onResp always finishes the activity, and so does any "wx_entity_nav_arrival"
 * event. The lifecycle overrides wrap their super calls with page-trace calls.
 */
package com.melranor.patient.wxapi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.umeng.pagesdk.PageManger
import com.melranor.login.LoginInitializer
import com.melranor.login.R
import com.melranor.login.route.LoginRouter
import com.melranor.login.ui.LoginSetupActivity
import log2.XLogger
import router.Router

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Finishes whether true or false was posted; because it is registered as sticky, a value
     * posted before this activity existed arrives at once and closes it right after creation.
     */
    private val navArrivalObserver = Observer<Boolean> { arrive ->
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_entity)
        val intent = getIntent()
        // The second argument is the IWXAPIEventHandler, so the SDK's result reaches onReq or
        // onResp below.
        LoginInitializer.api.handleIntent(intent, this)
        // observeStickyForever is not bound to the lifecycle, so onDestroy must remove this
        // observer or the bus keeps the destroyed activity alive.
        LiveEventBus.get("wx_entity_nav_arrival", Boolean::class.java).observeStickyForever(navArrivalObserver)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get("wx_entity_nav_arrival", Boolean::class.java).removeObserver(navArrivalObserver)
    }

    override fun onNewIntent(paramIntent: Intent) {
        super.onNewIntent(paramIntent)
        // Replaces the stored intent so later getIntent calls see this delivery and not the one
        // from creation.
        setIntent(paramIntent)
        LoginInitializer.api.handleIntent(paramIntent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        XLogger.logWarn("MicroMsg", "onReq() called with: baseReq:$baseReq")
        if (baseReq is ShowMessageFromWX.Req) {
            val wxAppExtendObject = baseReq.message.mediaObject
            // Other media types return here without finishing the activity.
            if (wxAppExtendObject !is WXAppExtendObject) {
                return
            }
            wxAppExtendObject.extInfo?.let { uri ->
                XLogger.logWarn("MicroMsg", "onReq() uri $uri")
                // Links without this prefix are not opened, but the activity still finishes below.
                if (uri.startsWith("viapatient")) {
                    // A failure to start the activity, such as no handler for the URI, is caught
                    // and printed, so finish still runs.
                    try {
                        val intent: Intent = Intent("android.intent.action.VIEW", Uri.parse(uri))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                finish()
            }
        }
    }

    override fun onResp(resp: BaseResp) {
        XLogger.logWarn("MicroMsg", "onResp() called with: resp = $resp")
        if (resp is SendMessageToWX.Resp) {
            // Posts true only for ERR_OK; a cancelled or failed share posts false.
            LiveEventBus.get("share_to_wechat_result", Boolean::class.java).post(resp.errCode == BaseResp.ErrCode.ERR_OK)
        }
        if (resp is SendAuth.Resp) {
            // The state is the value set on the auth request, so it tells which screen started the
            // login; unknown states are ignored.
            when(resp.state) {
                // On success the auth code goes to phone binding; a failed auth does nothing. The
                // cast is nullable, so if the route yields no service the call is skipped.
                AUTH_STATE_FROM_SCHEME -> if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    val loginRouter = Router.build("/login/service").navigation() as LoginRouter?
                    loginRouter?.phoneBindWeChat(resp.code)
                }
                // Handled the same way as the scheme state.
                AUTH_STATE_FROM_PERSONAL -> if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    val loginRouter = Router.build("/login/service").navigation() as LoginRouter?
                    loginRouter?.phoneBindWeChat(resp.code)
                }
                // Unlike the binding cases, this forwards the whole response for any errCode, and
                // LoginSetupActivity reads it from the extras.
                AUTH_STATE_FROM_LOGIN -> {
                    val bundle = Bundle()
                    resp.toBundle(bundle)
                    val intent = Intent(this, LoginSetupActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                else -> {
                    //do nothing
                }
            }
        }
        // Runs for every response type, including those that match no branch.
        finish()
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    protected override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    protected override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    protected override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    private companion object {
        // State values passed with the WeChat auth request
        const val AUTH_STATE_FROM_SCHEME = "auth_state_from_scheme"
        const val AUTH_STATE_FROM_PERSONAL = "auth_state_from_personal"
        const val AUTH_STATE_FROM_LOGIN = "auth_state_from_login"
    }
}
