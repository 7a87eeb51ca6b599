package log

import android.util.Log
import log2.XLogger

/**
 * The band SDK's log: lines at or above the set level go to the handed-in Logger2, or to the app's
 * log when none is set.
 */
class FbkLogger {
    private var logger: Logger2? = null
    private var level = Log.DEBUG

    fun setLogger(logger: Logger2, level: Int) {
        this.logger = logger
        this.level = level
    }

    fun debug(msg: String) = write(Log.DEBUG, msg)

    fun info(msg: String) = write(Log.INFO, msg)

    private fun write(priority: Int, msg: String) {
        if (priority < level) return
        logger?.log(priority, msg) ?: XLogger.logJson("FBK## $msg")
    }
}
