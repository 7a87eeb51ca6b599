package com.melranor.base.util

import android.content.Context
import java.io.File

/** Where cached course videos are kept. */
object StorageUtils {
    /** The app's own "video-cache" directory: in the external cache when there is one, else the internal one. */
    @JvmStatic
    fun getIndividualCacheDirectory(context: Context): File = File(context.externalCacheDir ?: context.cacheDir, "video-cache")
}
