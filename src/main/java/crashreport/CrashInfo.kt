package crashreport

import android.os.Build
import config2.AppConfig

/**
 * What a crash log needs beside the stack trace: the app version and the device it ran on.
 */
object CrashInfo {
    fun summary(): String =
        """{"versionName":"${AppConfig.versionName}","versionCode":${AppConfig.versionCode},""" +
            """"model":"${Build.MODEL}","sdk":${Build.VERSION.SDK_INT},"time":${System.currentTimeMillis()}}"""
}
