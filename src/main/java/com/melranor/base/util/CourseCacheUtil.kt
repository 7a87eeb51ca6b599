package com.melranor.base.util

import java.io.File

/** Keeps the course video cache clean of what a player can't use. */
object CourseCacheUtil {
    /**
     * Deletes the cache's unfinished downloads (the ".download" files a preload leaves when it
     * stops) and empty files, under path and its folders.
     */
    fun deleteInvalidFiles(path: String) {
        File(path).walkBottomUp()
            .filter { it.isFile && (it.name.endsWith(".download") || it.length() == 0L) }
            .forEach { it.delete() }
    }
}
