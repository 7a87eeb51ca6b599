package click

import android.os.SystemClock

/** Tells a repeated tap from a fresh one. */
object ClickUtil {
    private const val INTERVAL_MS = 500L
    private var lastClick = 0L

    /** True when this tap follows the last one within half a second. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClick < INTERVAL_MS
        lastClick = now
        return fast
    }
}
