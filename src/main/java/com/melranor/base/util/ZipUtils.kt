package com.melranor.base.util

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Packs a folder (the log folder) into one zip file for upload or sharing. */
object ZipUtils {

    /**
     * Writes every file under srcDir, with paths relative to it, into zipPath (made anew). A
     * missing folder gives an empty zip.
     */
    @JvmStatic
    fun zip(srcDir: String, zipPath: String) {
        val root = File(srcDir)
        val target = File(zipPath)
        target.parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(target)).use { out ->
            root.walkTopDown().filter { it.isFile && it != target }.forEach { file ->
                out.putNextEntry(ZipEntry(file.relativeTo(root).invariantSeparatorsPath))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }

    @JvmStatic
    fun zipFolder(srcDir: String, zipPath: String) = zip(srcDir, zipPath)

    @JvmStatic
    fun zipDirectory(srcDir: String, zipPath: String) = zip(srcDir, zipPath)
}
