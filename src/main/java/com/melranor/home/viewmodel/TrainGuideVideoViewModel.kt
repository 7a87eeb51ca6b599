/*
 * Decides when the guide video screen counts as finished. It fetches mission states and finishes
 * at once when mission 1's state is positive. Otherwise, or when the request fails, it runs a
 * ten-second countdown whose ticks feed countdownState and whose end sets finishedState. The timer
 * is cancelled in onCleared so it stops emitting once the ViewModel is cleared.
 */
package com.melranor.home.viewmodel

import android.os.CountDownTimer
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.home.repo.HomeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TrainGuideVideoViewModel : BaseViewModel() {

    private val finishedFlow = MutableStateFlow(false)

    private val countdownFlow = MutableStateFlow(0)

    val finishedState: StateFlow<Boolean> = finishedFlow

    val countdownState: StateFlow<Int> = countdownFlow

    /**
     * Only ids 1 and 2 are read and other ids are ignored; both keep their previous values when
     * the response is null or lacks that id.
     */
    var firstMissionValue: Int = 0
    var secondMissionValue: Int = 0

    private val repository by lazy {
        HomeRepository()
    }
    fun requestMissionState() {
        launchRequestWithFlow(
            success = {
                it?.forEach { mission ->
                    if (mission.missionId == 1) firstMissionValue = mission.missionState.toInt()
                    if (mission.missionId == 2) secondMissionValue = mission.missionState.toInt()
                }
                if (firstMissionValue > 0) {
                    finishedFlow.tryEmit(true)
                } else {
                    startTimer()
                }
            },
            handleEx = { startTimer() },
            request = { repository.requestMissionState() }
        )
    }


    /**
     * Ticks every 1000 ms over 10000 ms, and integer division truncates, so 9999 ms remaining
     * emits 9.
     */
    private val countDownTimer = object : CountDownTimer(10000L, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            val remainingSeconds = (millisUntilFinished / 1000).toInt()
            countdownFlow.tryEmit(remainingSeconds)
        }

        override fun onFinish() {
            finishedFlow.tryEmit(true)
        }
    }

    private fun startTimer() {
        countDownTimer.start()
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer.cancel()
    }

}
