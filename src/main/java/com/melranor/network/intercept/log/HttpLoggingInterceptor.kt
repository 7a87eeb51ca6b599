package com.melranor.network.intercept.log

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request and its response, text bodies formatted by the helpers in ExtKt. Builds that
 * are neither test nor debug log nothing.
 */
class HttpLoggingInterceptor(
    private val isTest: Boolean,
    private val isDebug: Boolean,
    private val level: Level
) : Interceptor {

    companion object {
        private const val TAG = "HttpLog"
        private const val MAX_LINE_LENGTH = 256

        /** Pretty-prints JSON bodies for prettyPrintJson. */
        val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!isTest && !isDebug) {
            return chain.proceed(request)
        }
        val lines = mutableListOf("┏ ${request.method} ${request.url} ".padToLineWidth())
        request.body?.let { body ->
            if (body.contentType()?.isText() == true) {
                lines.addAll(body.formatRequestBody(true, MAX_LINE_LENGTH))
            } else {
                lines.add("[${body.contentLength()} bytes ${body.contentType() ?: ""}]")
            }
        }
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        lines.add("┣ ${response.code} ${response.message} (${tookMs}ms)")
        response.body?.let { body ->
            if (body.contentType()?.isText() == true) {
                // Buffers the whole body so the clone that readResponseBody reads holds all of it
                body.source().request(Long.MAX_VALUE)
                lines.addAll(body.formatResponseBody(true, MAX_LINE_LENGTH))
            }
        }
        lines.add("┗ ".padToLineWidth())
        lines.forEach { Log.println(level.priority, TAG, it) }
        return response
    }
}
