package aspect

import android.util.Log
import org.aspectj.lang.JoinPoint

/**
 * The logging aspect woven around android.util.Log calls: the call's (tag, msg) arguments are
 * written to the log.
 */
class LogAspect {

    fun onLogCall(joinPoint: JoinPoint) {
        val args = joinPoint.args
        Log.i(args.getOrNull(0)?.toString() ?: "", args.getOrNull(1)?.toString() ?: "")
    }

    companion object {
        private val instance = LogAspect()

        @JvmStatic
        fun aspectOf(): LogAspect = instance
    }
}
