/*
 * Builds several xlog loggers once, on first use of the object, and routes each logging call to
 * logcat, to a dated file folder under the app's files directory, or to both. The tag-based
 * methods go through XLog's global logger. logJson, logException, logFormatted, logExtra and
 * logArgs each pick one of the prebuilt loggers. The crash file writer calls back into logJson, so
 * crash file creation also writes to the ble log. Init reads TrackInit.context, so that context
 * has to be available before the first call.
 */
package log2

import android.util.Log
import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.DefaultFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.elvishew.xlog.printer.file.writer.SimpleWriter
import com.melranor.track.TrackInit
import app.crash.CrashFlattener
import crashreport.CrashInfo
import java.io.File

object XLogger {
    /**
     * consoleLogger prints to logcat only. fileLogger adds the daily folder, crashLogger the crash
     * folder and bleLogger the ble folder, each alongside logcat. extraLogger writes only to the
     * extra folder, never to logcat.
     */
    private val consoleLogger: Logger
    private val fileLogger: Logger
    private val crashLogger: Logger
    private val bleLogger: Logger
    private val extraLogger: Logger

    init {

        val android = AndroidPrinter(true)
        // Daily files are named by date. A file rolls over at 100 * 1024 * 1024 = 104,857,600
        // bytes, with up to 30 backups. Files last modified more than 15 * 24 * 60 * 60 * 1000 =
        // 1,296,000,000 ms (15 days) ago are deleted.
        val file = FilePrinter.Builder(TrackInit.context.filesDir.absolutePath + "/sampleco/xlog/daily")
            .flattener(DefaultFlattener())
            .fileNameGenerator(DateFileNameGenerator())
            .backupStrategy(FileSizeBackupStrategy2(100 * 1024 * 1024L, 30))
            .cleanStrategy(FileLastModifiedCleanStrategy(15 * 24 * 60 * 60 * 1000L))
            .build()
        val external: File? = TrackInit.context.getExternalFilesDir(null)
        if (external == null || external.path == null) {
            // fallback path is resolved but not used
            TrackInit.context.filesDir.absolutePath
        }
        // Uses the same size rule as the daily files, but crash files are kept for 30 days
        // (2,592,000,000 ms) and are formatted by CrashFlattener.
        val crashFile = FilePrinter.Builder(TrackInit.context.filesDir.absolutePath + "/sampleco/xlog/crash/")
            .fileNameGenerator(DateFileNameGenerator())
            .flattener(CrashFlattener()) //日志打印格式
            .backupStrategy(FileSizeBackupStrategy2(100 * 1024 * 1024L, 30)) //按文件大小清理策略
            .cleanStrategy(FileLastModifiedCleanStrategy(30 * 24 * 60 * 60 * 1000L)) //文件有效期时常
            .writer(object : SimpleWriter() {
                // Runs for each new crash file, and writes a CrashInfo summary into the ble log
                // through logJson.
                override fun onNewFileCreated(file: File) {
                    XLogger.logJson(CrashInfo.summary())
                }
            }) //文件清理监听器
            .build()
        //Console + File
        consoleLogger = XLog.printers(android).build()
        fileLogger = XLog.printers(android, file).build()
        crashLogger = XLog.printers(android, crashFile).build()

        // ble 独立日志
        val blefile = FilePrinter.Builder(TrackInit.context.filesDir.absolutePath + "/sampleco/xlog/ble")
            .flattener(DefaultFlattener())
            .fileNameGenerator(DateFileNameGenerator())
            .backupStrategy(FileSizeBackupStrategy2(100 * 1024 * 1024L, 30))
            .cleanStrategy(FileLastModifiedCleanStrategy(15 * 24 * 60 * 60 * 1000L))
            .build()
        bleLogger = XLog.printers(android, blefile).build()

        // Uses the same size and 15-day rules as above, but extraLogger gets no AndroidPrinter, so
        // these messages reach only the file.
        val extraBusFile = FilePrinter.Builder(TrackInit.context.filesDir.absolutePath + "/sampleco/xlog/extra")
            .flattener(DefaultFlattener())
            .fileNameGenerator(DateFileNameGenerator())
            .backupStrategy(FileSizeBackupStrategy2(100 * 1024 * 1024L, 30))
            .cleanStrategy(FileLastModifiedCleanStrategy(15 * 24 * 60 * 60 * 1000L))
            .build()
        extraLogger = XLog.printers(extraBusFile).build()

    }

    /**
     * These tag-based methods do not use the loggers built in init; each call goes through XLog
     * with the given tag.
     */
    @JvmStatic
    fun logVerbose(tag: String, message: String?) {
        XLog.tag(tag).v(message)
    }

    @JvmStatic
    fun logDebug(tag: String, message: String?) {
        XLog.tag(tag).d(message)
    }

    @JvmStatic
    fun logInfo(tag: String, message: String?) {
        XLog.tag(tag).i(message)
    }

    // the short name several callers use for logInfo
    @JvmStatic
    fun i(tag: String, message: String?) = logInfo(tag, message)

    @JvmStatic
    fun logWarn(tag: String, message: String?) {
        XLog.tag(tag).w(message)
    }

    @JvmStatic
    fun logError(tag: String, message: String?) {
        XLog.tag(tag).e(message)
    }

    @JvmStatic
    fun logAssert(tag: String, message: String?) {
        XLog.tag(tag).log(Log.ASSERT, message)
    }

    /**
     * Writes at info level through bleLogger, so the text goes to logcat and the ble folder.
     */
    fun logJson(message: String?) {
        bleLogger.i(message)
    }

    /**
     * Logs at error level through crashLogger, so the message and stack trace go to logcat and the
     * crash folder.
     */
    fun logException(message: String?, throwable: Throwable) {
        crashLogger.e(message, throwable)
    }

    /**
     * isFileOut defaults to true, which sends output to logcat plus the daily folder; false keeps
     * it in logcat only.
     */
    fun logFormatted(message: String?, throwable: Throwable?, args: Array<Any?>, isFileOut: Boolean = true) {
        if (isFileOut)
            logInfoTo(fileLogger, message, throwable, args)
        else
            logInfoTo(consoleLogger, message, throwable, args)
    }

    /**
     * Without a throwable, the args go to the logger to format. With one, String.format builds the
     * text first and the throwable overload receives it, so "id=%d" with args [7] becomes "id=7".
     * A null message stays null, and its args are dropped.
     */
    private fun logInfoTo(logger: Logger, message: String?, throwable: Throwable?, args: Array<Any?>) {
        if (throwable == null)
            logger.i(message, *args)
        else
            logger.i(message?.let { String.format(it, *args) }, throwable)
    }

    /**
     * logExtra writes at debug level and logExtraSecondary at info level, both only to the extra
     * folder.
     */
    fun logExtra(message: String?) {
        extraLogger.d(message)
    }

    fun logExtraSecondary(message: String?) {
        extraLogger.i(message)
    }

    /**
     * args is spread, so the callee receives each element of args as its own format argument.
     */
    fun logArgs(message: String?, args: Array<Any?>, isFileOut: Boolean = true) {
        // Logs at debug level, either to logcat plus the daily folder or to logcat alone.
        if (isFileOut)
            fileLogger.d(message, *args)
        else
            consoleLogger.d(message, *args)
    }
}
