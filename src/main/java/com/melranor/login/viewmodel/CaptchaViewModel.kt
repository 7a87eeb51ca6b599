/*
 * Holds the phone, message id, session and purpose restored from the screen's arguments.
 * confirmCaptcha asks for a code and restarts the countdown with the returned message id,
 * submitCode checks the entered code against that id, and completeWechatLogin stores the verified
 * session and user. Results reach the screen only through the LiveData fields, and onCleared stops
 * any running timer.
 */
package com.melranor.login.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.common.push.PushHelper
import com.melranor.login.data.CaptchaRequestData
import com.melranor.login.data.PhoneBindRequestData
import com.melranor.login.enum_.PhonePurpose
import com.melranor.login.repository.CaptchaRepository
import com.melranor.login.route.LoginRouter
import com.melranor.login.tools.CaptchaCountDownTimer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import router.Router

/**
 * The code screen: counts down until a new code may be asked for, verifies the entered code and
 * completes the login with the session the backend returns.
 */
class CaptchaViewModel : BaseViewModel() {

    /**
     * startCountDown sets WAITING and a failed confirmCaptcha sets ERROR; other values arrive
     * through setTimerWaitStatus.
     */
    enum class CodeDes { WAITING, WAITED, ERROR }

    private val repository by lazy { CaptchaRepository() }

    var phoneNumber: String = ""
        private set
    private var msgId = ""
    private var sessionId = ""
    private var purpose = PhonePurpose.BIND.type
    /**
     * Stays 0 until submitCode succeeds, and becomes 0 if the returned id is not a number; it is
     * not restored from the bundle.
     */
    private var userId = 0L

    var waitSeconds = 0
        private set
    val status = MutableLiveData<CodeDes>()

    /** True while the input holds a whole code, which enables the continue button. */
    val codeSent = MutableLiveData(false)
    val verified = MutableLiveData(false)
    val bindLoading = MutableLiveData(false)
    val retry = MutableLiveData(false)
    val errMsg = MutableLiveData<String>()

    /**
     * At most one timer runs, because startCountDown cancels the old one before starting a new
     * one.
     */
    private var timer: CaptchaCountDownTimer? = null

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        phoneNumber = bundle?.getString("phone_number") ?: ""
        msgId = bundle?.getString("msg_id") ?: ""
        sessionId = bundle?.getString("sessionId") ?: ""
        // A missing bundle or key falls back to BIND, matching the field's default.
        purpose = bundle?.getInt("purpose", PhonePurpose.BIND.type) ?: PhonePurpose.BIND.type
    }

    fun startCountDown() {
        timer?.cancel()
        setTimerWaitStatus(CodeDes.WAITING, CaptchaViewModelKt.timeCheck(0))
        timer = CaptchaCountDownTimer(this, CaptchaViewModelKt.COUNT_DOWN_TIMER_FUTURE, CaptchaViewModelKt.COUNT_DOWN_TIMER_INTERVAL).also { it.start() }
    }

    fun cancelCountDown() {
        timer?.cancel()
        timer = null
    }

    fun setTimerWaitStatus(codeDes: CodeDes, seconds: Int) {
        // Seconds are written before status, so an observer of status reads the matching
        // waitSeconds; status.value must be set on the main thread.
        waitSeconds = seconds
        status.value = codeDes
    }

    fun showCodeSent(code: String?) {
        // Any non-empty text counts: "1" gives true, while null or "" gives false.
        codeSent.value = !code.isNullOrEmpty()
    }

    fun hideCodeSent() {
        codeSent.value = false
    }

    /** The number in the description is to be changed: back to the number screen. */
    fun requestBind() {
        // Only sets the flag; whatever observes bindLoading acts on it.
        bindLoading.value = true
    }

    /** The captcha page was passed again: a new code goes to the same number. */
    fun confirmCaptcha(captcha: String) {
        // The captcha is parsed into a JSON object so it is sent nested, not as a quoted string;
        // spaces are removed from the phone, so "12 34 56" is sent as "123456".
        launchRequestWithFlow(
            success = {
                msgId = it?.msgId ?: ""
                startCountDown()
            },
            handleEx = {
                errMsg.postValue(it.msg)
                status.postValue(CodeDes.ERROR)
            },
            request = {
                val data = PhoneBindRequestData(
                    purpose = purpose,
                    phone = phoneNumber.replace(" ", ""),
                    sessionId = sessionId,
                    captcha = JSON.parseObject(captcha)
                )
                repository.bindPhone(Gson().toJson(data).toRequestBody("application/json".toMediaType()))
            })
    }

    fun submitCode(code: String) {
        launchRequestWithFlow(
            success = {
                if (it?.reload == true) {
                    // A reload answer only asks the screen to retry; session and user stay as they
                    // were.
                    retry.postValue(true)
                } else {
                    // A response without sessionId keeps the current one, and a userId of "42"
                    // parses to 42.
                    sessionId = it?.sessionId ?: sessionId
                    userId = it?.userId?.toLongOrNull() ?: 0L
                    verified.postValue(true)
                }
            },
            handleEx = {
                errMsg.postValue(it.msg)
            },
            request = {
                val data = CaptchaRequestData(
                    msgId = msgId,
                    phone = phoneNumber.replace(" ", ""),
                    verifyCode = code,
                    sessionId = sessionId
                )
                repository.verifyCaptcha(Gson().toJson(data).toRequestBody("application/json".toMediaType()))
            })
    }

    /** Keeps the verified session as the login and goes on as after any login. */
    fun completeWechatLogin() {
        // These values are stored before login_success is posted, so listeners of that event read
        // the new session and user id.
        KvStore.instance.putBoolean("wechat_bind", true)
        KvStore.instance.putString("wechat_session_id", sessionId)
        KvStore.instance.putLong("user_id", userId)
        LiveEventBus.get<Boolean>("login_success").post(true)
        PushHelper.bindPush(KvStore.instance.getString("device_token"))
        (Router.build("/login/service").navigation() as LoginRouter).onLoginSuccess(true)
    }

    override fun onCleared() {
        // Stops the timer so it cannot update this view model after it is cleared.
        cancelCountDown()
        super.onCleared()
    }
}
