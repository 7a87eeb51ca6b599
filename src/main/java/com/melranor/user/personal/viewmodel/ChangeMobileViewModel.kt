/*
 * Checks that a phone number is valid, then requests a verification code for it and remembers the
 * number. The stored number is restored from the saved-state bundle under the key "mobile" and is
 * changed only after a number passes the isChinaMobile check. Request results go to one
 * SingleLiveData, which is exposed read-only as resultLiveData, and failures become toast
 * messages.
 */
package com.melranor.user.personal.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.melranor.base.extension.isChinaMobile
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.personal.repo.PersonalRepository
import com.melranor.user.personal.data.VerifyCodeData as CaptchaResult

class ChangeMobileViewModel: BaseViewModel() {

    /**
     * 手机号
     */
    var mobile = ""
        private set

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        // A null bundle or a missing key resets mobile to an empty string.
        mobile = bundle?.getString("mobile") ?: ""
    }

    private val resultSource by lazy {
        SingleLiveData<CaptchaResult>()
    }

    private fun createResultSource(): SingleLiveData<CaptchaResult> {
        return resultSource
    }

    /**
     * This is the same lazy instance that sendVerifyCode passes to launchRequestWithFlow, so
     * observers watch the request's target.
     */
    val resultLiveData: LiveData<CaptchaResult> = createResultSource()

    fun sendVerifyCode(mobile: String, captcha: String) {
        // An invalid number returns before this.mobile is assigned, so the stored number keeps its
        // last valid value.
        if (!mobile.isChinaMobile()) {
            toastMessage.postValue("该" + mobile + "手机号不合法")
            return
        }
        this.mobile = mobile
        launchRequestWithFlow(liveData = createResultSource(), handleEx = {
            val errCode = it.errCode
            toastMessage.postValue(
                when (errCode) {
                    // Error 332007 gives a message naming the bound number, and every other code
                    // gives the generic failure text.
                    332007 -> "该手机${mobile}已被绑定"
                    else -> {
                        "验证码发送失败"
                    }
                }
            )
        }) {
            // The captcha argument must be JSON text that fastjson can parse.
            PersonalRepository.instance.sendVerifyCode(mobile, purpose = 2, captcha = JSON.parse(captcha))
        }


    }
}
