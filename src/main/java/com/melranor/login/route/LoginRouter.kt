package com.melranor.login.route

import android.net.Uri
import router.ModuleService

/**
 * Login operations exposed through the router. Both checkUserBaseFlow arguments are optional.
 */
interface LoginRouter : ModuleService {

    fun logout()

    fun isLogin(): Boolean

    fun launchSetupLogin()

    fun isWxInstalled(): Boolean

    fun weChatAuth(code: String)

    fun checkUserBaseFlow(needCheck: Boolean = false, uri: Uri? = null)

    fun phoneBindWeChat(phone: String)

    /** Opens the main hub (after the base-info check) with a link that started the app. */
    fun navigateMainHub(data: Uri? = null) = checkUserBaseFlow(uri = data)

    fun onLoginSuccess(fromLogin: Boolean) = checkUserBaseFlow(fromLogin)

    fun navigateAfterLogin(fromLogin: Boolean) = checkUserBaseFlow(fromLogin)

}
