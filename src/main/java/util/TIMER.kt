package util

/** The step test's countdown text. */
object TIMER {
    /** [ms] as minutes and seconds, e.g. 165000 → "02:45". */
    fun getTimerText(ms: Long): String {
        val seconds = (ms / 1000).coerceAtLeast(0)
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
