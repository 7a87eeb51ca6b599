/*
 * Watches responses rather than requests. After the call proceeds, it reads the Client_action and
 * Client_action_info response headers. When an action is present, it sends a local broadcast
 * carrying both and logs them. The response is returned unchanged. NetworkManager.init must have
 * set mContext first.
 */
package com.melranor.network.http

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.IOException
import java.net.URLDecoder
import log2.XLogger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Header 通用头拦截器
 */
class CommonHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
        .apply {
            val headers = this.headers
            val action = headers["Client_action"]
            // Info is URL-decoded as UTF-8, so "a%20b" becomes "a b"; a missing header is passed
            // on as an empty string.
            val info = headers["Client_action_info"]?.let { URLDecoder.decode(it,"UTF-8") }
            sendHeaderBroadcast(action, info ?: "")
        }

    private fun sendHeaderBroadcast(action: String?, info: String) {
        // No broadcast and no log when the action header is absent or empty.
        if (!action.isNullOrEmpty()) {
            LocalBroadcastManager.getInstance(NetworkManager.mContext).sendBroadcast(
                Intent("com.melranor.action.header").putExtra(
                    "header_action_extra",
                    action
                ).putExtra("header_data_extra", info)
            )
            XLogger.logVerbose("CommonHeaderInterceptor", "headers action = $action ...and info = $info")
        }
    }
}
