package app.event

import android.util.Log
import org.aspectj.lang.JoinPoint

/**
 * Receives the woven android.util.Log calls as join points and makes the call they describe, with
 * their (tag, msg[, tr]) arguments.
 */
class EventBus private constructor() {

    fun postVerbose(point: JoinPoint) {
        Log.v(arg(point, 0), arg(point, 1))
    }

    fun postDebug(point: JoinPoint) {
        Log.d(arg(point, 0), arg(point, 1))
    }

    fun postInfo(point: JoinPoint) {
        Log.i(arg(point, 0), arg(point, 1))
    }

    fun postWarn(point: JoinPoint) {
        Log.w(arg(point, 0), arg(point, 1))
    }

    fun postWarnThrowable(point: JoinPoint) {
        Log.w(arg(point, 0), arg(point, 1), point.args.getOrNull(2) as? Throwable)
    }

    fun postError(point: JoinPoint) {
        Log.e(arg(point, 0), arg(point, 1))
    }

    fun postErrorThrowable(point: JoinPoint) {
        Log.e(arg(point, 0), arg(point, 1), point.args.getOrNull(2) as? Throwable)
    }

    private fun arg(point: JoinPoint, index: Int): String = point.args.getOrNull(index)?.toString() ?: ""

    companion object {
        private val DEFAULT = EventBus()

        @JvmStatic
        fun getDefault() = DEFAULT
    }
}
