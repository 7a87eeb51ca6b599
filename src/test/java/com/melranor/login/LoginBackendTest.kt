package com.melranor.login

import android.app.Application
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.melranor.login.data.CaptchaRequestData
import com.melranor.login.data.CaptchaResponseDataKt
import com.melranor.login.data.PhoneBindRequestData
import com.melranor.login.enum_.PhonePurpose
import com.melranor.login.repository.CaptchaRepository
import com.melranor.login.repository.PhoneBindRepository
import com.melranor.network.basedata.State
import com.melranor.network.http.NetworkManager
import config2.AppConfig
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendStandIn

/** SMS code login through the login repositories and the network layer, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginBackendTest {

    private lateinit var backend: BackendStandIn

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

    private fun json(data: Any) = Gson().toJson(data).toRequestBody("application/json".toMediaType())

    private suspend fun sendCode(phone: String) = PhoneBindRepository().bindPhone(
        json(PhoneBindRequestData(purpose = PhonePurpose.LOGIN.type, phone = phone, sessionId = "", captcha = JSONObject()))
    )

    private suspend fun verify(msgId: String, phone: String, code: String) =
        CaptchaRepository().verifyCaptcha(json(CaptchaRequestData(msgId, phone, code, "")))

    @Test
    fun issuedCodeLogsInAndWrongOrReusedCodeIsRefused() = runBlocking {
        val phone = "13800138000"
        val sent = sendCode(phone)
        assertEquals(State.Success, sent.state)
        val msgId = sent.data!!.msgId
        val code = backend.smsCode(phone)!!

        val wrong = verify(msgId, phone, "x$code")
        assertEquals(State.Error, wrong.state)
        assertEquals(CaptchaResponseDataKt.CAPTCHA_INVALID, wrong.code)

        val ok = verify(msgId, phone, code)
        assertEquals(State.Success, ok.state)
        assertTrue(ok.data!!.sessionId.isNotEmpty())

        assertEquals(332010, verify(msgId, phone, code).code)
    }

    @Test
    fun badPhoneIsRefused() = runBlocking {
        assertEquals(State.Error, sendCode("2380013800").state)
    }
}
