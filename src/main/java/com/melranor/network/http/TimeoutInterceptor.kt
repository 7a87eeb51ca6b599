/*
 * Lets a single request override the client's timeouts through CONNECT_TIMEOUT, READ_TIMEOUT and
 * WRITE_TIMEOUT headers given in milliseconds. An absent header keeps the chain's current value.
 */
package com.melranor.network.http

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 根据请求头设置超时时间
 */
class TimeoutInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var connTimeout = chain.connectTimeoutMillis()
        var readTimeout = chain.readTimeoutMillis()
        var writeTimeout = chain.writeTimeoutMillis()

        val originRequest = chain.request()
        val connTimeoutHeader = originRequest.header("CONNECT_TIMEOUT")
        val readTimeoutHeader = originRequest.header("READ_TIMEOUT")
        val writeTimeoutHeader = originRequest.header("WRITE_TIMEOUT")

        // toInt throws NumberFormatException on values like "15s"; "30000" gives a 30-second
        // timeout.
        connTimeout = connTimeoutHeader?.toInt() ?: connTimeout
        readTimeout = readTimeoutHeader?.toInt() ?: readTimeout
        writeTimeout = writeTimeoutHeader?.toInt() ?: writeTimeout

        // The new timeouts apply only to this call through the rest of the chain, and the timeout
        // headers stay on the request that is sent.
        return chain.withConnectTimeout(connTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(originRequest)
    }

}
