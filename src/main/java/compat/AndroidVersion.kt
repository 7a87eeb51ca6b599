package compat

import android.os.Build

/** Android version checks. */
object AndroidVersion {
    /** Android 12 (API 31) or later, where the band scan needs the nearby-devices permissions. */
    @JvmStatic
    fun isAndroid12(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
