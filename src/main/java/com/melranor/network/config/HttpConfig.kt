/*
 * Holds network settings for one build type: a base URL chosen from type at construction, plus
 * connect, read and write timeouts, each paired with a TimeUnit.
 */
package com.melranor.network.config

import java.util.concurrent.TimeUnit

/**
 * describe 网络配置
 */
class HttpConfig(val type: String) {

    /**
     * Shared by every instance, unlike the per-instance settings.
     */
    companion object {
        var version = ""
        var versionCode = 0
    }

    /**
     * Computed once during construction, so changing baseUrl later doesn't consult type.
     */
    var baseUrl = getHost()

    var connectTime = 20L
    var connectTimeTimeUnit = TimeUnit.SECONDS
    var readTime = 20L
    var readTimeTimeUnit = TimeUnit.SECONDS
    var writeTime = 20L
    var writeTimeTimeUnit = TimeUnit.SECONDS

    private fun getHost(): String {
        val host: String
        when (type) {
            "debug" -> {
                host = "http://dev.service.example/gateway/"
            }
            "uat" -> {
                host = "http://test.service.example/gateway/"
            }
            "release" -> {
                host = "https://prod.service.example/gateway/"
            }
            else -> {
                // Unmatched types, such as "prod", fall back to the release host.
                host = "https://prod.service.example/gateway/"
            }
        }
        return host
    }
}
