/*
 * Holds process-wide build information and wraps device queries and system settings screens.
 * appBuildType is read by getHost, so setBuildType has to run before the router URLs are first
 * used.
 */
package com.melranor.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.compose.runtime.internal.StabilityInferred

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
object AppUtil {

    /**
     * Empty until setBuildType is called; an empty value makes getHost choose the test host when
     * no stored type applies.
     */
    var appBuildType: String = ""
    var appBuildTime: String = ""

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getAndroidID(mContext: Context): String? {
        val androidID: String?
        try {
            // Settings may return null here, while a thrown exception instead yields an empty
            // string, so callers must handle both.
            androidID = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        return androidID
    }

    private fun getPackageInfo(context: Context): PackageInfo? {
        var pi: PackageInfo? = null

        try {
            val pm = context.packageManager
            pi = pm.getPackageInfo(
                context.packageName,
                0
            )

            return pi
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return pi
    }

    fun getVersionCode(context: Context): Int {
        val pi = getPackageInfo(context)

        // -1 marks that the package info could not be read.
        return pi?.versionCode ?: -1
    }

    fun navAppSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:" + context.packageName)
        // The context should be an Activity, since no new-task flag is added to these intents.
        context.startActivity(intent)
    }

    fun navBluetoothSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    fun navLocationServiceSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    fun setBuildType(buildType: String) {
        appBuildType = buildType
    }
}
