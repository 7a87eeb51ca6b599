package com.melranor.videocache

import android.content.Context
import com.melranor.base.util.StorageUtils
import java.io.File

object CacheStorage {

    /** The folder the video cache keeps its files in (cache/video-cache). */
    @JvmStatic
    fun getCacheDirectory(context: Context): File = StorageUtils.getIndividualCacheDirectory(context)
}
