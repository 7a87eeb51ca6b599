/*
 * Implements the login routing service. It keeps login state in the key-value store, starts WeChat
 * authorization and phone-to-WeChat binding, and signs the user out by clearing stored session
 * data and reopening the login setup screen. Network calls run in flows on the IO dispatcher and
 * are collected in a main scope. A non-zero result code becomes a ResultException that the flow's
 * catch handles. After login, checkUserBaseFlow asks for onboarding and base-info state
 * concurrently, then routes to a web page or the home page; a 401 there posts "auth_re_login",
 * which the observer registered in init turns into a local logout.
 */
package com.melranor.login.route

import android.net.Uri
import android.os.Bundle
import app.network.result.ApiResult
import app.router.BaseRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.common.config.baseHealthUrl
import com.melranor.healthkit.iml.HealthKit
import com.melranor.login.LoginInitializer
import com.melranor.login.R
import com.melranor.login.data.NicknameResponseData
import com.melranor.login.repository.WechatLoginRepository
import com.melranor.network.exception.ResultException
import errors.BaseExtraction
import toast.ToastUtil
import log2.XLogger.logWarn
import router.Callback
import router.Router
import route.RouteAnnotation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@RouteAnnotation("/login/service")
class LoginServiceImpl : LoginRouter {

    private val repository: WechatLoginRepository by lazy {
        WechatLoginRepository()
    }

    /**
     * MainScope collects on the main dispatcher, so the catch and collect blocks can call Router
     * and ToastUtil directly while the flow bodies run on IO.
     */
    private val scope = MainScope()

    val navigationCallback = NavigationCallback()

    /**
     * Posts "wx_entity_nav_arrival" once the home route has arrived, so observers can react to the
     * finished navigation; routing errors are ignored.
     */
    class NavigationCallback : Callback {
        override fun onArrival(router: BaseRouter<*>) {
            LiveEventBus.get<Boolean>("wx_entity_nav_arrival").post(true)
        }

        override fun onError(router: BaseRouter<*>, e: Throwable) {
        }
    }

    /**
     * The re-login observer exists only after init runs; posting false on "auth_re_login" is
     * ignored, and only true triggers the local logout.
     */
    override fun init(bundle: Bundle?) {
        LiveEventBus.get("auth_re_login", Boolean::class.java).observeForever {
            if (it) {
                autoExitLogin()
            }
        }
    }

    override fun isLogin(): Boolean {
        return KvStore.instance.getBoolean("wechat_bind")
    }

    /**
     * Success and failure end the same way, so the user is signed out locally whatever the session
     * check returns; a failure only adds a printed stack trace.
     */
    override fun logout() {
        scope.launch {
            var result: ApiResult<String>? = null
            flow<Any?> {
                // The audit account is logged out locally without calling the server
                if (
                    KvStore.instance.getBoolean("is_audit")
                    &&
                    KvStore.instance.getLong(
                        "user_id"
                    ) == 1562742198977024077L
                ) {
                    emit(true)
                    return@flow
                }
                result = repository.checkSession(KvStore.instance.getString("wechat_session_id"))
                // A null result and any non-zero code both throw here, sending control to catch
                // instead of collect.
                if (result?.code != 0) {
                    throw ResultException(result?.code, result?.msg)
                }
                emit(result?.data)
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    clearLoginInfo()
                    launchSetupLogin()
                }
                .collect {
                    clearLoginInfo()
                    launchSetupLogin()
                }
        }
    }

    private fun autoExitLogin() {
        clearLoginInfo()
        launchSetupLogin()
    }

    /**
     * The login route starts as a new task, then every other activity except the login setup
     * screen is finished, so back navigation cannot return to signed-in screens.
     */
    override fun launchSetupLogin() {
        Router.build("/login/login").newTask()
            .execute()
        ActivityManager.finishAllExcept("com.melranor.login.ui.LoginSetupActivity")
    }

    override fun phoneBindWeChat(code: String) {
        scope.launch {
            var result: ApiResult<NicknameResponseData>? = null
            // The flag is set before the request and cleared in both catch and collect, so it is
            // reset whether binding succeeds or fails.
            LoginInitializer.wechatBindHeaderProcessing = true
            logWarn("LoginServiceImpl", "start network and wechatBindHeaderProcessing = true")
            flow {
                result = repository.loginWithWxCode(code)
                if (result?.code != 0) {
                    throw ResultException(result?.code, result?.msg)
                }
                emit(result?.data)
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    ToastUtil.makeText(
                        AppContext.context,
                        result?.msg ?: it.message ?: ""
                    ).show()
                    LoginInitializer.wechatBindHeaderProcessing = false
                    logWarn(
                        "LoginServiceImpl",
                        "end network with exception and wechatBindHeaderProcessing = false"
                    )
                }
                .collect {
                    LiveEventBus.get("phone_bind_wechat_success", String::class.java)
                        .post(it?.nickname ?: ""
                        )
                    LoginInitializer.wechatBindHeaderProcessing = false
                    logWarn(
                        "LoginServiceImpl",
                        "end network success and wechatBindHeaderProcessing = false"
                    )
                }
        }
    }

    override fun weChatAuth(form: String) {
        if (!LoginInitializer.api.isWXAppInstalled) {
            ToastUtil.makeText(
                AppContext.context,
                R.string.wechat_client_not_installed
            ).show()
            return
        } else {
            // 发给微信的请求, 请求微信授权登录
            val req = SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                // The caller's form value travels as the OAuth state, so it comes back with the
                // authorization response and identifies where the request started.
                state = form
            }
            LoginInitializer.api.sendReq(req)
        }
    }

    override fun isWxInstalled(): Boolean {
        return LoginInitializer.api.isWXAppInstalled
    }

    /*
     *  Checks whether the user's basic information is complete, using the cached flag first.
     */
    suspend fun getUserBaseInfoComplete(): Boolean {
        // Only a cached true skips the network; a false or absent flag always queries the server.
        // This method never writes the cache; checkUserBaseFlow does.
        val cache = KvStore.instance.getBoolean("user_base_info_complete")
        if (cache) {
            return true
        }
        val result = repository.isBound()
        if (result.code != 0) {
            throw ResultException(result.code, result.msg)
        }
        // Null data becomes an error with code -1 instead of counting as incomplete, so
        // checkUserBaseFlow falls into its error branch.
        if (result.data == null) {
            throw ResultException(-1, "data is null")
        }
        return result.data!!
    }

    suspend fun skipOnboard(): Boolean {
        val cache = KvStore.instance.getString("user_onboard_code")
        if (cache == "skip_onboard") {
            return true
        }
        // Errors are swallowed, and the result is read back from storage. After a failure, the
        // previously stored code is used. A response without "code" stores an empty string, so
        // skipping stays off until the server returns "skip_onboard".
        try {
            val result = repository.fetchWechatInfo()
            if (result.code != 0) {
                throw ResultException(result.code, result.msg)
            }
            KvStore.instance.putString(
                "user_onboard_code",
                result.data?.get("code") ?: ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return KvStore.instance.getString("user_onboard_code") == "skip_onboard"
    }

    fun login() {

    }

    /**
     * Like logout, but it requests the login token with the stored session id; both outcomes clear
     * local data and reopen login.
     */
    fun cancel() {
        scope.launch {
            var result: ApiResult<String>? = null
            flow {
                result = repository.fetchLoginToken(KvStore.instance.getString("wechat_session_id"))
                if (result?.code != 0) {
                    throw ResultException(result?.code, result?.msg)
                }
                emit(result?.data)
            }
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    clearLoginInfo()
                    launchSetupLogin()
                }
                .collect {
                    clearLoginInfo()
                    launchSetupLogin()
                }
        }
    }

    override fun checkUserBaseFlow(fromLogin: Boolean, forwardUri: Uri?) {
        CoroutineScope(Dispatchers.Default).launch {
            var complete = false
            // The cached value is what remains if the concurrent query fails before skipOnboard()
            // assigns a new one.
            var skipOnboard =
                KvStore.instance.getString("user_onboard_code") == "skip_onboard"
            try {
                // Query the onboarding state and the base info state in parallel
                withContext(Dispatchers.IO) {
                    async {
                        skipOnboard = this@LoginServiceImpl.skipOnboard()
                    }

                    async {
                        complete =
                            getUserBaseInfoComplete()
                    }
                }
            } catch (e: Exception) {
                val errorInfo = BaseExtraction.unboxException(e)
                // On 401 no navigation happens here; the posted event makes the init observer
                // clear data and show login.
                if (errorInfo.errCode == 401) {
                    LiveEventBus
                        .get<Boolean>("auth_re_login")
                        .post(true)
                    return@launch
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtil.makeText(AppContext.context, errorInfo.msg ?: "").show()
                    }
                    // The base info is unknown, not incomplete: only a skipped onboarding still leads home
                    if (!skipOnboard) return@launch
                }
            }


            // Only the case where base info is incomplete and onboarding is not skipped opens the
            // web page. For example, complete=false and skipOnboard=true, including after a
            // non-401 error, leads home.
            if (!complete && !skipOnboard) {
                Router.build("/hybrid/web").withString(
                    "url",
                    baseHealthUrl
                ).buildAndExecute()
            } else {
                // The cache is set even when the home route was reached only through skipping, so
                // later checks return true without a request.
                KvStore.instance.putBoolean("user_base_info_complete", true)
                Router.build("/home/page")
                    .withString(
                        "forwardUri",
                        forwardUri?.toString()
                    )
                    .withCallback(navigationCallback)
                    .buildAndExecute()
                // When the flow was not started from login, every activity except the home page is
                // finished so it becomes the only screen left.
                if (!fromLogin) {
                    ActivityManager.finishAllExcept("com.melranor.home.ui.home.HomePageActivity")
                }
            }
        }

    }

    /**
     * Removing the cached base-info and onboarding keys forces both to be queried again on the
     * next login. Health collection time and the BLE connection are also reset, so the next
     * account does not reuse them.
     */
    fun clearLoginInfo() {
        KvStore.instance.remove("wechat_session_id")
        KvStore.instance.remove("wechat_bind")
        KvStore.instance.remove("user_base_info_complete")
        KvStore.instance.remove("user_onboard_code")
        KvStore.instance.remove("current_week_courses")
        KvStore.instance.remove("bluetooth_connected_notify")
        HealthKit.clearLastCollectTime()
        BleDeviceManager.resetConnection(AppContext.context)
    }


}
