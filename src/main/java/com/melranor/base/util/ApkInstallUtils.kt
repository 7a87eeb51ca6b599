package com.melranor.base.util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands a downloaded APK to the system installer, through the app's file provider (authority: the
 * package name + "fileprovider", as the share setup names it).
 */
object ApkInstallUtils {
    fun install(context: Context, file: File): Boolean {
        val uri = FileProvider.getUriForFile(context, context.packageName + "fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // False when no installer can take it
        if (intent.resolveActivity(context.packageManager) == null) {
            return false
        }
        context.startActivity(intent)
        return true
    }
}
