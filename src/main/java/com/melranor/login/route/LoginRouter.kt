package com.melranor.login.route

import android.net.Uri
import router.HeartRateApi

/**
 * Login operations exposed through the router. Both checkUserBaseFlow arguments are optional.
 */
interface LoginRouter : HeartRateApi {

    fun logout()

    fun isLogin(): Boolean

    fun launchSetupLogin()

    fun isWxInstalled(): Boolean

    fun weChatAuth(code: String)

    fun checkUserBaseFlow(needCheck: Boolean = false, uri: Uri? = null)

    fun phoneBindWeChat(phone: String)

}
