/*
 * Process-wide holder for one shared OkHttpClient and the Retrofit instance built on it. init must
 * run first. It stores the Application used by CommonHeaderInterceptor's broadcasts and builds
 * Retrofit with the config's base URL or a fallback. createService and its aliases throw until
 * then. The client is built when the object first loads, so all services share its interceptors
 * and timeouts.
 */
package com.melranor.network.http

import android.app.Application
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.efs.sdk.net.OkHttpInterceptor
import com.efs.sdk.net.OkHttpListener
import com.melranor.network.intercept.log.HttpLoggingInterceptor
import com.melranor.network.intercept.log.Level
import com.melranor.network.util.GsonUtil
import config2.AppConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tracking.NetworkTracking

/**
 * 网络管理类
 *
 */
object NetworkManager {

    /**
     * Read directly by CommonHeaderInterceptor; reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Application

    // The names some callers use for this object, its context and createService
    val instance: NetworkManager get() = this
    val application: Application get() = mContext
    /**
     * Both aliases delegate to createService and share its pre-init check.
     */
    fun <T> create(serviceClass: Class<T>): T = createService(serviceClass)
    fun <T> getService(serviceClass: Class<T>): T = createService(serviceClass)

    // Retrofit实例
    private var retrofit: Retrofit? = null
    private var config: AppConfig? = null

    /**
     * 创建 okHttpClient
     */
    private val loggingInterceptor =
        HttpLoggingInterceptor(isTest = true, isDebug = true, level = Level.I)
    /**
     * Application interceptors run in the order added: headers are set before BaseUrlInterceptor
     * rewrites the host, and TimeoutInterceptor can override the 15-second defaults per request.
     * CommonHeaderInterceptor inspects the response after the inner interceptors return. The
     * network interceptor runs closest to the wire. Redirects are not followed.
     */
    val client: OkHttpClient = OkHttpClient
        .Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .followRedirects(false)
        .addInterceptor(NetworkTracking)
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(BaseUrlInterceptor())
        .addInterceptor(CommonHeaderInterceptor())
        .addInterceptor(TimeoutInterceptor())
        .addInterceptor(loggingInterceptor)
        .addNetworkInterceptor(OkHttpInterceptor())
        .eventListenerFactory(OkHttpListener.get())
        .build()

    /**
     * 创建一个Service接口实例
     */
    fun <T> createService(serviceClass: Class<T>): T {
        // Guards against use before init, which is the only place retrofit is assigned.
        if (retrofit == null) {
            throw UninitializedPropertyAccessException("Retrofit必须初始化")
        }
        return retrofit!!.create(serviceClass)
    }

    /**
     * 初始化网络框架
     */
    fun init(
        context: Application,
        appConfig: AppConfig?
    ): NetworkManager {
        this.mContext = context
        this.config = appConfig
        // Calling init again replaces retrofit but keeps the same client and its interceptors.
        retrofit = Retrofit.Builder()
            //配置URL,以`/`结尾
            .baseUrl(appConfig?.baseUrl ?: "http://dev.api.example/gateway/")
            //使用 OkHttp 请求Client
            .client(client)
            //Gson解析响应
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson))
            .addConverterFactory(ScalarsConverterFactory.create())
            //build
            .build()
        return this
    }
}
