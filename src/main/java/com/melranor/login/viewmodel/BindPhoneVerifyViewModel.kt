/*
 * Drives the phone-verification step of a bind. requestCaptcha checks the number locally, then
 * posts a bind request carrying the phone, purpose, sessionId and a parsed captcha object, and
 * keeps the returned msgId. verifyCaptcha later sends that msgId with the typed code, phone and
 * sessionId, and reports through verifySuccessLiveData or verifyFailedLiveData. sessionId and
 * purpose come from onRestoreState, so it must run before either request for them to hold restored
 * values. completeWechatBind saves the bind in KvStore, posts login_success, binds push with the
 * stored device token and hands navigation to the login router.
 */
package com.melranor.login.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.analytics.TrackUtil
import toast.ToastUtil
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.extension.getIntOr
import com.melranor.base.extension.getStringOr
import com.melranor.base.extension.isChinaMobile
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.common.push.PushHelper
import com.melranor.login.data.CaptchaRequestData
import com.melranor.login.data.PhoneBindRequestData
import com.melranor.login.enum_.PhonePurpose
import com.melranor.login.repository.CaptchaRepository
import com.melranor.login.repository.PhoneBindRepository
import com.melranor.login.route.LoginRouter
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import router.Router

class BindPhoneVerifyViewModel @Inject constructor() : BaseViewModel() {

    private val repository by lazy { PhoneBindRepository() }
    private val captchaRepository by lazy { CaptchaRepository() }
    /**
     * Set only by a successful requestCaptcha; verifyCaptcha sends whatever is here, so verifying
     * before a captcha was sent sends an empty string.
     */
    private var msgId: String = ""
    private var sessionId: String = ""
    private var purpose: Int = PhonePurpose.BIND.ordinal
    val verifySuccessLiveData = MutableLiveData<Boolean>()
    val verifyFailedLiveData = MutableLiveData<Boolean>()
    val captchaSentLiveData = MutableLiveData<Boolean>()


    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        sessionId = bundle.getStringOr("sessionId")
        // When the bundle lacks the key, purpose falls back to PhonePurpose.BIND.type.
        purpose = bundle.getIntOr("purpose", PhonePurpose.BIND.type)
    }

    fun completeWechatBind() {
        KvStore.instance.putBoolean("wechat_bind", true)
        KvStore.instance.putString("wechat_session_id", sessionId)
        val deviceToken =
            KvStore.instance.getString("device_token")
        LiveEventBus.get<Boolean>("login_success").post(true)
        PushHelper.bindPush(deviceToken)
        // The cast throws if the route resolves to null or to anything that is not a LoginRouter.
        val navigation =
            Router.build("/login/service").navigation() as LoginRouter
        navigation.navigateAfterLogin(true)
    }

    fun requestCaptcha(str: String, captcha: String) {
        // A number that fails the local check stops here with a toast, before any tracking or
        // network call.
        if (!str.isChinaMobile()) {
            toastMessage.postValue("格式有误，请重新输入")
            return
        }
        TrackUtil.trackEventMap("s_getCodeResult_502", mapOf("service_type" to "注册"))
        // On success msgId becomes empty when the response is null, and captchaSentLiveData is set
        // on the caller's thread; on failure the error message is both toasted and tracked as the
        // fail reason.
        launchRequestWithFlow(showLoading = true,
            success = {
                msgId = it?.msgId ?: ""
                captchaSentLiveData.value = true
                TrackUtil.trackEventMap(
                    "s_getCodeResult_503", mapOf(
                        "is_success" to true,
                        "service_type" to "注册"

                    )
                )
            },
            handleEx = {
                toastMessage.postValue(it.msg)
                TrackUtil.trackEventMap(
                    "s_getCodeResult_503",
                    mapOf("is_success" to false, "fail_reason" to (it.msg ?: ""), "service_type" to "注册")
                )
            }
        ) {
            // Parsing with fastjson makes Gson emit the captcha as a nested JSON object instead of
            // a quoted string; malformed text throws here inside the request block.
            val captchaJson = JSON.parseObject(captcha)
            val json = Gson()
                .toJson(
                    PhoneBindRequestData(purpose = purpose, phone = str, sessionId = sessionId, captcha = captchaJson)
                )
            val body =
                json.toRequestBody("application/json".toMediaType())
            repository.bindPhone(body)
        }
    }

    // 验证验证码
    fun verifyCaptcha(verifyCode: String, phone: String) {
        launchRequestWithFlow(showLoading = true,
            success = {
                if (it != null && it.reload) {
                    // A response asking for a reload sends the user back to log in again (the
                    // screen's verifySuccess handler); any other answer completes the bind.
                    verifySuccessLiveData.value = true
                } else {
                    // The server's msgInfo is toasted only when present, while the failure flag is
                    // set in every non-reload case, including a null response.
                    it?.msgInfo?.let { ToastUtil.makeText(AppContext.context, it).show() }
                    verifyFailedLiveData.value = true
                }
            },
            handleEx = {
                toastMessage.postValue(if (it.errCode == 332010) "验证码已失效" else it.msg)
            }
        ) {
            // Sends the msgId saved by requestCaptcha alongside the code, so both calls share the
            // same sessionId and message id.
            val json = Gson()
                .toJson(
                    CaptchaRequestData(
                        msgId = msgId,
                        phone = phone,
                        verifyCode = verifyCode,
                        sessionId = sessionId
                    )
                )
            val body =
                json.toRequestBody("application/json".toMediaType())
            captchaRepository.verifyCaptcha(body)
        }
    }
}
