/*
 * Runs a 20-second countdown that calls the given OnFinishListener once when it ends; startTimer
 * and cancelTimer start and stop it, and ticks are ignored.
 */
package app.player.track

import android.os.CountDownTimer

internal class AutoDismissTimer(listener: OnFinishListener) {

    private val timer = DismissCountDownTimer(
        listener
    )

    fun startTimer() {
        timer.start()
    }

    fun cancelTimer() {
        timer.cancel()
    }

    private class DismissCountDownTimer(
        private val listener: OnFinishListener
    ) : CountDownTimer(20 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            listener.onFinish()
        }
    }

}
