/*
 * Adds headers to each outgoing request: Authorization from the session id, a User-Agent built
 * from AppConfig fields, a deviceId cookie, and optional Watch-Name and Firmware headers from
 * NetworkDependencyHolder.dependency.
 */
package com.melranor.network.http

import config2.AppConfig
import java.io.IOException
import network.NetworkDependencyHolder
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Header拦截器设置请求头
 */
internal class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        // A missing dependency or session id yields no Authorization header.
        val token = NetworkDependencyHolder.dependency?.sessionId ?: ""
        if (token.isNotEmpty()) {
            // addHeader appends, so any header of the same name already on the request is kept
            // alongside.
            builder.addHeader("Authorization", token)
        }

        // Slash-separated, for example
        // Patient-Android/<versionName>/<versionCode>/<channel>/Android<userId>/<deviceId>, with
        // userId placed directly after "Android".
        builder.addHeader("User-Agent",
            "Patient-Android/${AppConfig.versionName}/" +
                    "${AppConfig.versionCode}/"+
                    "${AppConfig.channel}/"+
                    "Android${AppConfig.userId}/"+
                    "${AppConfig.deviceId}")

        builder.addHeader("cookie", "deviceId=${AppConfig.accessToken}")

        // Watch-Name carries dependency.userId and Firmware carries dependency.token, and each is
        // added only when non-empty.
        if (!NetworkDependencyHolder.dependency?.userId.isNullOrEmpty()) {
            builder.addHeader("Watch-Name", NetworkDependencyHolder.dependency?.userId!!)
        }
        if (!NetworkDependencyHolder.dependency?.token.isNullOrEmpty()) {
            builder.addHeader("Firmware", NetworkDependencyHolder.dependency?.token!!)
        }
        return chain.proceed(builder.build())
    }

}
