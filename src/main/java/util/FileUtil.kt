/*
 * File helpers: a recursive sum of file sizes under a folder, and an MD5 hex digest of a string.
 */
package util

import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileUtil {
    fun folderSize(folder: File): Long {
        var size: Long = 0
        // A plain file or a missing path returns 0, and a folder whose listFiles returns null adds
        // nothing.
        if (folder.isDirectory) {
            folder.listFiles()?.let {
                for (file in it) {
                    size += if (file.isFile) {
                        file.length()
                    } else {
                        folderSize(file)
                    }
                }
            }
        }
        return size
    }

    fun md5(value: String): String {
        return try {
            MessageDigest
                .getInstance("MD5")
                .digest(value.toByteArray())
                .let { BigInteger(1, it) }
                .toString(16)
                .run {
                    // BigInteger drops leading zeros, so a digest whose first byte is 0x0a prints
                    // 31 digits and gets one 0 prepended to reach 32.
                    if (this.length < 32) {
                        "0".repeat(32 - this.length) + this
                    } else {
                        this
                    }
                }
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }
}
