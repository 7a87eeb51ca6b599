package app.crash

import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.flattener.Flattener2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes a crash log entry as a header line (time, level, tag) followed by the message, which for
 * a crash is the whole stack trace.
 */
class CrashFlattener : Flattener2 {
    override fun flatten(timeMillis: Long, logLevel: Int, tag: String?, message: String?): CharSequence =
        "${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(timeMillis))} " +
            "${LogLevel.getLevelName(logLevel)} $tag\n$message\n"
}
