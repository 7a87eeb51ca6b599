/*
 * Closes any number of streams or other Closeables in one call, skipping null entries.
 */
package com.melranor.base.util

import androidx.compose.runtime.internal.StabilityInferred

import java.io.Closeable
import java.io.IOException

@StabilityInferred(parameters = 0)
object IOUtil {

    /**
     * 若IO未关闭，则关闭IO并打印异常信息
     */
    fun closeIO(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            if (closeable != null) {
                // Only IOException is caught, so any other exception thrown by close stops the
                // loop and leaves later entries open.
                try {
                    closeable.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 若IO未关闭，则关闭IO并忽略异常信息
     */
    fun closeIOQuietly(vararg closeables: Closeable?) {
        // Same loop as closeIO, but a failed close is dropped without output.
        for (closeable in closeables) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignore: IOException) {
                    /*nothing to do*/
                }
            }
        }
    }
}
