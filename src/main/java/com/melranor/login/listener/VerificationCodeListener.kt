/*
 * Passes the verification input view's events to the captcha view model: a finished code goes to
 * verificationComplete and other input goes to verificationUnComplete.
 */
package com.melranor.login.listener

import com.melranor.base.widgets.verificationinputview.ViaVerificationInputView
import com.melranor.login.viewmodel.CaptchaViewModel

/**
 * 输入监听
 */
class VerificationCodeListener(private val captchaViewModel: CaptchaViewModel) :
    ViaVerificationInputView.OnInputListener {

    /**
     * The code may be null and is passed on unchanged.
     */
    override fun onComplete(code: String?) {
        captchaViewModel.verificationComplete(code)
    }

    override fun onInput() {
        captchaViewModel.verificationUnComplete()
    }

}
