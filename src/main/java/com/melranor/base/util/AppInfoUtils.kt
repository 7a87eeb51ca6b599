/*
 * Reads the running app's own icon, label and version name from PackageManager on each call,
 * turning any failure into a fallback value rather than an exception. It also answers SDK-level
 * checks and whether location and notifications are enabled. The methods share no state and can be
 * called in any order.
 */
package com.melranor.base.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object AppInfoUtils {

    @JvmStatic
    fun getAppIcon(context: Context): Drawable? {
        return try {
            val info =
                context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo
            // applicationInfo is nullable, so a missing one throws here and the catch returns a
            // null icon.
            context.packageManager.getApplicationIcon(info!!)
        } catch (e: Exception) {
            null
        }

    }

    @JvmStatic
    fun getAppName(context: Context): String {
        return try {
            // A label given as plain text leaves labelRes at 0, which getString cannot resolve, so
            // the result falls back to an empty string.
            val stringId =
                context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo!!.labelRes
            context.getString(stringId)
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            // A package without a versionName and a failed lookup both give "1.0.0".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "1.0.0"
        } catch (e: Exception) {
            "1.0.0"
        }
    }

    @JvmStatic
    fun isAndroidQOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun isAndroidROrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @JvmStatic
    fun isAndroidNOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    @JvmStatic
    fun isJellyBeanOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN

    fun isLocationEnabled(context: Context): Boolean {
        var isEnabled: Boolean
        // API 28 and later ask LocationManager directly. Older releases compare the secure
        // LOCATION_MODE setting with LOCATION_MODE_OFF, so any mode other than off counts as
        // enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            isEnabled = lm.isLocationEnabled()
        } else {
            isEnabled = false
            try {
                isEnabled = Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE
                ) != Settings.Secure.LOCATION_MODE_OFF
            } catch (e: Throwable) {
                // an unreadable location mode counts as disabled
            }
        }
        return isEnabled
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        val result: Boolean
        result = try {
            val manager = NotificationManagerCompat.from(context)
            manager.areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        return result
    }


}
