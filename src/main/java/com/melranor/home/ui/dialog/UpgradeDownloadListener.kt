/*
 * Handles UpgradeManager results: any error shows an error toast and ignores the code itself,
 * while success does nothing.
 */
package com.melranor.home.ui.dialog

import com.melranor.common.upgrade.UpgradeListener
import android.content.Context
import toast.ToastUtil

internal class UpgradeDownloadListener(private val context: Context) : UpgradeListener {
    override fun onError(code: Int) {
        ToastUtil.makeErrorText(context,"").show()
    }
    override fun onSuccess() {
    }
}
