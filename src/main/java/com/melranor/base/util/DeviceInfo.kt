/*
 * Holds device and build details together with helpers that open system settings screens. The
 * build metadata fields are plain mutable globals set from outside, and assigning buildType also
 * notifies ActivityStack. Reading the Android ID and probing for pure mode catch their own
 * failures and return a default. The settings openers start activities directly from the given
 * context.
 */
package com.melranor.base.util

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

object DeviceInfo {
    var channel: String = "";

    var buildType: String = ""
        set(buildType) {
            field = buildType;
            ActivityStack.onBuildTypeChanged()
        }

    var flavor: String = "";

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getAndroidId(mContext: Context): String {
        var androidId = ""
        try {
            // Any exception here leaves the empty string as the result.
            androidId = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return androidId
    }

    /**
     * 比较版本，1 版本1>版本2 -1 版本2>版本1  0版本相等
     */
    fun compareVersion(version1: String, version2: String): Int {
        // Splits on literal dots and compares the parts as numbers, padding the shorter version
        // with zeros. For example, "1.2" vs "1.2.0" gives 0, and "1.10" vs "1.9" gives 1 because
        // 10 > 9. A part like "1a" or an empty part makes toInt throw NumberFormatException, which
        // is not caught here.
        val byteVer1: Array<String> = version1.split("\\.".toRegex()).toTypedArray()
        val byteVer2: Array<String> = version2.split("\\.".toRegex()).toTypedArray()

        val len1 = byteVer1.size
        val len2 = byteVer2.size
        val lim = Math.max(len1, len2)
        for (i in 0..<lim) {
            val part1 = if (i < len1) byteVer1[i].toInt() else 0
            val part2 = if (i < len2) byteVer2[i].toInt() else 0
            if (part1 > part2) {
                return 1
            } else if (part1 < part2) {
                return -1
            }
        }
        return 0
    }

    /**
     * 手机型号
     */
    fun getModel(): String = Build.MODEL

    /**
     * 操作系统版本号
     */
    fun getOsVersion(): String = android.os.Build.VERSION.RELEASE

    /**
     * 检测系统是否支持纯净模式（这块需要参考华为的一些检测机制
     */
    fun isHuaweiPureModeSupported(context: Context): Boolean {
        var result = false
        try {
            // 鸿蒙系统才存在该类，否则抛出异常
            Class.forName("ohos.aafwk.ability.Ability")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setPackage("com.huawei.systemmanager")
            intent.component = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.puremode.PureModeActivity"
            )
            // The result is true only if some activity resolves this explicit component intent;
            // any Throwable along the way leaves it false.
            val resInfoList =
                context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (resInfoList != null && resInfoList.size > 0) {
                result = true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 跳转app的系统设置页面
     * */
    fun openAppSettings(context: Context) {
        val intent = Intent().apply {
            // None of the three openers adds task flags or catches errors, so the context must be
            // able to start activities, and a failed start propagates to the caller.
            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            data = Uri.parse("package:${context.packageName}")
        }
        context.startActivity(intent)
    }

    fun openLocationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    fun openBluetoothSettings(context: Context) {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        context.startActivity(intent)
    }

}
