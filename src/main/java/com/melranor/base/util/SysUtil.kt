package com.melranor.base.util

import android.os.Build

/** Platform version checks. */
object SysUtil {
    /** Android 7 and later share files through a content uri (FileProvider). */
    @JvmStatic
    val isAndroid7: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
