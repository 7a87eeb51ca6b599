package com.melranor.login.viewmodel

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.melranor.login.enum_.PhonePurpose
import com.melranor.network.http.NetworkManager
import config2.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendStandIn
import java.time.Duration

/** The code screen's rules: the code the backend sent logs in, a wrong one is refused, and the countdown runs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptchaViewModelTest {

    private lateinit var backend: BackendStandIn
    private val phone = "138 0013 8000"

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        NetworkManager.init(RuntimeEnvironment.getApplication(), AppConfig("release"))
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("melranor.api.base")
    }

    /** Runs the main looper until the request's answer has landed. */
    private fun waitFor(done: () -> Boolean) {
        // At most 200 rounds of 20 ms, about four seconds; it returns without failing, so the
        // asserts after each call decide.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun codeScreen() = CaptchaViewModel().apply {
        onRestoreState(Bundle().apply {
            putString("phone_number", phone)
            putString("sessionId", "")
            putInt("purpose", PhonePurpose.LOGIN.type)
        })
    }

    @Test
    fun issuedCodeIsAcceptedAndWrongCodeRefused() {
        val vm = codeScreen()
        // The captcha result is an empty JSON object; the call sends the code and starts the wait.
        vm.confirmCaptcha("{}")
        val issued = phone.replace(" ", "")
        waitFor { backend.smsCode(issued) != null && vm.status.value == CaptchaViewModel.CodeDes.WAITING }
        val code = backend.smsCode(issued)
        assertNotNull(code)

        // Prefixing a digit makes the code one digit too long, so it can never match.
        vm.submitCode("0" + code)
        waitFor { vm.errMsg.value != null }
        assertNotNull(vm.errMsg.value)
        assertEquals(false, vm.verified.value)

        vm.submitCode(code!!)
        waitFor { vm.verified.value == true }
        assertTrue(vm.verified.value!!)
        vm.cancelCountDown()
    }

    @Test
    fun countdownWaitsSixtySecondsThenAllowsAnotherCode() {
        val vm = codeScreen()
        vm.startCountDown()
        assertEquals(CaptchaViewModel.CodeDes.WAITING, vm.status.value)
        // The count starts at 60 seconds.
        assertEquals(60, vm.waitSeconds)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(CaptchaViewModel.CodeDes.WAITING, vm.status.value)
        // A range, since timer ticks may land a second either side: after 30 s the count reads 28
        // to 30.
        assertTrue(vm.waitSeconds in 28..30)

        // 30 + 31 = 61 seconds, past the 60-second wait, so the status has turned to WAITED and
        // the count is 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(CaptchaViewModel.CodeDes.WAITED, vm.status.value)
        assertEquals(0, vm.waitSeconds)
    }
}
