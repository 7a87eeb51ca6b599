/*
 * Wraps a Flutter MethodChannel.Result so that only the first reply is delivered, always on the
 * main thread. Each reply method checks and sets replied under the object's lock, clears result,
 * and posts the call to a shared main-looper Handler. Any later call returns without effect.
 */
package app.thumbnail.result

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.j_2

internal class OnceResultReplier(result: MethodChannel.Result?, val messenger: j_2? = null) {
    companion object {
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())
        private fun sendNotImplemented(result: MethodChannel.Result?) {
            result?.notImplemented()
        }

        private fun sendSuccess(result: MethodChannel.Result?, value: Any?) {
            // An IllegalStateException from success is swallowed, while notImplemented and error
            // let theirs propagate on the main thread.
            try {
                result?.success(value)
            } catch (e: IllegalStateException) { /*ignore*/
            }
        }

        private fun sendError(
            result: MethodChannel.Result?,
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
        ) {
            result?.error(errorCode, errorMessage, errorDetails)
        }
    }

    var result: MethodChannel.Result? = result
        private set

    var replied = false
        private set

    init {
        mainHandler.hasMessages(0)
    }

    @Synchronized
    fun notImplemented() {
        if (replied) {
            return
        }

        replied = true
        val r = result
        // Clearing result before posting leaves the posted lambda as the only holder of the reply
        // target.
        result = null
        mainHandler.post { sendNotImplemented(r) }
    }

    @Synchronized
    fun success(value: Any?) {
        if (replied) {
            return
        }

        replied = true
        val r = result
        result = null
        mainHandler.post {
            sendSuccess(r, value)
        }
    }

    @Synchronized
    fun error(errorCode: String, errorMessage: String? = null, errorDetails: Any? = null) {
        if (replied) {
            return
        }

        replied = true
        val r = result
        result = null
        mainHandler.post {
            sendError(r, errorCode, errorMessage, errorDetails)
        }
    }
}
