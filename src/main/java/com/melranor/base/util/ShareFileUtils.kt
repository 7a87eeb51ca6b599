/*
 * Shares one file by path through an ACTION_SEND chooser. When SysUtil.isAndroid7 holds, it uses a
 * FileProvider content Uri with a read grant; otherwise it uses a plain file Uri.
 */
package com.melranor.base.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.core.content.FileProvider

import java.io.File

@Suppress("LocalVariableName")
object ShareFileUtils {
    private const val AUTHORITY = ".provider"
    fun shareFile(context: Context, path: String?) {

        // A null or empty path returns without starting anything.
        if (TextUtils.isEmpty(path)) {
            return
        }
        val file = File(path)
        val intent = Intent(Intent.ACTION_SEND)
        val imageUri: Uri
        if (SysUtil.isAndroid7) {
            // getUriForFile needs a provider registered under the package name followed by
            // ".provider".
            imageUri = FileProvider.getUriForFile(
                context, context.packageName + AUTHORITY, file
            )//通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            imageUri = Uri.fromFile(file)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        intent.type = "*/*"
        context.startActivity(Intent.createChooser(intent, "分享"))
    }
}
