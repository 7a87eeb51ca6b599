package log2

import app.analytics.TrackInit
import app.crash.CrashFlattener
import crashreport.CrashInfo
import g3.d
import q2.e_2
import java.io.File

object XLogger {
    private val consoleLogger: q2.d
    private val fileLogger: q2.d
    private val crashLogger: q2.d
    private val bleLogger: q2.d
    private val extraLogger: q2.d

    /**
     * All logs live under the internal files dir, with a size cleanup value of 100 * 1024 * 1024 =
     * 104,857,600 bytes. Daily, ble and extra logs are kept 15 days (1,296,000,000 ms), crash logs
     * 30 days.
     */
    init {

        val android: e3.a = e3.a(true)
        val file: f3.a = f3.a.b(TrackInit.context.filesDir.absolutePath + "/sampleco/xlog/daily")
            .d(i3.b())
            .f(r2.a())
            .a(d(100 * 1024 * 1024L, 30))
            .c(h3.b(15 * 24 * 60 * 60 * 1000L))
            .b()
        val external: File? = TrackInit.context.getExternalFilesDir(null)
        if (external == null || external.path == null) {
            // fallback path is resolved but not used
            TrackInit.context.filesDir.absolutePath
        }
        val crashFile: f3.a = f3.a.b(TrackInit.context.filesDir.absolutePath + "/sampleco/xlog/crash/")
            .f(r2.a())
            .d(CrashFlattener()) //日志打印格式
            .a(d(100 * 1024 * 1024L, 30)) //按文件大小清理策略
            .c(h3.b(30 * 24 * 60 * 60 * 1000L)) //文件有效期时常
            .g(object : j3.a {
                // Runs for each crash file the cleanup removes, and writes a CrashInfo summary
                // into the ble log through logJson.
                override fun g(file: File) {
                    XLogger.logJson(CrashInfo.summary())
                }
            }) //文件清理监听器
            .b()
        //Console + File
        consoleLogger = e_2.c(android).t()
        fileLogger = e_2.c(android, file).t()
        crashLogger = e_2.c(android, crashFile).t()

        // ble 独立日志
        val blefile: f3.a = f3.a.b(TrackInit.context.filesDir.absolutePath + "/sampleco/xlog/ble")
            .d(i3.b())
            .f(r2.a())
            .a(d(100 * 1024 * 1024L, 30))
            .c(h3.b(15 * 24 * 60 * 60 * 1000L))
            .b()
        bleLogger = e_2.c(android, blefile).t()

        val extraBusFile: f3.a = f3.a.b(TrackInit.context.filesDir.absolutePath + "/sampleco/xlog/extra")
            .d(i3.b())
            .f(r2.a())
            .a(d(100 * 1024 * 1024L, 30))
            .c(h3.b(15 * 24 * 60 * 60 * 1000L))
            .b()
        // Unlike the others, extraLogger has only its file target and no android output.
        extraLogger = e_2.c(extraBusFile).t()

    }

    /**
     * These tag-based methods do not use the loggers built in init; each call goes through e_2
     * with the given tag.
     */
    @JvmStatic
    fun logVerbose(tag: String, message: String?) {
        e_2.d(tag).u(message)
    }

    @JvmStatic
    fun logDebug(tag: String, message: String?) {
        e_2.d(tag).v(message)
    }

    @JvmStatic
    fun logWarn(tag: String, message: String?) {
        e_2.d(tag).w(message)
    }

    @JvmStatic
    fun logError(tag: String, message: String?) {
        e_2.d(tag).z(message)
    }

    @JvmStatic
    fun logAssert(tag: String, message: String?) {
        e_2.d(tag).A(message)
    }

    /**
     * Writes to the ble log, not a separate JSON log.
     */
    fun logJson(message: String?) {
        bleLogger.f(message)
    }

    fun logException(message: String?, throwable: Throwable) {
        crashLogger.c(message, throwable)
    }

    /**
     * isFileOut defaults to true, so output goes to the daily file unless the caller passes false.
     */
    fun logFormatted(message: String?, throwable: Throwable?, args: Array<Any?>, isFileOut: Boolean = true) {
        if (isFileOut)
            fileLogger.d(message, throwable, args)
        else
            consoleLogger.d(message, throwable, args)
    }

    fun logExtra(message: String?) {
        extraLogger.a(message)
    }

    fun logExtraSecondary(message: String?) {
        extraLogger.f(message)
    }

    /**
     * args is wrapped in another array, so the callee receives one element holding the whole args
     * array.
     */
    fun logArgs(message: String?, args: Array<Any?>, isFileOut: Boolean = true) {
        if (isFileOut)
            fileLogger.g(message, arrayOf(args))
        else
            consoleLogger.g(message, arrayOf(args))
    }
}
