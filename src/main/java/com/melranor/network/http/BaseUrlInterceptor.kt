/*
 * Lets a request choose its host through a "baseUrl" header. The header's first value is looked up
 * in baseUrls. On a match, the request URL keeps its path and query but takes the mapped URL's
 * scheme, host and port, and the header is dropped before sending.
 */
package com.melranor.network.http

import android.text.TextUtils
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //获取构建者
        val builder = request.newBuilder()
        //看看原请求中有没有含有放置域名的标签
        val name = "baseUrl"
        val headerValues = request.headers(name)
        // The removal on the builder only takes effect on the matched branch, because the fallback
        // below sends the original request.
        if (headerValues.isNotEmpty()) {
            //如果有这个header,先将配置的header删除
            builder.removeHeader(name)
            //只取第一个
            val headerValue = headerValues[0]
            if (!TextUtils.isEmpty(headerValue) && baseUrls.containsKey(headerValue)) {
                //匹配获得新的BaseUrl
                val newBaseUrl = baseUrls[headerValue]!!.toHttpUrl()
                //替换原地址的 scheme、host、port
                return chain.proceed(
                    builder
                        .url(
                            request.url
                                .newBuilder()
                                .scheme(newBaseUrl.scheme)
                                .host(newBaseUrl.host)
                                .port(newBaseUrl.port)
                                .build()
                        )
                        .build()
                )
            }
        }
        // Reached when there is no baseUrl header, or when its value is empty or unknown; the
        // request goes out unchanged, header included.
        return chain.proceed(request)
    }
}
