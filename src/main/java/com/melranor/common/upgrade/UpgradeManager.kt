/*
 * Downloads an APK with FileDownloader into the app's external cache directory and shows a
 * progress dialog while it runs. When installAfterDownload is set, it then checks the file's MD5
 * and installs it. Builder collects the listener and flags, and build creates the manager.
 * download stores expectedMd5, apkName and apkPath in fields that the completion callback later
 * reads through verifyAndInstall, so a second download started before the first finishes changes
 * the path and hash the first one checks. Results reach the optional UpgradeListener as onSuccess
 * or as codes 4000 (download error), 5000 (hash mismatch) and 5100 (install failed).
 */
package com.melranor.common.upgrade

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import app.download.BleDeviceUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.melranor.base.util.ApkInstallUtils
import com.melranor.base.util.Md5Utils
import com.melranor.base.widgets.ProgressDialogUtils
import com.melranor.common.upgrade.repository.UpgradeRepository
import java.io.File
import java.io.IOException
import kotlinx.coroutines.MainScope
import kotlin.math.roundToInt

class UpgradeManager private constructor(
    val context: Context,
    fragmentManager: FragmentManager,
    forceUpdate: Boolean,
    val installAfterDownload: Boolean,
    private val listener: UpgradeListener?
) {
    /**
     * Each setter returns the same Builder so calls can chain; anything not set stays as no
     * listener and false flags.
     */
    class Builder(
        val context: Context,
        val fragmentManager: FragmentManager
    ) {
        var listener: UpgradeListener? = null
            private set
        var forceUpdate = false
            private set
        var installAfterDownload = false
            private set

        fun build(): UpgradeManager {
            return UpgradeManager(
                context = context,
                fragmentManager = fragmentManager,
                forceUpdate = forceUpdate,
                installAfterDownload = installAfterDownload,
                listener = listener
            )
        }

        fun setListener(upgradeListener: UpgradeListener): Builder {
            this.listener = upgradeListener
            return this
        }

        /**
         * 是否下载完成后自动安装
         */
        fun setInstallAfterDownload(installAfterDownload: Boolean): Builder {
            this.installAfterDownload = installAfterDownload
            return this
        }

        fun setForceUpdate(forceUpdate: Boolean): Builder {
            this.forceUpdate = forceUpdate
            return this
        }
    }

    private val repository by lazy {
        UpgradeRepository()
    }

    private val scope = MainScope()


    private var apkName: String = "download.apk"
    private var apkPath: String =
        context.externalCacheDir?.path + File.separator + apkName
    private var expectedMd5: String = ""

    private fun matchesMd5(file: File, expected: String): Boolean {
        if (TextUtils.isEmpty(expected)) {// 未提供 MD5 时跳过校验
            return true
        }
        // The comparison ignores case, so an uppercase hex digest from the server still matches a
        // lowercase computed one.
        return expected.equals(computeMd5(file), ignoreCase = true)
    }

    private fun computeMd5(file: File): String {
        return Md5Utils.getFileMD5(file)
    }

    /**
     * Called only from the download completion callback; if the file is missing it returns without
     * notifying the listener.
     */
    private fun verifyAndInstall() {
        val file = File(apkPath)
        if (!file.exists()) {
            return
        }
        if (!matchesMd5(file, expectedMd5)) {
            listener?.onError(5000)
            return
        }
        installApk(file)
    }

    private fun installApk(file: File) {
        // An IOException from the installer is treated like a false result and reported as 5100.
        val result = try {
            ApkInstallUtils.install(context, file)
        } catch (e: IOException) {
            false
        }
        if (result) {
            listener?.onSuccess()
        } else {
            listener?.onError(5100)
        }
    }

    /**
     * The file name comes from the given md5, else from the MD5 of the URL, else from the current
     * time; e.g. md5 "ab12" gives ab12.apk, so repeated downloads with one hash share a path.
     */
    fun download(apkUrl: String, md5: String = "") {
        expectedMd5 = md5
        apkName = if (expectedMd5.isNotEmpty()) {
            expectedMd5 + ".apk"
        } else if (Md5Utils.md5(apkUrl).isNotEmpty()) {
            "${Md5Utils.md5(apkUrl)}.apk"
        } else {
            "${System.currentTimeMillis()}.apk"
        }

        apkPath = context.externalCacheDir?.path + File.separator + apkName
        // Passing false to setPath makes apkPath the target file itself rather than a directory.
        FileDownloader.getImpl().create(apkUrl).setPath(apkPath, false).setCallbackProgressTimes(300)
            .setMinIntervalUpdateSpeed(400)
            .setListener(object : BleDeviceUtils() {
                override fun completed(task: BaseDownloadTask?) {
                    super.completed(task)
                    // The dialog is closed before any verification, so it also closes when
                    // installAfterDownload is false.
                    ProgressDialogUtils.dismissProgressDialog()
                    if (installAfterDownload) {
                        verifyAndInstall()
                    }
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    super.error(task, e)
                    ProgressDialogUtils.dismissProgressDialog()
                    listener?.onError(4000)
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    super.progress(task, soFarBytes, totalBytes)
                    // A total of zero or less is skipped so the division below never divides by
                    // zero.
                    if (totalBytes <= 0) {
                        return
                    }
                    // Example: 1500 of 4000 bytes gives 37.5, which rounds to 38.
                    val percent: Int = (soFarBytes.toDouble() / totalBytes * 100).roundToInt()
                    ProgressDialogUtils.updateProgress(percent)
                }

                override fun pending(task: BaseDownloadTask?) {
                    super.pending(task)
                    // The dialog opened here is the one that progress updates and that completed
                    // or error dismiss.
                    ProgressDialogUtils.showProgressDialog(context, "下载进度", false)
                }
            })
            .start()
    }
}
