/*
 * Logging entry point whose log call discards every tag and message.
 */
package com.melranor.base.util

object LogUtil {

    private val DEFAULT_TAG = "viaLogcat"
    fun log(tag: String = DEFAULT_TAG, msg: String) {
        // 日志输出已关闭，不做任何处理
    }

}
