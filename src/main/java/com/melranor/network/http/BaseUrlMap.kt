/*
 * Keys usable in the "baseUrl" request header, each mapped to the URL whose host
 * BaseUrlInterceptor swaps in.
 */
package com.melranor.network.http

val baseUrls = hashMapOf(
    "wechat_login" to "https://api.weixin.qq.com/",
    "melranor_cc" to "http://dev.api.example/"
)
