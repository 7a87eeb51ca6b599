package com.melranor.network.exception

/**
 * 自定义异常
 *
 */
class ResultException(var errCode: Int?, var msg: String?) : Exception(msg)
