/*
 * Tracks a three-stage heart-rate test and its watchdog timers. updateStage turns an
 * elapsed-second count into a stage number and a countdown text. recordHeartRate then files each
 * reading by that stage: it adds it to an in-memory list and writes it to the local database on
 * the IO dispatcher. Three timers (disconnect, exception, invalid training) each set their
 * LiveData flag to true when they run out. The matching end method disposes the timer and resets
 * the flag, and onCleared ends all three.
 */
package com.melranor.train.test.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.schedulers.Schedulers
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.train.database.steptest.LocalMeasureData
import com.melranor.train.database.steptest.LocalTestData
import com.melranor.train.test.repo.LocalStepTestRepository
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log2.XLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import train.app.TrainAppHolder
import java.util.concurrent.TimeUnit
import util.TIMER

class TestStageViewModel : BaseViewModel() {
    private val tag = "TestStageViewModel"
    /**
     * Built on first access, which happens inside an IO-dispatcher block, so the repository and
     * its DAO lookups are created on a background thread.
     */
    private val localRepository by lazy {
        LocalStepTestRepository(
            TrainAppHolder.localStepTestDatabase.stepTestDao(),
            TrainAppHolder.localStepTestDatabase.measureDao()
        )
    }
    /**
     * A timer field stays non-null after its timer completes, until its end method runs, so a
     * second start call before that does nothing.
     */
    private var disconnectTimer: Disposable? = null
    private var exceptionTimer: Disposable? = null
    private var invalidTrainingTimer: Disposable? = null

    /**
     * Stage-2 readings go to testDataList and stage-3 readings to measureDataList; both mirror
     * rows written to the database.
     */
    private val testDataList: MutableList<LocalTestData> = ArrayList()
    private val measureDataList: MutableList<LocalMeasureData> = ArrayList()

    var pageFrom: Int = 0
        private set

    private var elapsedMillis: Long = 0

    private val deviceExceptionFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Unlike the other two flags, this one holds null until its timer completes.
     */
    private val invalidTrainingFlag: MutableLiveData<Boolean> = MutableLiveData()
    private val disconnectFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    private var heartRateStage: MutableLiveData<Int> = MutableLiveData(0)

    val heartRate: MutableLiveData<Int> = MutableLiveData()
    private val timeText: MutableLiveData<String> = MutableLiveData("")

    fun getElapsedMillis() = elapsedMillis

    fun setElapsedMillis(millis: Long) {
        elapsedMillis = millis
    }

    /**
     * Truncates toward zero, e.g. 2 999 ms gives 2.99f and then 2.
     */
    fun getElapsedSeconds() = (elapsedMillis / 1000f).toInt()

    fun getDisconnectFlag() = disconnectFlag
    fun getDeviceExceptionFlag() = deviceExceptionFlag
    fun getInvalidTrainingFlag() = invalidTrainingFlag

    fun getHeartRateStage(): MutableLiveData<Int> {
        return heartRateStage
    }

    fun getMeasureDataList(): List<LocalMeasureData> {
        return measureDataList
    }

    fun getTestDataList(): List<LocalTestData> {
        return testDataList
    }

    /**
     * Readings are kept only in stage 2 or 3; stage 1 and any other stage drop them. A non-numeric
     * string makes toInt throw. The offset is whole seconds, e.g. 65 400 ms gives 65.
     */
    fun recordHeartRate(heartRate: String) {
        val timestamp = System.currentTimeMillis()
        when (heartRateStage.value) {
            2 -> {
                val data = LocalTestData(
                    heartRateValue = heartRate.toInt(),
                    offset = (elapsedMillis / 1000L).toInt(),
                    timeStamp = timestamp
                )
                testDataList.add(data)
                // The list is updated at once on the caller's thread, while the insert finishes
                // later, so the list can show an entry that is not yet stored.
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        localRepository.insertLocalTest(data)
                    }
                }
            }

            3 -> {
                val data = LocalMeasureData(
                    heartRateValue = heartRate.toInt(),
                    offset = (elapsedMillis / 1000L).toInt(),
                    timeStamp = timestamp,
                )
                measureDataList.add(data)
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        localRepository.insertLocalMeasure(data)
                    }
                }
            }
        }
    }

    /**
     * Writing only on a real change keeps observers from being notified again each time
     * updateStage repeats the same stage.
     */
    fun setHeartRateStage(newStage: Int) {
        val currentStage = heartRateStage.value
        if (currentStage == null || newStage != currentStage) {
            heartRateStage.value = newStage
        }
    }

    fun setHeartRate(rate: Int) {
        heartRate.value = rate
    }

    /**
     * newStage is in seconds; e.g. 200 selects stage 2 with 150 s left (350 - 200), and 400
     * selects stage 3 with 160 s left (560 - 400). Negative values match no branch and change
     * nothing.
     */
    fun updateStage(newStage: Int) {
        when (newStage) {
            in 0..164 -> {
                timeText.value = TIMER.getTimerText((165 - newStage) * 1000L)
                setHeartRateStage(1)
            }

            in 165..349 -> {
                timeText.value = TIMER.getTimerText((350 - newStage) * 1000L)
                setHeartRateStage(2)
            }

            in 350..Int.MAX_VALUE -> {
                timeText.value = TIMER.getTimerText((560 - newStage) * 1000L)
                setHeartRateStage(3)
            }
        }
    }

    /**
     * The disconnect, exception and invalid-training timers run 5, 15 and 60 ticks respectively.
     */
    fun startDisconnectTimer() {
        if (disconnectTimer != null) return
        XLogger.logWarn(tag, "startDeviceDisconnectTimer")
        disconnectTimer = startTimer(
            onTick = {},
            onComplete = {
                disconnectFlag.value = true
            },
            seconds = 5
        )
    }

    fun startExceptionTimer() {
        if (exceptionTimer != null) return
        XLogger.logWarn(tag, "startDeviceExceptionTimer")
        exceptionTimer = startTimer(
            onTick = {},
            onComplete = {
                deviceExceptionFlag.value = true
            },
            seconds = 15
        )
    }

    fun startInvalidTrainingTimer() {
        if (invalidTrainingTimer != null) return
        XLogger.logWarn(tag, "startInvalidTrainingTimer")
        invalidTrainingTimer = startTimer(
            onTick = {},
            onComplete = {
                invalidTrainingFlag.value = true
            },
            seconds = 60
        )
    }

    // Emits [seconds] one-second ticks, delivered on the main thread, then calls onComplete.
    private fun startTimer(
        onTick: (Long) -> Unit,
        onComplete: () -> Unit,
        seconds: Long
    ): Disposable {
        // The first tick is emitted with zero delay, so for seconds = 5 the ticks fall at about 0,
        // 1, 2, 3 and 4 s, and completion follows the last one. observeOn runs onComplete on the
        // main thread, where the LiveData value may be set.
        return Observable.intervalRange(1, seconds, 0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { time -> onTick(time) }
            .doOnComplete { onComplete() }
            .subscribe()
    }

    /**
     * Each collector gets its own loop, which runs until the collecting coroutine is cancelled.
     * The delay starts after emit returns, so a slow collector lengthens the period.
     */
    fun tickerFlow(periodMillis: Long, initialDelayMillis: Long): Flow<Unit> {
        return flow {
            delay(initialDelayMillis)
            while (true) {
                emit(Unit)
                delay(periodMillis)
            }
        }
    }

    fun updateBattery(battery: String) {
    }

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
        // Falls back to 0 when the bundle is null or lacks the key.
        pageFrom = savedState?.getInt("test_stage_page_from", 0) ?: 0
    }

    override fun onCleared() {
        super.onCleared()
        // Besides disposing, each end call resets its flag when its timer exists.
        endDisconnectTimer()
        endExceptionTimer()
        endInvalidTrainingTimer()
    }

    /**
     * The lists are emptied at once, while the database delete runs asynchronously on the IO
     * dispatcher.
     */
    fun clearTestData() {
        testDataList.clear()
        measureDataList.clear()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                localRepository.delete()
            }
        }
    }

    fun endDisconnectTimer() {
        // This does nothing when no timer exists. Otherwise it clears the field so the timer can
        // be started again and writes the flag with setValue, so it must be called on the main
        // thread.
        disconnectTimer?.let {
            it.dispose()
            disconnectTimer = null
            disconnectFlag.value = false
            XLogger.logWarn(tag, "endDeviceDisconnectTimer")
        }
    }

    fun endExceptionTimer() {
        exceptionTimer?.let {
            it.dispose()
            exceptionTimer = null
            deviceExceptionFlag.value = false
            XLogger.logWarn(tag, "endDeviceExceptionTimer")
        }
    }

    fun endInvalidTrainingTimer() {
        invalidTrainingTimer?.let {
            it.dispose()
            invalidTrainingTimer = null
            invalidTrainingFlag.value = false
            XLogger.logWarn(tag, "endInvalidTrainTimer")
        }
    }
}
