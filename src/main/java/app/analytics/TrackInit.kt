/*
 * Sets up crash reporting and on-device log writing when the app starts. `initialize` first
 * registers the crash reporter and applies its config. It then stores the application in `context`
 * and builds a log directory under the app's private files folder. That directory, a 15-day record
 * timeout and a console log level are chained into the logging setup and handed to `e_2.b`.
 */
package app.analytics

import android.app.Application
import crash.CrashReportConfig
import crash.CrashReporter
import g3.d
import q2.e_2

object TrackInit {
    /**
     * `lateinit`: reading this before `initialize` has run throws an uninitialized-property
     * exception.
     */
    lateinit var context : Application

    fun initialize(application: Application) {
        //崩溃平台
        CrashReporter.getInstance().init(application)
        // The reporter is initialized with the application before its config is set.
        CrashReporter.getInstance().setConfig(CrashReportConfig())

        val consoleLogLevel = q2.a.a_2().A(4).D("VIA_LOG").q()
        // 15 days × 24 h × 60 min × 60 s × 1000 ms = 1,296,000,000 ms; the `L` keeps the product
        // in Long arithmetic.
        val clearPerRecordTimeout: Long = 15 * 24 * 60 * 60 * 1000L
        var tps: String = "melranor"
        // Must be assigned before the next line reads `filesDir` from it.
        context = application
        var logDir = context.filesDir.absolutePath + "/$tps/" + "xlog/daily"

        // Memory-mapped buffers share the same directory as the log files.
        val mmapDir = logDir

        val innerLogFormatter = e3.a(true)
        val builder: f3.a = f3.a.b(mmapDir).d(i3.b())
                .f(r2.a())
                .a(d(1024 * 1024 * 100L, 30))
                .c(h3.b(clearPerRecordTimeout))
                .b()
        e_2.b(consoleLogLevel, innerLogFormatter, builder)
    }
}
