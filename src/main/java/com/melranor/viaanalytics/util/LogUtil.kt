package com.melranor.viaanalytics.util

import android.util.Log

/** The analytics SDK's log, written while a tracker runs in debug mode. */
object LogUtil {
    @JvmStatic
    var enabled = false

    @JvmStatic
    fun log(msg: String) {
        if (enabled) Log.d("ViaAnalytics", msg)
    }
}
