/*
 * Drives the login setup screen by holding the agreement checkbox and audit-mode flags as
 * LiveData. On a login tap it either routes to phone binding or sends a WeChat SendAuth request.
 * The auth intent that comes back is turned into a bind request, and the response is posted to
 * loginResultData. queryIsAudit compares a server string with the app's version name, stores the
 * outcome under "is_audit" and lets a stored "login_type" override what is posted.
 * oneClickBindPhone reports back through caller callbacks instead of LiveData.
 */
package com.melranor.login.viewmodel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TrackUtil
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.melranor.base.util.AppContext
import com.melranor.base.util.AppInfoUtils
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.common.config.getPrivacyPolicyUrl
import com.melranor.common.config.getUserPolicyUrl
import com.melranor.login.LoginInitializer
import com.melranor.login.R
import com.melranor.login.data.LoginGuideResource
import com.melranor.login.data.WechatLoginRequestData
import com.melranor.login.data.WechatLoginResponseData
import com.melranor.login.enum_.PhonePurpose
import com.melranor.login.repository.AuditRepository
import com.melranor.login.repository.WechatLoginRepository
import com.melranor.login.ui.moduleName
import log2.XLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import router.Router
import toast.ToastUtil
import event.PageEvent

class LoginSetupViewModel : BaseViewModel() {
    companion object {
        /**
         * Built once when the companion is initialized and shared by every instance; four groups
         * of animation name, title and description are added in that order.
         */
        private val guideResource = LoginGuideResource.Builder()
            .addAnimation("welcome_one")
            .addTitle(R.string.login_guide_title_one)
            .addDescription(R.string.login_guide_description_one)
            .addAnimation("welcome_two")
            .addTitle(R.string.login_guide_title_two)
            .addDescription(R.string.login_guide_description_two)
            .addAnimation("welcome_three")
            .addTitle(R.string.login_guide_title_three)
            .addDescription(R.string.login_guide_description_three)
            .addAnimation("welcome_four")
            .addTitle(R.string.login_guide_title_four)
            .addDescription(R.string.login_guide_description_four)
            .build()

        fun getGuideResource(): LoginGuideResource {
            return guideResource
        }
    }

    /**
     * Starts false, so onLoginClick refuses to continue until toggleAgreeChecked has been called
     * an odd number of times.
     */
    private val agreeCheckedState: MutableLiveData<Boolean> = MutableLiveData(false)
    val agreeChecked: LiveData<Boolean> = agreeCheckedState

    /**
     * Seeded from the value queryIsAudit last stored, so an earlier run's result applies before
     * the network answers; false on first launch.
     */
    private val isAuditState = MutableLiveData(
            KvStore.getInstance().getBoolean("is_audit", false)
    )

    val isAudit: LiveData<Boolean> = isAuditState

    fun toggleAgreeChecked() {
        // The !! holds because the value is set at construction and only ever replaced with a
        // non-null Boolean.
        agreeCheckedState.value = !agreeCheckedState.value!!
    }

    private val auditRepository by lazy { AuditRepository() }

    fun queryIsAudit() {
        // Audit mode is on when the trimmed server string equals this build's version name, for
        // example "2.3.1 " against "2.3.1" gives true, and a null result gives false. The computed
        // value is stored even when login_type overrides what is posted.
        launchRequestWithFlow(
            request = { auditRepository.queryAudit() },
            success = {
                val isAudit = TextUtils.equals(it?.trim(), AppInfoUtils.getVersionName(AppContext.getContext()))
                KvStore.getInstance().putBoolean("is_audit", isAudit)
                XLogger.logWarn(
                    "LoginSetup.Audit",
                    "version($it) appVer:${AppInfoUtils.getVersionName(AppContext.getContext())},audit($isAudit),buildType:${DeviceInfo.buildType},hostType:${
                        KvStore.getInstance().getInt("host_type", 0)
                    }"
                )
                val loginType = KvStore.getInstance().getInt("login_type", 0)
                // login_type 1 forces audit mode, 2 disables it, otherwise the server result is used
                when (loginType) {
                    1 -> isAuditState.postValue(true)
                    2 -> isAuditState.postValue(false)
                    else -> {
                        // Skipping an equal value avoids notifying observers of no change;
                        // postValue queues the update to the main thread, so it works from
                        // whatever thread runs the callback.
                        if (isAudit != isAuditState.value) {
                            isAuditState.postValue(isAudit)
                        }
                    }
                }
            },
            handleEx = {
                XLogger.logWarn("LoginSetup.Audit", "ex:$it")
            })
    }

    private val loginRepository by lazy { WechatLoginRepository() }

    /**
     * Written only by the success path of loginWithAuth in this class; observers react to it to
     * finish login.
     */
    val loginResultData = MutableLiveData<WechatLoginResponseData>()

    /**
     * Expects the intent carrying the WeChat SDK's reply to the request sent in onLoginClick; a
     * null intent or missing extras does nothing.
     */
    fun loginWithAuth(intent: Intent?) {
        intent?.extras?.let { bundle ->
            val resp = SendAuth.Resp()
            resp.fromBundle(bundle)
            // Continues only for a SendAuth response (type 1) with errCode 0; cancelled or denied
            // replies are dropped with no tracking or toast.
            if (resp.type == 1 && resp.errCode == 0) {
                val code = resp.code
                TrackUtil.trackTechData(PageEvent.Builder()
                        .eventId(moduleName)
                        .putInt("resp_wx", 1)
                        .putString("wxcode", code)
                        .build())
                // A null code stops here, after the "resp_wx" event has already been tracked.
                code?.let {
                    // The code is sent as a JSON body to bindWechat. Success posts the response
                    // and records tech and analytics events. Failure logs, shows a toast and
                    // tracks the reason, using an empty string when msg is null.
                    launchRequestWithFlow(
                        showLoading = true,
                        request = {
                            TrackUtil.trackTechData(PageEvent.Builder()
                                    .eventId(moduleName)
                                    .putInt("request", 1)
                                    .putString("wxCode", it)
                                    .build())
                            val jsonReq = Gson().toJson(WechatLoginRequestData(wxCode = it))
                            val requestBody =
                                jsonReq.toRequestBody("application/json".toMediaType())
                            loginRepository.bindWechat(requestBody)
                        },
                        success = {
                            loginResultData.postValue(it)
                            TrackUtil.trackTechData(PageEvent.Builder()
                                    .eventId(moduleName)
                                    .putString("success", it?.sessionId)
                                    .build())
                            TrackUtil.trackEventMap("s_loginResult_501", mapOf(
                                "is_success" to true,
                                "login_method" to "微信一键登录",
                            ))
                        },
                        handleEx = {
                            XLogger.logWarn("LoginSetup.Init.SendAuth", "ex:$it")
                            showWechatTokenFail()
                            TrackUtil.trackTechData(PageEvent.Builder()
                                    .eventId(moduleName)
                                    .putString("failed", it.msg)
                                    .build())
                            TrackUtil.trackEventMap("s_loginResult_501", mapOf(
                                "is_success" to false,
                                "fail_reason" to (it.msg ?: ""),
                                "login_method" to "微信一键登录",
                            ))
                        },
                    )
                }
            }
        }
    }

    private fun showWechatTokenFail() {
        ToastUtil.makeText(AppContext.getContext(), R.string.wechat_access_token_fail).show()
    }

    /**
     * The order of checks matters: agreement first, then audit mode, which routes to phone binding
     * with the LOGIN purpose and skips WeChat entirely. WeChat auth is tried only when the client
     * is installed.
     */
    fun onLoginClick() {
        if (agreeCheckedState.value == false) {
            ToastUtil.makeText(AppContext.getContext(), "请勾选《用户协议》和《隐私政策》").show()
            return
        }
        if (isAudit.value == true) {
            Router.route("/login/bind")
                .withInt("purpose", PhonePurpose.LOGIN.type)
                .buildAndExecute()
            TrackUtil.trackEventData(PageEvent.Builder()
                .pageName("")
                .eventId("st_onlyPhoneRegister_207")
                .build())
            return
        }

        if (LoginInitializer.api.isWXAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "auth_state_from_login"
            // The reply arrives later as an intent, which must be passed to loginWithAuth to
            // complete login.
            LoginInitializer.api.sendReq(req)
        } else {
            ToastUtil.makeText(AppContext.getContext(), R.string.wechat_client_not_installed).show()
        }
    }

    /**
     * Both policy links open the same web route and differ only in URL and title.
     */
    fun openPrivacyPolicy() {
        Router.route("/hybrid/web").withString("url", getPrivacyPolicyUrl()).withString("title", "隐私政策")
            .buildAndExecute()
    }

    fun openUserAgreement() {
        Router.route("/hybrid/web").withString("url", getUserPolicyUrl()).withString("title", "用户协议")
            .buildAndExecute()
    }

    /**
     * Unlike WeChat login, the outcome goes only to the caller's lambdas and the response value is
     * discarded. No loading indicator is shown, and a null error message becomes an empty string.
     */
    fun oneClickBindPhone(sessionId: String, token: String, success: () -> Unit, error: (String) -> Unit) {
        launchRequestWithFlow(
            showLoading = false,
            handleEx = {
                error.invoke(it.msg ?: "")
            },
            success = {
                success.invoke()
            },
            request = {
                loginRepository.oneClickBind(sessionId, token)
            })
    }
}
