/*
 * Drives VerificationCodeViewModel directly, without a screen. It logs in a fresh user, restores
 * the phone number from a Bundle and observes the view model's LiveData for toasts, send results
 * and check results. It then requests a code and reads the one the backend recorded for that
 * phone. The test feeds that code, a blank one and a wrong one through the view model. Each wait
 * goes through AppDriver.waitFor with a twenty-second limit.
 */
package com.melranor.user

import android.app.Application
import com.melranor.patient.AppDriver
import android.os.Bundle
import com.melranor.base.util.KvStore
import com.melranor.user.verification.viewmodel.VerificationCodeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The SMS step of deleting the account: the code goes to the user's phone; an empty or wrong code is refused, the sent one passes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerificationCodeTest {

    private fun waitFor(done: () -> Boolean) = AppDriver.waitFor(20_000, done)

    @Test
    fun sentCodePassesAndAnEmptyOrWrongOneIsRefused() {
        val user = UserHealthBackend.newUser()
        // newUser does not set up the key-value store, unlike startApp, so it is initialised here
        // before the view model is built.
        KvStore.init(RuntimeEnvironment.getApplication())
        val vm = VerificationCodeViewModel()
        val toasts = ArrayList<String>()
        vm.toastMessage.observeForever { toasts.add(it) }
        var passed = false
        vm.checkResult.observeForever { passed = true }
        // Restores the phone under the key "mobile" as saved state would, so the code goes to this
        // user's number.
        vm.onRestoreState(Bundle().apply { putString("mobile", user.phone) })

        var sent = false
        vm.sendResult.observeForever { sent = true }
        vm.handleVerifyAction(3)
        waitFor { sent }
        val code = UserHealthBackend.smsCode(user.phone!!)!!
        // A complete code enables next; any further input disables it again.
        vm.onCodeComplete(code)
        assertTrue(vm.nextEnabled().value!!)
        vm.onCodeInput()
        assertFalse(vm.nextEnabled().value!!)

        vm.checkVerifyCode(3, " ")
        // Picks a wrong code that can never equal the sent one: 111111 when the sent code is
        // 000000, otherwise 000000.
        vm.checkVerifyCode(3, if (code == "000000") "111111" else "000000")
        // Both refusals must toast, and the blank one's message must come first.
        waitFor { toasts.size == 2 }
        assertEquals(listOf("验证码不能为空", "验证码错误，请重新输入"), toasts)
        vm.checkVerifyCode(3, code)
        waitFor { passed }
        assertTrue(passed)
    }
}
