package com.melranor.videoplayer.utils

import java.io.File

/** The player's file helpers: a cached video is dropped with its partial copy. */
object FileUtils {
    /** Deletes the file, or the folder with everything in it; a missing path is left alone. */
    fun deleteFile(path: String) {
        File(path).deleteRecursively()
    }
}
