/*
 * Runs a verification-code screen that sends or checks a code through PersonalRepository, counts
 * down 60 seconds before a new code can be requested, and tracks whether Next is enabled. Phone,
 * msgId and captcha come from the restored bundle. A source-3 send replaces msgId with the
 * returned one, which later checks send to the repository and put into the web URL. Results reach
 * the UI through lazily created SingleLiveData events.
 */
package com.melranor.user.verification.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.extension.getStringOr
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.common.config.getUnregisterUrl
import com.melranor.user.personal.repo.PersonalRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.melranor.user.personal.data.VerifyCodeData as CaptchaResult
import router.Router
import java.util.concurrent.TimeUnit

class VerificationCodeViewModel : BaseViewModel() {
    private var mobile:String = ""
    private var msgId:String = ""
    private val regainCountDownLazy =
        lazy { SingleLiveData<Int>() }
    val regainCountDown: LiveData<Int>
        get() = regainCountDownEvent()

    // The base view model's loading, which the activity's loading dialog follows.
    private val loadingState get() = loading

    private val sendResultLazy = lazy { SingleLiveData<CaptchaResult>() }
    val sendResult: LiveData<CaptchaResult>
        get() = sendResultEvent()

    private val checkResultLazy = lazy{ SingleLiveData<Any>() }
    val checkResult: LiveData<Any>
        get() = checkResultEvent()


    private fun regainCountDownEvent():SingleLiveData<Int>{
        return regainCountDownLazy.value
    }

    private fun sendResultEvent():SingleLiveData<CaptchaResult>{
        return sendResultLazy.value
    }

    private fun checkResultEvent():SingleLiveData<Any>{
        return checkResultLazy.value
    }

    private var regainSeconds = 60
    private var countDownSubscription: Disposable? = null
    var captcha:String = ""
    private fun startRegainCountDown() {
        // Disposes any running countdown first, so a resend never leaves two timers posting
        // interleaved values.
        countDownSubscription?.dispose()
        // The completion callback is a no-op, so the countdown ends with its last posted value of
        // 0.
        countDownSubscription = scheduleCountDown({
            // Converts the tick into seconds left: tick 1 posts 59, tick 30 posts 30, and tick 60
            // posts 0.
            regainCountDownEvent().postValue(regainSeconds - it.toInt())
        }, {})
    }

    // Emits 1..seconds, one value per second, and calls onComplete after the last tick
    private fun scheduleCountDown(onTick: (Long) -> Unit, onComplete: () -> Unit, seconds: Long = 60): Disposable = Observable
            .intervalRange(1, seconds, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(onTick)
            .doOnComplete { runOnComplete(onComplete) }
            .subscribe()

    private fun runOnComplete(complete: () -> Unit) {
        complete.invoke()
    }




    fun handleVerifyAction(source:Int){
        when(source){
            2->{
                // Source 2 makes no request here; it posts a null send result and only starts the
                // countdown.
                sendResultEvent().postValue(null)
                startRegainCountDown()
            }
            3->{
                // Source 3 requests a code with sendResultEvent as the target LiveData. On success
                // it stores the returned msgId through trimOrDefault for checkVerifyCode, then
                // starts the countdown. Any other source does nothing.
                launchRequestWithFlow<CaptchaResult>(
                    liveData = sendResultEvent(), success = {
                        msgId = it?.msgId.trimOrDefault()
                        startRegainCountDown()
                    }
                ){
                    PersonalRepository.instance.sendVerifyCode(
                        purpose = 3, phone = mobile, captcha = JSON.parse(captcha))
                }

            }
        }
    }

    // Next is enabled once the code input reports a complete code, and off again while typing.
    private val nextEnabledState = MutableLiveData(false)
    fun nextEnabled(): LiveData<Boolean> = nextEnabledState
    /**
     * A null or empty code keeps Next disabled. This assigns value directly, so it must run on the
     * main thread.
     */
    fun onCodeComplete(code: String?) {
        nextEnabledState.value = !code.isNullOrEmpty()
    }
    fun onCodeInput() {
        nextEnabledState.value = false
    }

    fun showLoading(message: String?) {
        loadingState.value = true
    }


    fun hideLoading() {
        loadingState.value =(false)
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        // These keys must match the ones the launching screen puts in the bundle.
        mobile  = bundle.getStringOr("mobile")
        msgId = bundle.getStringOr("msgId")
        captcha = bundle.getStringOr("captcha")
    }
    override fun onCleared() {
        super.onCleared()
        // Stops further ticks from posting after the view model is gone.
        countDownSubscription?.dispose()
        countDownSubscription = null
    }


    fun checkVerifyCode(source: Int,verifyCode:String?) {
        // A null or blank code only posts a toast and sends no request.
        if(verifyCode.isNullOrBlank()){
            toastMessage.postValue("验证码不能为空")
            return
        }
        launchRequestWithFlow<Any>(
            liveData = checkResultEvent(), handleEx = {
                val code = if (it.errCode == 332010) "验证码超时，请返回，重新获取验证码" else "验证码错误，请重新输入"
                toastMessage.postValue(code)
            }, success = {
                when(source){
                    2->{
                        // Source 2 broadcasts the change on the LiveEventBus key
                        // user_event_change_info.
                        LiveEventBus.get<String>("user_event_change_info").post("user_event_change_info")
                    }
                    3->{
                        // Source 3 opens the hybrid web page at the unregister URL with the code
                        // and msgId as query parameters. For example, code 123456 and msgId abc
                        // give ?msgCode=123456&msgId=abc.
                        Router.route("/hybrid/web").withParam("url", "${getUnregisterUrl()}?msgCode=$verifyCode&msgId=$msgId").buildAndExecute()

                    }
                }
            }
        ) {
            // msgId here is either the one restored from the bundle or the one returned by the
            // last source-3 send.
            PersonalRepository.instance.checkVerifyCode(verifyCode = verifyCode, msgId = msgId, phone = mobile)
        }

    }
}
