/*
 * Declares the callback that upgrade code uses to report either an error code or success.
 */
package com.melranor.common.upgrade

interface UpgradeListener {
    /**
     * 错误回调
     */
    fun onError(code: Int)

    /**
     * 升级成功
     */
    fun onSuccess()
}
