/*
 * Starts crash monitoring with the default listener, keeps the application for later use, and
 * sends XLog output at INFO and above to both logcat and daily files under the app's private files
 * directory. The crash monitor is set up before the logger, so it is already active while the rest
 * of this setup runs. The stored context is lateinit, so reading it before init throws.
 */
package com.melranor.track

import android.app.Application

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.DefaultFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.melranor.track.crash.CrashMonitor
import com.melranor.track.crash.DefaultCrashListener

import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy

object TrackInit {
    lateinit var context: Application

    fun init(application: Application) {
        CrashMonitor.getInstance().init(application);
        CrashMonitor.getInstance().setListener(DefaultCrashListener());
        context = application
        //日志系统
        val logConfig = LogConfiguration.Builder()
            .logLevel(LogLevel.INFO)
            .tag("VIA_LOG")
            .build()
        val printer = AndroidPrinter(true)
        // Files roll over at 1024*1024*100 = 104,857,600 bytes with up to 30 backups kept, and
        // files not modified for 15 days (1,296,000,000 ms) are deleted.
        val filePrinter =
            FilePrinter.Builder(application.filesDir.absolutePath + "/melranor/xlog/daily") //保存的文件路径
                .fileNameGenerator(DateFileNameGenerator()) // 保存的文件名
                .flattener(DefaultFlattener()) // 保存的格式
                .backupStrategy(FileSizeBackupStrategy2(1024 * 1024 * 100L, 30)) // 保存文件的大小
                .cleanStrategy(FileLastModifiedCleanStrategy(15 * 24 * 60 * 60 * 1000L)) // 过期移除时间
                .build()
        XLog.init(
            logConfig,
            printer, filePrinter
        )
    }
}
