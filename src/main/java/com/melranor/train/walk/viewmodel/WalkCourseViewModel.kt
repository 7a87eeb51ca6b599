/*
 * Runs a heart-rate-driven walking course session. Each heart-rate reading passed to refresh
 * updates the high and low warnings, adds a timestamped sample, adds to total and valid training
 * time, checks the goal and writes recovery state to KvStore. A Timer started in onRestoreState
 * uploads the buffered samples once a minute and checks the disconnect reminder. Samples are
 * removed only after a successful upload. The expected order is onRestoreState, then startWalk,
 * then the guide or countdown, then start, then refresh for each reading, with pause and resetWalk
 * in between, and finally submit. If a saved flowId was found, submit starts a device sync instead
 * of uploading the summary.
 */
package com.melranor.train.walk.viewmodel

import app.analytics.TrackUtil
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.base.util.NetworkStatus
import com.melranor.base.util.NumberUtils
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.util.BleRecovery
import com.melranor.common.config.RemoteConfig
import com.melranor.network.http.PairUtils
import com.melranor.train.walk.repo.WalkCourseRepository
import dates.DateUtil
import app.ble.heartrate.HeartRateHelper
import io.reactivex.rxjava3.disposables.Disposable
import log2.XLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import router.Router
import app.train.AudioPlayer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class WalkCourseViewModel : BaseViewModel() {

    private val walkCourseRepository by lazy { WalkCourseRepository() }

    /**
     * Values posted here are 0 from resetWalk and on resume in setPaused, and 1 from pause.
     */
    private val _walkStateChange by lazy { SingleLiveData<Int>() } //运动状态改变
    val walkState: LiveData<Int> = _walkStateChange

    private val _showGuide by lazy { SingleLiveData<Boolean>() }
    val guideVisible: LiveData<Boolean> = _showGuide

    private val _startCountDown by lazy { SingleLiveData<Boolean>() }
    val countDown: LiveData<Boolean> = _startCountDown

    private val _timeUpdate by lazy { SingleLiveData<String>() }
    val timeText: LiveData<String> = _timeUpdate

    private val _heartRateWarm by lazy { SingleLiveData<Boolean>() } //心率过高提醒
    val heartRateWarm: LiveData<Boolean> = _heartRateWarm

    private val _showReachGoal by lazy { SingleLiveData<Boolean>() }
    val reachGoal: LiveData<Boolean> = _showReachGoal

    private val _showBloodPressureDialog by lazy { SingleLiveData<Boolean>() }
    val bloodPressureDialog: LiveData<Boolean> = _showBloodPressureDialog

    private val _shouldFinish by lazy { SingleLiveData<Boolean>() }
    val shouldFinish: LiveData<Boolean> = _shouldFinish

    /**
     * Declared above flowId so that its false initializer runs before loadOrCreateFlowId sets it
     * to true. Moving it below flowId would overwrite the recovery flag.
     */
    var inRecovery = false

    /**
     * Set to true on the main thread when the five-tick countdown in startDeviceDisconnectTimer
     * completes, and cleared by stopDeviceDisconnectTimer.
     */
    private val disconnectState = MutableLiveData(false)
    val disconnectAlert: MutableLiveData<Boolean> = disconnectState

    /**
     * Raised by checkFinishLimit once a pause has lasted at least 10800 counted seconds.
     */
    private val sessionLimitState = MutableLiveData(false)
    val sessionLimit: MutableLiveData<Boolean> = sessionLimitState

    /**
     * Raised when the heart rate has stayed below 40 for more than 15 seconds. It is never reset
     * to false in this class.
     */
    private val heartRateLowState = MutableLiveData(false)
    val heartRateLow: MutableLiveData<Boolean> = heartRateLowState

    private val recoveryState = SingleLiveData<WalkRecovery>()
    val recovery: LiveData<WalkRecovery> = recoveryState

    //----------------------------------业务信息区-----------------------------------
    var courseId: String = ""
        private set
    var courseTime = 0
        private set
    private var courseFinished = false
    private var minHeartRate = HeartRateHelper.getMinHeartRate()
    private var maxHeartRate = HeartRateHelper.getMaxHeartRate()
    /**
     * Computed while the object is constructed. A non-empty saved id is reused and switches the
     * session into recovery mode.
     */
    var flowId: String = loadOrCreateFlowId()
        private set
    /**
     * Total time across readings, counted whatever the heart rate. A gap between readings longer
     * than 2000 ms adds nothing.
     */
    var walkTimeMs: Long = 0L
        private set
    /**
     * Grows only for readings whose heart rate is strictly above minHeartRate. It is exposed in
     * whole seconds through validTrainingSeconds.
     */
    private var validTrainingMs: Long = 0
    /**
     * Grows by 60000 on each timer run. Because the first run has no delay, it is already 60000
     * after the first run.
     */
    var minuteMillis = 0L
    var deviceStatus = 0

    /**
     * Counts seconds only while paused, through tickRunnable. resetWalk sets it back to zero.
     */
    private var elapsedSeconds = 0 // 已过秒数
    private var heartRateSince = -1L //心率低于下限的开始时间
    private var lowHeartRateSince = -1L //心率低于40开始时间
    private var heartRateHighWarned = false
    private var paused = false
    /**
     * Written on the caller's thread by addSampleData and read on the Timer thread by
     * uploadTrainingData, so every access locks the list.
     */
    private val sampleData: MutableList<ConcurrentMap<String, Any>> = mutableListOf()
    /**
     * Set to false while an upload request is running and back to true on success or failure.
     * uploadSportSummary skips its extra upload while this is false.
     */
    private var needsSync = true //没有正在进行的上传
    /**
     * Zero means no earlier reading, so the first reading only records the time and adds no
     * duration.
     */
    private var lastTickMs = 0L
    private var started = false

    private var deviceDisconnectTimer: Disposable? = null

    /**
     * Runs on its own thread, which is why its task uses postValue. It is cancelled in onCleared.
     */
    private val minuteTimer = Timer()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One player is reused for every prompt. playAudio resets it before loading each new asset.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Once this holds true, checkDeviceNotConnect stops checking for the rest of the session.
     */
    private val disconnectSignal = SingleLiveData<Boolean>()
    val deviceNotConnect: SingleLiveData<Boolean> = disconnectSignal

    // 0：未达标，1：已达标
    var reachGoalState = 0
        private set

    /**
     * Restores the course settings from KvStore, then starts the minute timer. The first run
     * happens at once, and its upload returns early while no samples exist.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        courseId = KvStore.instance.getString("walk_course_id")
        courseTime = KvStore.instance.getInt("walk_course_time")
        courseFinished = KvStore.instance.getBoolean("walk_course_finished")

        deviceStatus = if (BleDeviceManager.status == BleStatus.CONNECTED) 1 else 0

        minuteTimer.schedule(object : TimerTask() {
            override fun run() {
                uploadTrainingData("")
                minuteMillis += 60 * 1000
                checkDeviceNotConnect(minuteMillis)
            }
        }, 0L, 60 * 1000L)
    }

    /**
     * 加载或创建 flowId，同时判断是否进入恢复模式
     */
    private fun loadOrCreateFlowId(): String {
        // If no id is saved, a new one is created and kept only when the firmware supports
        // recovery. Otherwise an empty string is stored, so the next launch creates a fresh id
        // instead of recovering.
        val savedFlowId = KvStore.instance.getString("walk_flow_id")

        return if (savedFlowId.isNullOrEmpty()) {
            val newFlowId = generateFlowId()
            if (!BleRecovery.isFirmwareSupported()) {
                XLogger.logWarn(
                    "walkRecovery",
                    "inCourse# firmware ${BleDeviceManager.macAddress} not support"
                )
                KvStore.instance.putString("walk_flow_id", "")
            } else {
                KvStore.instance.putString("walk_flow_id", newFlowId)
                XLogger.logWarn("walkRecovery", "inCourse# create new flowId :$newFlowId, and save")
            }
            newFlowId
        } else {
            inRecovery = true
            XLogger.logWarn("walkRecovery", "inCourse# recovery flowId :$savedFlowId")
            savedFlowId
        }
    }

    /**
     * 初始化步行课程
     */
    fun start() {
        // started must be true before any reading counts. resetWalk(false) skips the spoken prompt
        // here.
        started = true
        resetWalk(false)
    }

    /**
     * 开始步行课程准备，判断是否需要弹窗测量血压
     */
    fun startWalk() {
        // Recovery resumes straight away and skips the guide, the blood pressure dialog and the
        // countdown.
        if (inRecovery) {
            start()
            return
        }
        _showGuide.postValue(isHeartRateGuideEnabled())
        // The dialog is shown only for a stored value of 0, 1 or 2. Any other value, including the
        // -1 default, goes straight to the start prompt.
        if (isAlertDialogEnabled()) {
            _showBloodPressureDialog.postValue(true)
        } else {
            playStartPrompt()
        }
    }

    /**
     * 检查设备是否未连接
     */
    private fun checkDeviceNotConnect(minuteMillis: Long) {

        if (disconnectSignal.value == true) {
            return
        }

        // Example with the defaults of 5 minutes and 3 reminders: at minuteMillis 300000, with the
        // device unconnected and today's count at 2, the signal is posted. At a count of 3 it is
        // not.
        val maxMinutes = RemoteConfig.instance.getLong("course.remindMinutes", 5) ?: 5L
        val maxTimes = RemoteConfig.instance.getLong("course.remindTimes", 3) ?: 3L
        val remindKey = remindTimesKey()
        val currentTimes = KvStore.instance.getLong(remindKey, 0L)

        if (minuteMillis >= maxMinutes * 60 * 1000 && BleDeviceManager.status == BleStatus.UN_CONNECTED) {
            if (currentTimes < maxTimes) {
                disconnectSignal.postValue(true)
            }
        }

        XLogger.logWarn(
            "WalkCourseActivity", "checkDeviceNotConnect# " +
                    "maxMinutes:$maxMinutes," +
                    "maxTimes:$maxTimes," +
                    "$remindKey:$currentTimes"
        )
    }

    /**
     * 进入课程，点击开始
     */
    fun resetWalk(playAudio: Boolean = true) {
        // Cancels the pause second counter and clears paused, so the next readings count again.
        if (playAudio) {
            playAudio("walk_course_going")
        }
        _walkStateChange.postValue(0)
        mainHandler.removeCallbacks(tickRunnable)
        elapsedSeconds = 0
        paused = false
        TrackUtil.trackEventMap("c_briskWalkingPlay_526", mapOf("course_duration" to courseTime))
    }

    /**
     * 刷新课程数据，未开始或已暂停时返回 false
     */
    fun refresh(heartRate: Int): Boolean {
        // 还没开始跑步
        if (!started) {
            return false
        }
        // 已暂停
        if (paused) {
            return false
        }

        // handleHeartRate runs before updateWalkTime, and checkReachGoal runs after it so it sees
        // the new valid time. saveRecoveryState runs last so it stores the updated lastTickMs.
        handleHeartRate(heartRate)
        addSampleData(heartRate)
        // The comparison is strict. A reading equal to minHeartRate is neither low in
        // handleHeartRate nor counted as valid time.
        updateWalkTime(heartRate > minHeartRate)
        checkReachGoal()
        saveRecoveryState(heartRate)
        return true
    }

    private fun addSampleData(heartRate: Int) {
        XLogger.logWarn(
            "WalkCourseViewModel",
            "updateSampleData： heartRate = $heartRate walkTime = $walkTimeMs"
        )
        val timeStamp = System.currentTimeMillis()
        val concurrentMap: ConcurrentMap<String, Any> = ConcurrentHashMap()
        concurrentMap["heartRateValue"] = heartRate
        concurrentMap["timeStamp"] = timeStamp
        // Holds walk time in seconds as it stood before this reading's delta, because
        // updateWalkTime runs after this method.
        concurrentMap["offset"] = walkTimeMs / 1000
        synchronized(sampleData) {
            sampleData.add(concurrentMap)
        }
    }

    /**
     * Example: with lastTickMs at 10000 and now at 11500, 1500 ms is added. A 2500 ms gap adds 0,
     * yet lastTickMs still moves forward. The time text is posted only when valid time grows.
     */
    private fun updateWalkTime(isReachStandard: Boolean) {
        val now = System.currentTimeMillis()
        if (lastTickMs != 0L) {
            if (isReachStandard) {
                val delta = now - lastTickMs
                validTrainingMs += clampDelta(delta, 2000L)
                _timeUpdate.postValue(formatTime(validTrainingSeconds))
            }
            walkTimeMs += clampDelta(now - lastTickMs, 2000L)
        }
        lastTickMs = now
    }

    private fun handleHeartRate(heartRate: Int) {
        // Three bands: below min starts the low timers, above max warns once, and anything in
        // between clears both.
        if (heartRate < minHeartRate) {
            _heartRateWarm.postValue(false)
            heartRateHighWarned = false
            trackHeartRate(heartRate)
            checkHeartRateTimeouts()
        } else if (heartRate > maxHeartRate) {
            // The high warning and its audio fire once per excursion above max. The flag is
            // cleared only by a reading at or below max.
            if (!heartRateHighWarned) {
                _heartRateWarm.postValue(true)
                playAudio("walk_course_heart_rate_high")
                heartRateHighWarned = true
            }
            resetHeartRateTimers()
        } else {
            _heartRateWarm.postValue(false)
            heartRateHighWarned = false
            resetHeartRateTimers()
        }
    }

    /**
     * 暂停/开始
     */
    private var wasPaused = false
    /**
     * Pauses or resumes only the prompt player and the state event. The parameter shadows the
     * paused property, which only pause and resetWalk change. The player restarts only when the
     * last prompt had not finished.
     */
    fun setPaused(paused: Boolean) {
        if (paused) {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    mediaPlayer?.pause()
                }
            }
        } else {
            if (wasPaused) {
                if (!playbackComplete) {
                    mediaPlayer?.start()
                }

                _walkStateChange.postValue(0)
            }
        }
        this.wasPaused = paused
    }

    /**
     * The low prompt resets heartRateSince to -1, so trackHeartRate restarts the timer on the next
     * low reading. As a result the prompt repeats about every two minutes while the rate stays
     * low.
     */
    private fun checkHeartRateTimeouts() {
        if (paused) {
            return
        }

        if (isTimedOut(lowHeartRateSince, 15000L)) {
            heartRateLowState.postValue(true)
        }

        if (isTimedOut(heartRateSince, 120000L)) {
            playAudio("walk_course_heart_rate_low")
            heartRateSince = -1L
        }
    }

    /**
     * A value of -1 or 0 means the timer is inactive. For example, since=1000, now=17000 and
     * timeout 15000 gives true.
     */
    private fun isTimedOut(since: Long, timeout: Long): Boolean {
        return since > 0 && System.currentTimeMillis() - since > timeout
    }

    fun checkFinishLimit() {
        if (!paused) {
            return
        }

        // Only called from onTick, so the limit is measured in paused seconds and not in walking
        // time.
        if (elapsedSeconds < 10800) { // 10800 秒 = 3 小时
            return
        }

        sessionLimitState.postValue(true)
    }

    private fun checkReachGoal() {
        if (courseFinished) {
            return
        }

        // 有效训练时间用秒为单位
        if (reachGoalState == 0 && courseTime > 0 && validTrainingSeconds > 0 && validTrainingSeconds >= courseTime.toLong()) {
            _showReachGoal.postValue(true)
            reachGoalState = 1
            playAudio("walk_course_reach_goal")

            mainHandler.postDelayed({
                _showReachGoal.postValue(false)
            }, 3000L)
        }
    }

    /**
     * Written by the player's completion and prepared callbacks and read in setPaused to decide
     * whether to resume.
     */
    @Volatile
    private var playbackComplete = false

    /**
     * 播放音频
     */
    private fun playAudio(audio: String) {

        // The listeners are set again on each call, and reset drops the previous source. A missing
        // asset or a prepare failure is caught, so that prompt is simply skipped.
        try {
            if (mediaPlayer == null) mediaPlayer = MediaPlayer()
            mediaPlayer?.setOnCompletionListener {
                playbackComplete = true
            }
            mediaPlayer?.setOnPreparedListener {
                playbackComplete = false
            }
            mediaPlayer?.reset()

            val assests = AppContext.context.assets
            val assetFileDescriptor = assests?.openFd("walk_course/$audio.mp3")
            if (assetFileDescriptor != null) {
                mediaPlayer?.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length
                )
            }
            // Closed as soon as setDataSource has been given the descriptor, offset and length.
            assetFileDescriptor?.close()
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Kept as a field so that the delayed post from playStartPrompt can be removed by onCleared.
     */
    private val showCountDownRunnable = Runnable { showCountDown() }

    private fun showCountDown() {
        _startCountDown.postValue(true)
        playAudio("walk_course_count_down")
    }

    /**
     * Truncates: 1999 ms gives 1.
     */
    val validTrainingSeconds: Long
        get() = validTrainingMs / 1000L

    /**
     * 提交课程结果，恢复模式下触发设备同步
     */
    fun submit(
        context: Context,
        summaryType: Int = 0,
        requestId: String = "",
        summaryInfo: String = ""
    ) {
        // Recovery never uploads here. A connected device is switched to the daily scene and START
        // is posted, otherwise NOT_COMPLETE.
        if (inRecovery) {
            if (BleDeviceManager.status == BleStatus.CONNECTED) {
                XLogger.logWarn("walkRecovery", "inCourse# recovery start, trigger sync")
                BleDeviceManager.switchScene("daily", "walkRecovery")
                recoveryState.postValue(WalkRecovery.START)
            } else {
                XLogger.logWarn("walkRecovery", "inCourse# recovery start, trigger sync")
                recoveryState.postValue(WalkRecovery.NOT_COMPLETE)
            }
        } else {
            uploadSportSummary(context, summaryType, requestId, summaryInfo)
        }
    }

    /**
     * 上传训练数据并跳转运动总结页
     */
    private fun uploadSportSummary(
        context: Context,
        summaryType: Int,
        requestId: String,
        summaryInfo: String
    ) {
        BleRecovery.resetWalkState()
        // Captured before the network check so the summary uses the time as it was at submit.
        val duration = walkTimeMs
        // When offline, the screen only finishes. There is no upload or navigation, and the
        // buffered samples stay unsent.
        if (!NetworkStatus.isNetworkConnected()) {
            _shouldFinish.postValue(true)
            return
        }
        if (needsSync) {
            uploadTrainingData("")
        }
        // 处方卡运动
        val workoutTypeV2: Int = KvStore.instance.getInt("course_property_schedule_state_type")
        Router.navigate("/flutter/sport/sport_sum").withInt("type", 2)
            .withString("scheduleCourseId", courseId)
            .withInt("efficientDuration", floatRoundToInt(validTrainingSeconds / 60.0f))
            .withLong("efficientDurationSecond", validTrainingSeconds)
            .withString(
                "flowId",
                flowId
            )
            .withInt("trainedDurationSecond", (duration / 1000L).toInt())
            .withInt("trainedDuration", floatRoundToInt(duration.toFloat() / (60 * 1000)))
            .withInt(
                "prescriptionStatus", // 查看处方卡完成状态
                if (workoutTypeV2 == 2 || workoutTypeV2 >= 4) 1 else 0
            )
            .withInt("deviceStatus", deviceStatus)
            .buildAndStart(context)
        _shouldFinish.postValue(true)
    }

    /**
     * Values below 1.0 become 0 before NumberUtils is used.
     */
    private fun floatRoundToInt(value: Float): Int {
        return if (value < 1.0) 0 else NumberUtils.floatToInt(value)
    }

    /**
     * Example: 3725 gives hours 1, remainder 125, minutes 2 and secs 5, so "01:02:05". 125 gives
     * "02:05".
     */
    private fun formatTime(seconds: Long): String {
        if (seconds <= 0L) {
            return "00:00"
        }
        val hours = seconds / 3600
        val remainder = seconds - 3600 * hours
        val minutes = remainder / 60
        val secs = remainder - 60 * minutes
        return if (hours < 1L) {
            String.format("%02d:%02d", minutes, secs)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, secs)
        }
    }

    private fun uploadTrainingData(data: String) {
        // A snapshot taken under the lock, so that readings added during the request are not sent
        // or removed.
        val sampleDataCopy = mutableListOf<Map<String, Any>>().apply {
            synchronized(sampleData) {
                addAll(sampleData)
            }
        }
        if (sampleDataCopy.isEmpty()) {
            return
        }

        // Whole minutes, truncated: 119999 ms gives 1.
        val validTraining = (validTrainingMs / (60 * 1000L)).toInt()
        launchRequestWithFlow(success = { body ->
            needsSync = true
            synchronized(sampleData) {
                // Removes by identity, so only the maps that were sent go. New samples, even with
                // equal contents, stay for the next minute.
                sampleData.removeAll { sample -> sampleDataCopy.any { it === sample } }
            }
            XLogger.logWarn("WalkCourseViewModel", "uploadTrainingData success size = ${sampleData.size}")

            // 记录上传时间
            val recordTime = System.currentTimeMillis()
            KvStore.instance.putLong("walk_record_time", System.currentTimeMillis())
            XLogger.logWarn(
                "walkRecovery",
                "add record time(" + DateUtil.formatDate(recordTime, "yyyy-MM-dd HH:mm:ss") + ")"
            )
        }, handleEx = { e ->

            XLogger.logWarn("WalkCourseViewModel", "uploadTrainingData failed with exception code: ${e.errCode} and msg: ${e.msg}， size = ${sampleData.size}")
            needsSync = true
        }) {
            needsSync = false
            val pairs = arrayOf(
                PairUtils.pairOf("type", 2),
                PairUtils.pairOf("scheduleCourseId", courseId),
                PairUtils.pairOf("data", data),
                PairUtils.pairOf("efficientDuration", validTraining),
                PairUtils.pairOf("sampleData", sampleDataCopy),
                PairUtils.pairOf("trainingDuration", walkTimeMs / 1000L),
                PairUtils.pairOf("flowId", flowId)
            )
            val json = JSONObject()
            for (pair in pairs) {
                // Lists go through a fastjson string round trip so the body holds a JSON array of
                // sample objects.
                if (pair.second is List<*>) {
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    json.put(pair.first, pair.second)
                }
            }
            val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            walkCourseRepository.addTrainingData(requestBody)
        }
    }

    /**
     * 启动设备未连接计时器
     */
    fun startDeviceDisconnectTimer() {
        // Calling this again while the timer runs does nothing. After five one-second ticks the
        // disconnect alert is set.
        if (deviceDisconnectTimer != null) {
            return
        }
        Log.i(CLASS_NAME, "startDeviceDisconnectTimer")
        deviceDisconnectTimer = scheduleTicks({}, { disconnectState.value = true }, 5)
    }

    /**
     * 关闭设备未连接计时器
     */
    fun stopDeviceDisconnectTimer() {
        // Also clears the alert, so stopping after the countdown has finished hides it again.
        deviceDisconnectTimer?.dispose()
        deviceDisconnectTimer = null
        disconnectState.value = false
        Log.i(CLASS_NAME, "endDeviceDisconnectTimer")
    }

    /**
     * 运动暂停
     */
    fun pause() {
        if (paused) {
            return
        }

        // The second counter starts a second later. paused is set last, after which refresh
        // returns false.
        _walkStateChange.postValue(1)
        playAudio("walk_course_pause")

        mainHandler.postDelayed(tickRunnable, 1000L)
        Log.i("updateHeartRate", "pauseTime = $elapsedSeconds")
        paused = true
    }

    fun isPaused(): Boolean = paused

    /**
     * There is no courseTime check here, so a courseTime of 0 counts as reached.
     */
    val isTrueGoalReached: Boolean
        get() = validTrainingSeconds >= courseTime.toLong()

    private val tickRunnable = Runnable(::onTick)

    /**
     * Reschedules itself every second until resetWalk or onCleared removes it.
     */
    private fun onTick() {
        elapsedSeconds += 1
        checkFinishLimit()
        mainHandler.postDelayed(tickRunnable, 1000L)
    }

    private fun resetHeartRateTimers() {
        lowHeartRateSince = -1L
        heartRateSince = -1L
    }

    fun resetLowHeartRateTimer() {
        lowHeartRateSince = -1L
    }

    private fun scheduleTicks(
        next: (Long) -> Unit,
        complete: () -> Unit,
        timeMillis: Long
    ): Disposable {
        // Emits 1 to timeMillis, one per second, starting at once. With 5 it completes at the
        // fifth emission, about 4 seconds in.
        return Observable
            .intervalRange(1, timeMillis, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { next(it) }
            .doOnComplete { complete() }
            .subscribe()
    }

    /**
     * Adds one to today's counter, which checkDeviceNotConnect compares with course.remindTimes.
     */
    fun incrementRemindTimes() {
        val key = remindTimesKey()
        val currentTimes = KvStore.instance.getLong(key, 0L)
        KvStore.instance.putLong(key, currentTimes + 1)
    }

    private fun trackHeartRate(heartRate: Int) {
        if (paused) {
            resetHeartRateTimers()
            return
        }

        // Starts only on the first low reading. Later low readings keep the original start time.
        if (heartRateSince < 0L) {
            heartRateSince = System.currentTimeMillis()
        }

        // A reading between 40 and minHeartRate stops only the under-40 timer.
        if (heartRate < 40) {
            if (lowHeartRateSince < 0L) {
                lowHeartRateSince = System.currentTimeMillis()
            }
        } else {
            lowHeartRateSince = -1L
        }
    }

    private fun isHeartRateGuideEnabled(): Boolean {
        // An unset value defaults to 1, so the guide is on.
        return KvStore.instance.getInt("course_property_heart_rate_guide", 1) == 1
    }

    private fun isAlertDialogEnabled(): Boolean {
        val alertDialog = KvStore.instance.getInt("course_property_alert_dialog", -1)
        return alertDialog == 0 || alertDialog == 1 || alertDialog == 2
    }

    fun playStartPrompt() {
        if (isHeartRateGuideEnabled()) {
            val bloodPressure = HeartRateHelper.getMinHeartRate()
            // Passes the HeartRateHelper minimum heart rate value, then shows the countdown 7
            // seconds later.
            AudioPlayer.play(AppContext.context, bloodPressure, "tts_walk/")
            mainHandler.postDelayed(showCountDownRunnable, 7000L)
        } else {
            showCountDownRunnable.run()
        }
    }

    /**
     * A delta above max becomes 0 rather than being capped. For example, 2500 with max 2000 gives
     * 0.
     */
    private fun clampDelta(delta: Long, max: Long): Long {
        return if (delta > max) 0L else delta
    }

    private fun saveRecoveryState(heartRate: Int) {
        // Written on every accepted reading, so a restarted session can resume from the last one.
        KvStore.instance.putInt("walk_last_hr", heartRate)
        KvStore.instance.putLong("walk_last_time", lastTickMs)
        KvStore.instance.putLong("walk_valid_training_duration", validTrainingMs)
    }

    /**
     * 恢复步行课程状态
     */
    fun restoreRecoveryState() {
        if (inRecovery) {
            // walkTimeMs is not restored. The following updateWalkTime adds the gap since the
            // saved time only if it is at most 2000 ms, then sets lastTickMs to now.
            validTrainingMs = KvStore.instance.getLong("walk_valid_training_duration", 0L)
            lastTickMs = KvStore.instance.getLong("walk_last_time", 0L)
            val lastHeartRate = KvStore.instance.getInt("walk_last_hr", 0)
            updateWalkTime(lastHeartRate > minHeartRate)
        }

    }

    /**
     * 恢复成功
     */
    fun onRecoverySuccess() {
        // Only posts the state. Training values are not touched here.
        recoveryState.postValue(WalkRecovery.SUCCESS)
        XLogger.logWarn("walkRecovery", "inCourse# recovery success")
    }

    /**
     * 恢复未完成
     */
    fun showRecoveryNotComplete() {
        recoveryState.postValue(WalkRecovery.NOT_COMPLETE)
        XLogger.logWarn("walkRecovery", "inCourse# recovery not complete!")
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the pending tick, countdown and banner posts before the timers and players are
        // stopped.
        mainHandler.removeCallbacksAndMessages(null)
        stopDeviceDisconnectTimer()
        minuteTimer.cancel()
        mediaPlayer?.release()
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.release()
        }
    }

    private fun generateFlowId(): String {
        // A random value in [1, 10) times 100000 gives a six-digit integer. For example, 3.4567
        // gives 345670.
        val flowId = Math.random() * 9 + 1
        return (flowId * 100000).toInt().toString()
    }

    companion object {

        private const val CLASS_NAME = "WalkCourseViewModel"
        private const val KEY_PREFIX = "course_remind_times_"

        /**
         * 按天保存提醒次数的键
         */
        @JvmStatic
        private fun remindTimesKey(): String {
            // Uses the device's default locale. Because the key changes each day, the reminder
            // count starts again from 0 daily.
            val today =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))
            return KEY_PREFIX + today
        }
    }
}
