package com.melranor.network.http.data

import java.io.Serializable

/**
 * 提示消息
 */
data class HeaderToastData(val message: String, val type: String) : Serializable
