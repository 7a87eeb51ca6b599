/*
 * File helpers for pruning a directory, deleting a tree and opening a file in a way that suits the
 * storage mode. Under scoped storage, openInputStream reads through a content URI from
 * getUriForFile, using AppContext's context. Otherwise it opens the file directly. The deletion
 * helpers swallow or ignore per-file failures instead of throwing.
 */
package com.melranor.base.util

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

object FileUtils {

    private fun isScopedStorage(): Boolean {
        // True on Android 10 and later when the app has not kept legacy external storage.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()
    }

    /**
     * path路径下面，除了name文件不删除，其余文件都删除
     */
    fun deleteOthers(path: String?, name: String?) {
        if (path == null || name == null) {
            return
        }
        try {
            val file = File(path)
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null) {
                    // Only direct children are touched; a non-empty subdirectory whose name
                    // differs fails to delete silently and stays.
                    for (file in files) {
                        if (file.name != name) {
                            file.delete()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据路径递归删除文件或目录
     *
     * @param path 文件或目录的绝对路径
     * @return 是否删除成功
     */
    fun deleteRecursively(path: String?): Boolean {
        // null或空字符串，则不继续
        if (TextUtils.isEmpty(path)) return true

        val file = File(path)
        // 文件或目录不存在，则不继续
        if (!file.exists()) return true

        // 文件，可直接删除
        if (file.isFile) return file.delete()

        // 不是目录，即不是文件也不是目录，直接返回false吧
        if (!file.isDirectory) return false

        // A null from listFiles (an I/O error) ends the call with false. The children's delete
        // results are ignored, but any leftover child keeps the directory non-empty, so the final
        // delete returns false.
        for (f in file.listFiles() ?: return false) {
            if (f.isFile) {
                // 文件，可直接删除
                f.delete()
            } else if (f.isDirectory) {
                // 目录，递归删除目录中内容
                deleteRecursively(f.absolutePath)
            }
        }

        // 删除自身目录
        return file.delete()
    }

    /**
     * Null or all-whitespace strings count as blank, so toFileOrNull maps null, "" and "  " to
     * null.
     */
    private fun String?.isBlank(): Boolean {
        if (this == null) return true
        val length: Int = this.length
        for (index in 0 until length) {
            if (!Character.isWhitespace(this[index])) {
                return false
            }
        }
        return true
    }

    fun String?.toFileOrNull(): File? {
        return if (isBlank()) {
            null
        } else {
            File(this)
        }
    }

    fun File?.exists(): Boolean {
        // Inside this body, this.exists() resolves to File's own member method, because members
        // win over extensions, so it does not recurse.
        return this != null && this.exists()
    }

    /**
     * 分区存储时通过FileProvider的uri打开，否则直接读取文件
     */
    @Throws(FileNotFoundException::class)
    fun openInputStream(file: File): InputStream? {
        return if (isScopedStorage()) {
            getUriForFile(file)?.let {
                AppContext.getContext().contentResolver.openInputStream(it)
            }
        } else {
            file.inputStream()
        }
    }

    /**
     * uri = FileProvider.getUriForFile( )，不要使用Uri.fromFile
     */
    fun getUriForFile(file: File): Uri? {
        // The authority is the package name plus ".provider" and must match a declared
        // FileProvider; a file outside its configured paths makes this throw
        // IllegalArgumentException.
        return FileProvider.getUriForFile(
            AppContext.getContext(),
            AppContext.getContext().applicationContext.packageName + ".provider",
            file
        )
    }

}
