/*
 * Checks, creates, opens and prunes files and directories. getFileByPath turns a path into a File,
 * and the existence checks build on exists. getFileInputStream picks a direct FileInputStream or,
 * under scoped storage, a content URI from getUriByFile that is read through AppContext's content
 * resolver.
 */
package com.melranor.base.util

import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.FileProvider

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

@StabilityInferred(parameters = 0)
object FileUtil {

    private fun isScopedStorageMode(): Boolean {
        // True only on API 29 or newer when the app has not kept legacy external storage.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()
    }

    /**
     * 判断字符串是否为null或全为空格
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        // An empty string also counts as blank because the loop never runs.
        return true
    }

    /**
     * 判断文件目录是否存在，不存在则判断是否创建成功
     */
    fun createOrExistsDir(dir: File?): Boolean {
        // An existing path that is a plain file returns false rather than being replaced.
        return dir != null && if (dir.exists()) dir.isDirectory else dir.mkdirs()
    }

    /**
     * 判断文件是否存在，不存在则在创建目录后创建文件
     */
    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) return false
        // A file whose parentFile is null, such as a bare relative name, fails here.
        if (!createOrExistsDir(file.parentFile)) return false
        return if (file.exists()) file.isFile else try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 删除文件（xx天前的文件）
     */
    fun deleteFileByDay(day: Int = 7, dir: String) {
        try {
            val file = File(dir)
            if (file.isDirectory) {
                val files = file.listFiles()
                if (null == files || files.isEmpty()) {
                    return
                }

                val millis =
                    System.currentTimeMillis()// 单位:毫秒ms (1000毫秒 = 1秒) , 24小时的毫秒数=86400000、一天的毫秒数、24 * 60 * 60 * 1000
                for (fileItem in files) {
                    // Example: day = 7 gives 604,800,000 ms, so anything last modified more than a
                    // week ago is deleted. Only direct children are checked, and delete does not
                    // remove a non-empty subdirectory.
                    if (millis - fileItem.lastModified() > day * 86400000L) {
                        fileItem.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断文件是否存在
     */
    fun exists(file: File?): Boolean {
        return file != null && file.exists()
    }

    /**
     * 根据文件路径获取文件
     */
    fun getFileByPath(filePath: String?): File? {
        return if (isSpace(filePath)) null else File(filePath!!)
    }

    /**
     * 获取文件输入流
     */
    @Throws(FileNotFoundException::class)
    fun getFileInputStream(file: File): InputStream? {
        return if (isScopedStorageMode()) {
            val uri = getUriByFile(file)
            uri?.let {
                // openInputStream may return null, so callers must handle a null stream as well as
                // the thrown FileNotFoundException.
                AppContext.getContext().contentResolver.openInputStream(it)
            }
        } else {
            FileInputStream(file)
        }
    }

    /**
     * 根据文件获取Uri
     */
    fun getUriByFile(file: File): Uri? {
        // The authority is the package name plus ".provider", which must match a declared
        // FileProvider; a file outside its configured paths makes getUriForFile throw.
        val mUri = FileProvider.getUriForFile(
            AppContext.getContext(),
            AppContext.getContext().applicationContext.packageName + ".provider",
            file
        )
        return mUri
    }

    /**
     * 判断文件是否为目录
     */
    fun isDirectory(file: File): Boolean {
        return exists(file) && file.isDirectory
    }

    /**
     * 判断文件是否为文件
     */
    fun isFile(file: File): Boolean {
        return exists(file) && file.isFile
    }

}
