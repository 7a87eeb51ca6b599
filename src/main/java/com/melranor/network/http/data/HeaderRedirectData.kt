package com.melranor.network.http.data

import java.io.Serializable

/**
 * 重定向
 */
data class HeaderRedirectData(val schema: String) : Serializable
