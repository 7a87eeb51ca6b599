/*
 * Holds the screen state for binding a phone number. onRestoreState must run first, because it
 * sets the lateinit sessionId that both request paths read. obtainCaptcha sends the phone number
 * and captcha payload through the repository. On success it stores the returned msgId, which
 * requestCaptcha then forwards to the captcha screen along with sessionId and purpose. Failures
 * are reported through errCode and errMsgLive, and every outcome is tracked.
 */
package com.melranor.login.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TrackUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.melranor.base.extension.getIntOr
import com.melranor.base.extension.getStringOr
import com.melranor.base.extension.isChinaMobile
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.login.data.PhoneBindRequestData
import com.melranor.login.data.PhoneBindResponseData
import com.melranor.login.enum_.PhonePurpose
import com.melranor.login.repository.PhoneBindRepository
import com.melranor.network.exception.ResultException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import router.Router

class PhoneBindViewModel : BaseViewModel() {

    /**
     * Reading this before onRestoreState has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionId: String

    private val repository by lazy {
        PhoneBindRepository()
    }

    /**
     * Starts false, so the UI treats the number as invalid until the first validatePhoneNumber
     * call.
     */
    private val phoneValidState = MutableLiveData<Boolean>(false)
    val phoneValid: LiveData<Boolean> = phoneValidState

    private val errCode by lazy {
        SingleLiveData<Int>()
    }

    // 创建时即初始化错误码
    init {
        errCode
    }

    private val errMsg by lazy {
        SingleLiveData<String>()
    }

    val errMsgLive: LiveData<String> = errMsg

    var purpose: Int = PhonePurpose.BIND.ordinal
        private set

    /**
     * Stays empty until obtainCaptcha succeeds, and is reset to empty when the response or its
     * msgId is null.
     */
    private var msgId = ""

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        sessionId = bundle.getStringOr("sessionId")
        purpose = bundle.getIntOr("purpose", PhonePurpose.BIND.type)
    }

    fun validatePhoneNumber(str: String) {

        // Matches exactly 11 digits where the first is 1.
        val result = "^(1)\\d{10}$"

        // Whitespace is stripped before matching, so "139 1234 5678" becomes "13912345678" and
        // passes, while "239 1234 5678" fails.
        val isValid = str.replace("\\s".toRegex(), "").matches(result.toRegex())

        phoneValidState.value = isValid

    }

    fun requestCaptcha(str: String) {

        // msgId is passed as it stands, so it is an empty string if no obtainCaptcha call has
        // succeeded yet.
        Router.route("/login/captcha")
                .putParam("phone_number", str)
                .putParam("msg_id", msgId)
                .putParam("sessionId", sessionId)
                .putIntParam("purpose", purpose)
                .buildAndExecute()
    }

    fun obtainCaptcha(str: String, captcha: String) {

        // When this check fails, only a toast is posted and no network request is made.
        if (str.isChinaMobile().not()) {
            toastMessage.postValue("手机号格式有误，请重新输入")
            return
        }

        // On failure, error code 332007 produces the already-bound message containing the number,
        // and a null or any other code produces the generic send-failed message. The request
        // parses the captcha string as a JSON object, embeds it in the request data and posts it
        // as a JSON body.
        launchRequestWithFlow(
                success = { it: PhoneBindResponseData? ->
                    msgId = it?.msgId ?: ""
                    // 获取验证码成功
                    TrackUtil.trackEventMap("s_getCodeResult_503", mapOf("is_success" to true, "service_type" to "登录"))
                    TrackUtil.trackEventMap("s_loginResult_501", mapOf("is_success" to true, "login_method" to "手机号登录"))
                },
                handleEx = { it: ResultException ->
                    errCode.postValue(it.errCode)
                    errMsg.postValue(it.msg)
                    errMsg.postValue(
                            if (it.errCode == null || it.errCode != 332007) "验证码发送失败" else "该手机$str" + "已被绑定")
                    //获取验证码失败上报
                    TrackUtil.trackEventMap("s_getCodeResult_503", mapOf("is_success" to false, "fail_reason" to (it.msg ?: ""), "service_type" to "登录"))
                    TrackUtil.trackEventMap("s_loginResult_501", mapOf("is_success" to false, "fail_reason" to (it.msg ?: ""), "login_method" to "手机号登录"))
                },
                request = {
                    val jsonObject: JSONObject = JSON.parseObject(captcha)
                    val requestData = PhoneBindRequestData(purpose = purpose, phone = str, sessionId = sessionId, captcha = jsonObject)
                    val postBody = Gson().toJson(requestData).toRequestBody("application/json".toMediaType())
                    repository.bindPhone(postBody)
                }
        )
    }

}
