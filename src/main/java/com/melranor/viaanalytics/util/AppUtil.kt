/*
 * Builds a fresh JSON object with the package name, version, OS version and device model on each
 * call; Tracker.init uses it when the config has no appInfo.
 */
package com.melranor.viaanalytics.util

import android.content.Context
import android.os.Build
import org.json.JSONObject

/** The app and device facts sent with each batch of events. */
object AppUtil {
    @JvmStatic
    fun getAppInfo(context: Context): JSONObject {
        val info = JSONObject()
        info.put("package", context.packageName)
        // A failed package lookup is logged and leaves out only the version keys; the rest is
        // still filled.
        try {
            val pkg = context.packageManager.getPackageInfo(context.packageName, 0)
            info.put("version_name", pkg.versionName)
            info.put("version_code", pkg.longVersionCode)
        } catch (e: Exception) {
            LogUtil.log("no package info: ${e.message}")
        }
        info.put("os", "android")
        info.put("os_version", Build.VERSION.RELEASE)
        info.put("model", Build.MODEL)
        info.put("brand", Build.BRAND)
        return info
    }
}
