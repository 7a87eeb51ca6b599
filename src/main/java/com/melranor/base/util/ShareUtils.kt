/*
 * Opens the system chooser to share one file by path. On Android N and later the file goes through
 * a FileProvider content URI with read access granted; on earlier releases it is sent as a file
 * URI.
 */
package com.melranor.base.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import java.io.File

object ShareUtils {
    fun shareFile(context: Context, filePath: String?) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val file = File(filePath)
        val intent = Intent(Intent.ACTION_SEND)
        var uri: Uri
        if (AppInfoUtils.isAndroidNOrLater()) {
            // The authority must match a provider declared as the package name plus ".provider",
            // or the URI cannot be built.
            uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "*/*"
        context.startActivity(Intent.createChooser(intent, "分享"))
    }
}
