package com.melranor.track.crash

import android.content.Context
import java.io.File

/** Clears what a crash loop may stem from: the app's caches. Stored settings and login stay. */
object CrashDataCleaner {
    @JvmStatic
    fun clear(context: Context) {
        context.cacheDir?.let { deleteChildren(it) }
        context.codeCacheDir?.let { deleteChildren(it) }
    }

    private fun deleteChildren(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
