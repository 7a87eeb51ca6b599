/*
 * Declares the login module's service contract as an ARouter IProvider, so other modules can start
 * login, log out, or ask whether the user is logged in.
 */
package com.melranor.login.route

import android.net.Uri
import com.alibaba.android.arouter.facade.template.IProvider

interface ILoginService : IProvider {
    /**
     * 唤起登录场景
     */
    fun launchSetupLogin()

    /**
     * 退出
     */
    fun logout()

    /**
     * 判断是否已经登录
     */
    fun isLogin(): Boolean

    fun checkUserBoard(needLogin: Boolean = false, uri: Uri? = null)

    /**
     * 清除登录的信息
     */
    fun clearLoginInfo()

    /**
     * 直接登录
     */
    fun login()

    fun cancel()
}
