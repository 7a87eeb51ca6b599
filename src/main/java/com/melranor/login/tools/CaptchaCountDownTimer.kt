/*
 * Drives the captcha countdown. On each tick it reports WAITING with the whole seconds left, and
 * when time runs out it reports WAITED with zero.
 */
package com.melranor.login.tools

import android.os.CountDownTimer
import com.melranor.login.viewmodel.CaptchaViewModel

/**
 * 计时器
 */
class CaptchaCountDownTimer(
    private val viewModel: CaptchaViewModel,
    private val millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59,500 ms left is reported as 59.
        viewModel.setTimerWaitStatus(CaptchaViewModel.CodeDes.WAITING, (millisUntilFinished / 1000).toInt())
    }

    override fun onFinish() {
        viewModel.setTimerWaitStatus(CaptchaViewModel.CodeDes.WAITED, 0)
    }
}
