/*
 * Holds the state of one course training session: the course task and its stages restored from the
 * launch bundle, playback progress, heart-rate samples and trained duration. The screen feeds it
 * playback positions, heart-rate readings and device events. It maps positions to stages, adds up
 * the time between progress calls, and exposes the results through LiveData. Heart-rate samples
 * collect in a shared list that a java.util.Timer uploads every minute and again when the summary
 * is reported; only samples the server accepted are removed. RxJava countdowns flag missing
 * heart-rate data or a lost band, and onCleared stops them along with the upload timer.
 */
package com.melranor.train.test.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import event.PageEvent
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.base.util.NetworkStatus
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.common.config.RemoteConfig
import com.melranor.network.http.pairOf
import com.melranor.train.api.data.CourseStage
import com.melranor.train.api.data.CourseTask
import com.melranor.train.test.repo.LocalCourseRepository
import com.melranor.train.test.repo.RemoteCourseRepository
import com.melranor.videoplayer.model.VideoUrlSet
import train.app.TrainAppHolder
import com.melranor.train.database.course.LocalCourse as CourseEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import log2.XLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import router.Router
import app.analytics.TrackUtil

class CourseTrainViewModel: BaseViewModel() {

    val tag = "CourseTrainViewModel"
    
    /**
     * Created on first use, so the database DAO is looked up only when progress is loaded or
     * saved.
     */
    private val localRepository by lazy {
        LocalCourseRepository(TrainAppHolder.localCourseDatabase.courseDao())
    }
    
    private val remoteRepository by lazy {
        RemoteCourseRepository()
    }
    
    private val courseTaskLiveData = MutableLiveData<CourseTask>()
    /**
     * Second name for the same LiveData object: onRestoreState writes through courseTaskLiveData,
     * while getCourseTaskLiveData, isTrialMode and trackAttribute read it under this name.
     */
    private val courseTask: MutableLiveData<CourseTask> = courseTaskLiveData
    
    private var videoDurationSec: Int = 0
    
    private var videoUrlSet: VideoUrlSet? = null
    
    /**连续跳过*/
    private var isContinuous: Boolean = false
    
    /**进度*/
    private var progressMs: Long = 0
    
    /**当前播放时间*/
    private var currentSecond: Int = 0
    
    /**训练时长*/
    private var trainedDurationMs: Long = 0
    /**
     * Starts at 0 because updateTrainedDuration adds to its value and uploadTrainingData reads it
     * with !!; it grows only on updateTrainedDuration calls whose flag is true, which
     * onPlayProgress sets from heartRateEffective.
     */
    private val trainedDurationLiveData = MutableLiveData<Long>(0)
    
    /**
     * Filled once in onRestoreState and sorted by inx; findStageAt and getNextStage read it.
     */
    private val courseStages = mutableListOf<CourseStage>()
    private var progressLiveData = MutableLiveData<Long>()
    val progress = progressLiveData
    private val heartRateInRange = MutableLiveData<Boolean>()
    val heartRate = heartRateInRange
    private val heartRateGuide = MutableLiveData<Boolean>()
    private val heartRateGuideLiveData = heartRateGuide
    
    private val deviceNotConnectEvent = SingleLiveData<Boolean>()
    
    /**是否来自跳转*/
    private var fromJump: Boolean = false
    
    /**设备断开连接状态*/
    private var deviceStatus: Int = 0
    
    /**
     * Both flags become true when their countdown completes and go back to false when the
     * countdown is stopped.
     */
    private val deviceExceptionLiveData = MutableLiveData<Boolean>(false)
    private val deviceDisconnectLiveData = MutableLiveData<Boolean>(false)
    
    /**设备不读心率异常（15秒）*/
    private var exceptionTimer: Disposable? = null
    
    /**设备断开连接(n秒)*/
    private var disconnectTimer: Disposable? = null
    
    private var recordEnabled: Boolean = true
    
    /**心率采样值*/
    private val sampleData = mutableListOf<ConcurrentMap<String, Any>>()
    
    
    /**训练流水号*/
    private var flowId: String = generateFlowId()
    
    /**上一个阶段*/
    private var previousStage: CourseStage? = null
    
    /**当前阶段*/
    private var currentStage: CourseStage? = null
    
    /**每分钟上传数据*/
    private val uploadTimer = Timer()
    
    /**每次进入检测一次*/
    private var needHeartRateCheck = true
    
    /**上传状态*/
    private val uploadStateLiveData = MutableLiveData<Boolean>()
    val uploadState = uploadStateLiveData
    
    /**视频时长*/
    private var actualCourseDuration = 0
    
    /**进度是否需要查找*/
    private var needProgressLoad = true
    
    /**
     * Wall-clock time of the previous updateTrainedDuration call; 0 means there is no baseline
     * yet, so the next call only records the time.
     */
    private var lastTimestamp: Long = 0
    
    /**阶段是否切换*/
    private val stageChangedLiveData = MutableLiveData<Boolean>()
    val stageChanged = stageChangedLiveData
    
    private val readyLiveData = MutableLiveData<Boolean>()

    /**心率是否在有效区间（中、高区间计入有效时长）*/
    private var heartRateEffective = false

    /**心率测量中*/
    private var heartRateMeasuring = false

    /**心率过高提示，每次训练只提示一次*/
    var canShowHighWarning = true

    /**手环电量低于 10%*/
    val lowBattery = MutableLiveData<Boolean>()
    
    /**是否允许上传*/
    private var uploadAllowed = true
    
    /**
     * Must run before the other methods. It restores the task, stages and flags from the bundle
     * and starts the minute upload timer; if the bundle has no course task, the task, stages and
     * duration stay empty, but the timer still starts.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        
        (bundle?.getSerializable("course_task") as? CourseTask)?.apply {
            parseVideoUrlSet(this)
            
            // Sorting by inx matters because getNextStage indexes this list with inx + 1.
            courseStageList?.apply {
                courseStages.addAll(this)
                if (courseStages.size > 1) {
                    courseStages.sortWith(StageComparator())
                }
            }
            courseTaskLiveData.value = this
            // A positive value here takes precedence over the player duration in
            // getActualCourseDuration.
            this@CourseTrainViewModel.actualCourseDuration = this.actualCourseDuration
        }
        isContinuous = bundle?.getBoolean("course_is_continuous") ?: false
        fromJump = bundle?.getBoolean("from_jump") ?: false
        
        // 1 means connected. This is the deviceStatus sent with the sport summary unless
        // setDeviceStatus or onDeviceDisconnected changes it later.
        deviceStatus = if (BleDeviceManager.status == BleStatus.CONNECTED) 1 else 0
        
        // Runs on the Timer's own background thread, first at once and then every 60000 ms, which
        // is why sampleData is guarded by synchronized; onCleared cancels it.
        uploadTimer.schedule(object : TimerTask() {
            override fun run() {
                uploadTrainingData()
            }
        }, 0, 60 * 1000)
        
        // 课程属性埋点
        TrackUtil.trackEventData(
            PageEvent.Builder().pageName("coursePlay").eventId("v_startCourse_81")
                .putString("courseAttributes", trackAttribute()).build()
        )
        // Only in uat and debug builds: after a 2-second wait, posts true to readyLiveData every 2
        // seconds for as long as viewModelScope is alive.
        if (DeviceInfo.buildType == "uat" || DeviceInfo.buildType == "debug") {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    delay(2 * 1000)
                    while(true) {
                        readyLiveData.postValue(true)
                        delay(2 * 1000)
                    }
                }
            }
        }
    }
    
    fun getHeartRateCheckLiveData(): LiveData<Boolean> = readyLiveData
    
    fun getCourseId(): String {
        return courseTaskLiveData.value?.courseId ?: ""
    }
    
    fun getCourseName(): String {
        return courseTaskLiveData.value?.courseName ?: ""
    }
    
    fun getVideoUrl(): String {
        return courseTaskLiveData.value?.videoUrl ?: ""
    }
    
    fun getM3u8Url(): String {
        return courseTaskLiveData.value?.m3u8Url ?: ""
    }
    
    fun setVideoDuration(duration: Long) {
        // Truncates to whole seconds; for example, 125400 ms gives 125.
        videoDurationSec = (duration / 1000).toInt()
    }
    
    fun getActualCourseDuration(): Int {
        XLogger.logWarn("CourseTrainViewModel", "getActualCourseDuration: mActualCourseDuration = $actualCourseDuration, mVideoDurationLocal = $videoDurationSec")
        // The course's own duration wins when positive; otherwise the player duration from
        // setVideoDuration is used, which is 0 if that was never called.
        if (actualCourseDuration > 0) {
            return actualCourseDuration
        }
        return videoDurationSec
    }
    
    fun getVideoUrlSet(): VideoUrlSet? {
        return videoUrlSet
    }
    
    fun setRecordEnabled(enabled: Boolean) {
        recordEnabled = enabled
    }
    
    fun isRecordEnabled(): Boolean {
        return recordEnabled
    }
    
    fun setProgressMs(ms: Long) {
        progressMs = ms
    }
    
    fun getProgressMs(): Long {
        return progressMs
    }
    
    fun getCurrentSecond(): Int {
        return currentSecond
    }
    
    fun setDeviceStatus(status: Int) {
        deviceStatus = status
    }
    
    fun setFlowId(id: String) {
        this.flowId = id
    }
    
    fun getFlowId(): String {
        return flowId
    }
    
    fun getFromJump(): Boolean {
        return fromJump
    }
    
    fun setFromJump(fromJump: Boolean) {
        this.fromJump = fromJump
    }
    
    fun getTrainedDuration(): Long {
        return trainedDurationMs
    }
    
    fun setTrainedDuration(l: Long) {
        trainedDurationMs = l
    }
    
    fun getTrainedDurationLiveData(): MutableLiveData<Long> {
        return trainedDurationLiveData
    }
    
    fun getCourseTaskLiveData(): MutableLiveData<CourseTask> {
        return courseTask
    }
    
    fun getDeviceExceptionLiveData(): MutableLiveData<Boolean> {
        return deviceExceptionLiveData
    }
    
    fun getDeviceDisconnectLiveData(): MutableLiveData<Boolean> {
        return deviceDisconnectLiveData
    }
    
    fun getDeviceNotConnectEvent(): SingleLiveData<Boolean> = deviceNotConnectEvent
    
    fun getHeartRateGuideLiveData(): MutableLiveData<Boolean> = heartRateGuideLiveData

    /**
     * 试看：锁定的课程只能观看，不提示续播、手环断开和异常
     */
    fun isTrialMode(): Boolean = courseTask.value?.locked == 1

    /**
     * 退出时少于该时长（秒）先弹窗确认，不计总结
     */
    fun minTrainingSeconds(): Long = RemoteConfig.instance.getLong("course.minTrainingSeconds", 60L)

    fun setHeartRateEffective(effective: Boolean) {
        heartRateEffective = effective
        // 心率首次低于有效区间时提示（心率指引），只提示一次
        if (!effective && heartRateGuide.value == null) {
            checkHeartRateGuide()
        }
    }

    fun setHeartRateMeasuring(measuring: Boolean) {
        heartRateMeasuring = measuring
    }

    fun updateBatteryLevel(level: Int) {
        // Strictly below 10: a level of 9 gives true, 10 gives false.
        lowBattery.value = level < 10
    }

    /**
     * Marks the device as disconnected for the summary and starts the 5-tick disconnect countdown;
     * a countdown that already exists is not restarted.
     */
    fun onDeviceDisconnected() {
        deviceStatus = 0
        startDisconnectTimer()
    }

    /**
     * 播放进度：有效心率时才累计有效时长，并检查是否需要提醒连接手环
     */
    fun onPlayProgress(position: Long) {
        // Time comes from the clock rather than from position; it always adds to trainedDurationMs
        // and adds to the LiveData total only while heart rate is effective.
        updateTrainedDuration(heartRateEffective)
        checkDeviceNotConnect(trainedDurationMs)
    }

    /**
     * 课程属性埋点：课程ID_今日推荐_心率检测
     */
    fun trackAttribute(): String {
        val todayRecommend = courseTask.value?.let { if (it.hasTodayRecommendLabel) 1 else 0 } ?: 0
        val booked = courseTask.value?.let { if (it.status == 2) 1 else 0 } ?: 0
        val unbooked = courseTask.value?.let { if (it.status == 1) 1 else 0 } ?: 0
        // Booked (status 2) gives 1, unbooked (status 1) gives 2, and any other status or a
        // missing task gives 3; for example, courseId C1 with today's label and status 1 yields
        // C1_1_2.
        val heartRateDetection = if (booked == 0) {
            if (unbooked == 1) {
                2
            } else {
                3
            }
        } else {
            1
        }
        return "${courseTask.value?.courseId}_${todayRecommend}_$heartRateDetection"
    }
    
    /**
     * 记录心率采样
     */
    fun recordHeartRate(heartRateValue: Int) {
        // Each sample stores the reading, the wall-clock time and the playback second from the
        // last updateCurrentStage; the list is locked because the upload timer copies it from
        // another thread.
        val timeStamp = System.currentTimeMillis()
        val map = ConcurrentHashMap<String, Any>()
        map.put("heartRateValue", heartRateValue)
        map.put("timeStamp", timeStamp)
        map.put("offset", currentSecond)
        synchronized(sampleData) { sampleData.add(map) }
        
        XLogger.logWarn(tag, "updateSampleData -- heartRate == $heartRateValue offset == $currentSecond")
    }
    
    /**
     * Each call after the first adds the time since the previous call, so the spacing of calls
     * decides how much time is counted.
     */
    fun updateTrainedDuration(isFirstStepToPlay: Boolean) {
        val now = System.currentTimeMillis()
        // There is no baseline after construction or resetTimestamp, so time before this call,
        // such as a pause, is not counted.
        if (0L == lastTimestamp) {
            // ignore
        } else {
            if (isFirstStepToPlay) {
                trainedDurationLiveData.value = trainedDurationLiveData.value?.plus((now - lastTimestamp).limitOrZero())
            }
            trainedDurationMs += (now - lastTimestamp).limitOrZero()
        }
        lastTimestamp = now
    }
    
    fun resetTimestamp() {
        lastTimestamp = 0L
    }
    
    /**
     * Both the minute timer and sendSportSummary call this with the defaults, so requestId, data,
     * strengthLevel and trainingDuration go out empty or zero.
     */
    private fun uploadTrainingData(requestId: String = "", data: String = "", strengthLevel: Int = 0, trainingDuration: Int = 0) {
        val samples = mutableListOf<ConcurrentMap<String, Any>>()
        // Works on a copy taken under the lock; samples recorded while the request runs stay in
        // sampleData for the next upload.
        synchronized(sampleData) { samples.addAll(sampleData) }
        TrackUtil.trackTechData(
            PageEvent.Builder().pageName("").eventId(
                "v_course_train_record_add"
            ).putInt("dataSize", samples.size).putBoolean("network", NetworkStatus.isNetworkConnected()).putString("flowId", flowId).build()
        )
        // With no samples no request is made, though the tracking event above is still sent.
        if (samples.isEmpty()) {
            return
        }
        // Whole minutes of effective time, truncated: 150000 ms gives 2.
        val validTraining = (trainedDurationLiveData.value!! / 60000L).toInt()
        // uploadAllowed is false from the moment the request is built until success or failure,
        // which lets sendSportSummary skip a second upload while one is running; only success
        // removes the sent samples, so after a failure they go out again on the next tick.
        launchRequestWithFlow(
            success = {
                uploadAllowed = true
                synchronized(sampleData) { sampleData.removeAll(samples) }
                XLogger.logWarn(tag, "uploadTrainingData success")
                TrackUtil.trackTechData(
                    PageEvent.Builder().pageName("").eventId("v_course_train_record_add_success").build()
                )
            },
            handleEx = { e->
                XLogger.logWarn(tag, "uploadTrainingData failed with exception code: ${e.errCode} and msg: ${e.msg}")
                uploadAllowed = true
                TrackUtil.trackTechData(
                    PageEvent.Builder().pageName("").eventId("v_course_train_record_add_failed").addParam("errorCode", e.errCode)
                        .putString("errorMsg", e.msg).build()
                )
            },
            request = {
                uploadAllowed = false
                val pairs = arrayOf(
                    pairOf("type", 1),
                    pairOf("scheduleCourseId", courseTaskLiveData.value?.courseId ?: ""),
                    pairOf("data", data),
                    pairOf("efficientDuration", validTraining),
                    pairOf("requestId", requestId),
                    pairOf("sampleData", samples),
                    pairOf("strengthLevel", strengthLevel),
                    pairOf("trainingDuration", trainingDuration),
                    pairOf("flowId", flowId)
                )
                val json = JSONObject()
                for (pair in pairs) {
                    // 列表先转成 JSON 数组
                    if (pair.second is List<*>) {
                        // sampleData is the only List in the pairs; fastjson converts it so the
                        // body carries a JSON array of sample objects.
                        json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                    } else {
                        json.put(pair.first, pair.second)
                    }
                }
                remoteRepository.addTrainingData(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            }
        )
    }
    
    /**
     * Loads the saved position for this course into progress once; later calls do nothing.
     */
    fun loadProgress(courseId: String, courseName: String) {
        if (needProgressLoad) {
            viewModelScope.launch {
                // A lookup that takes longer than 2000 ms cancels the coroutine, and progress is
                // left unset.
                withTimeout(2000) {
                    var entity: CourseEntity? = null
                    withContext(Dispatchers.IO) {
                        entity = localRepository.findCourse(courseId, courseName)
                    }
                    // Posts 0 when no saved record exists; viewModelScope runs this on the main
                    // dispatcher, so setting value directly is allowed.
                    progress.value = entity?.courseDuration ?: 0L
                }
            }
            // Cleared right after launching rather than after the lookup, so a timeout or failure
            // is not retried in this ViewModel.
            needProgressLoad = false
        }
    }
    
    fun saveProgress(ms: Long, courseId: String, courseName: String) {
        // The position in ms is stored in the entity's courseDuration field, the same field
        // loadProgress reads back.
        val entity = CourseEntity(courseId, courseName, ms)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                localRepository.saveCourse(entity)
            }
        }
    }
    
    override fun onCleared() {
        super.onCleared()
        XLogger.logWarn(tag, "onCleared")
        stopDisconnectTimer()
        stopExceptionTimer()
        // A cancelled java.util.Timer cannot schedule again, so no uploads run after this point.
        uploadTimer.cancel()
    }
    
    /**
     * 解析视频URL集
     *
     * @param courseTask 课程任务
     */
    private fun parseVideoUrlSet(courseTask: CourseTask?) {
        // Gson returns null for a null string; a malformed string throws, and videoUrlSet keeps
        // its previous value.
        try {
            videoUrlSet = Gson().fromJson(courseTask?.videoUrlSet, VideoUrlSet::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 生成流水号
     */
    @Suppress("SpellCheckingInspection")
    private fun generateFlowId(): String {
        // Math.random() * 9 + 1 lies in [1, 10), so the result is a six-digit number from 100000
        // to 999999.
        return ((Math.random() * 9 + 1) * 100000).toInt().toString()
    }
    
    
    /**
     * Stages cover half-open ranges [startTime, endTime) in seconds; the first match in inx order
     * wins, and a second that falls in a gap gives null.
     */
    fun findStageAt(currentSecond: Int): CourseStage? {
        for (i in 0 until courseStages.size) {
            val it = courseStages[i]
            if (currentSecond >= it.startTime && currentSecond < it.endTime) {
                return it
            }
        }
        return null
    }
    
    /**
     * Uses inx + 1 as a list index, so it relies on inx values equalling list positions after
     * sorting; the last stage or a null argument gives null.
     */
    fun getNextStage(currentStage: CourseStage?): CourseStage? {
        var nextStage: CourseStage? = null
        if (null != currentStage) {
            val inx = currentStage.inx + 1
            if (inx < courseStages.size) {
                nextStage = courseStages[inx]
            }
        }
        return nextStage
    }
    
    /**
     * For example, 61500 ms maps to second 61.
     */
    fun updateCurrentStage(ms: Long) {
        val second = (ms / 1000).toInt()
        currentStage = findStageAt(second)
        // True only when a stage was set before and the new one differs: moving from a gap into a
        // stage gives false, and leaving a stage for a gap gives true.
        stageChanged.value = previousStage != null && currentStage != previousStage
        previousStage = currentStage
        currentSecond = second
    }
    
    /**
     * 检查心率范围（一次性）
     */
    fun checkHeartRate(heartRate: Int) {
        // The KvStore value is used only when it is at least 20; a missing value reads as 0 and
        // gives an upper bound of 20.
        val power = KvStore.FACTORY.getInstance().getInt("debug_power_max", 0).let { if (it >= 20) it else 20 }
        // Evaluated once per ViewModel and never in continuous mode; with a bound of 20, readings
        // from 1 to 20 give true, while 0 or 25 give false.
        if (needHeartRateCheck && !isContinuous) {
            heartRateInRange.value = heartRate in 1..power
            needHeartRateCheck = false
        }
    }
    
    /**
     * 开启15秒异常计时
     */
    fun startExceptionTimer() {
        // A running or finished countdown is kept until stopExceptionTimer, so repeated starts
        // neither restart nor re-arm it.
        if (exceptionTimer != null) {
            return
        }
        
        XLogger.logWarn(tag, "startDeviceExceptionTimer")
        // Fifteen ticks, the first at once and then one per second; after the last tick the flag
        // goes true on the main thread.
        exceptionTimer = scheduleTimer({}, { deviceExceptionLiveData.value = true }, 15L)
    }
    
    /**
     * 停止计时
     */
    fun stopExceptionTimer() {
        // dispose returns Unit, so the also block runs only when a timer existed; it clears the
        // field so a later start can arm a new countdown.
        exceptionTimer?.dispose()?.also {
            exceptionTimer = null
            deviceExceptionLiveData.value = false
            XLogger.logWarn(tag, "endDeviceExceptionTimer")
        }
    }
    
    /**
     * 开启n秒弹窗计时
     */
    fun startDisconnectTimer() {
        if (disconnectTimer != null) {
            return
        }
        
        XLogger.logWarn(tag, "startDeviceDisconnectTimer")
        // Uses the default of 5 ticks.
        disconnectTimer = scheduleTimer({}, { deviceDisconnectLiveData.value = true })
    }
    
    /**
     * 停止计时
     */
    fun stopDisconnectTimer() {
        disconnectTimer?.dispose()?.also {
            disconnectTimer = null
            deviceDisconnectLiveData.value = false
            XLogger.logWarn(tag, "endDeviceDisconnectTimer")
        }
    }
    
    fun checkHeartRateGuide() {
        if (isHeartRateGuideEnabled()) {
            heartRateGuideLiveData.value = true
        }
    }
    
    /**
     * 是否展示心率指引
     */
    private fun isHeartRateGuideEnabled(): Boolean {
        // Defaults to 1, so the guide is shown unless another value has been stored.
        return KvStore.FACTORY.getInstance().getInt("course_property_heart_rate_guide", 1) == 1
    }
    
    /**
     * Counts reminders under today's key; checkDeviceNotConnect compares this count with the
     * remote limit.
     */
    fun increaseRemindTimes() {
        val key = getRemindKey()
        KvStore.FACTORY.getInstance().let {
            val times = it.getLong(key, 0L)
            it.putLong(key, times + 1)
        }
    }
    
    fun reportSportSummary(context: Context, efficientDurationSecond: Int) {
        sendSportSummary(context, efficientDurationSecond)
    }
    
    private fun sendSportSummary(context: Context, efficientDurationSecond: Int, strengthLevel: Int = 0, requestId: String = "", data: String = "") {
        // When offline there is no upload and no summary screen, but uploadState still becomes
        // true.
        if (!NetworkStatus.isNetworkConnected()) {
            uploadState.postValue(true)
            return
        }
        // Skipped while an upload is running; the upload is asynchronous, and the summary route
        // does not wait for it.
        if (uploadAllowed) {
            uploadTrainingData()
        }
        // prescriptionStatus below is 1 when this value is 2 or at least 4, and 0 otherwise.
        val cateType = KvStore.FACTORY.getInstance().getInt("course_property_schedule_state_type")
        Router.route("/flutter/sport/sport_sum")
            // type	运动类型
            .withInt("type", 1)
            
            // scheduleCourseId	课程ID
            .withString("scheduleCourseId", courseTaskLiveData.value?.courseId ?: "")
            
            // efficientDuration	有效心率时长(分钟)
            .withInt("efficientDuration", (efficientDurationSecond / 60f).toClampedInt())
            .withInt("efficientDurationSecond", efficientDurationSecond)
            
            // flowId 流水号
            .withString("flowId", flowId)
            .withInt("trainedDurationSecond", (trainedDurationMs / 1000).toInt())
            .withInt("trainedDuration", (trainedDurationMs * 1f / 60000).toClampedInt())
            
            // prescriptionStatus 处方状态 0-无处方；1-已处方
            .withInt("prescriptionStatus", if (cateType == 2 || cateType >= 4) 1 else 0)
            
            // deviceStatus 设备链接状态 0-断开；1-正常
            .withInt("deviceStatus", deviceStatus)
            .buildAndStart(context)
        // Posted once the route has started, the same value as on the offline path.
        uploadState.postValue(true)
    }
    
    /**
     * The parameter shadows the field of the same name. Once the event is true, nothing more is
     * checked. With the defaults of 5 minutes and 3 times, the event fires when at least 300000 ms
     * have been trained, the band is unconnected and fewer than 3 reminders were counted today.
     */
    fun checkDeviceNotConnect(trainedDurationMs: Long) {
        if (deviceNotConnectEvent.value != true) {
            val maxMinutes = RemoteConfig.instance.getLong("course.remindMinutes", 5L) ?: 5L
            val maxTimes = RemoteConfig.instance.getLong("course.remindTimes", 3L) ?: 3L
            val key = getRemindKey()
            val times = KvStore.FACTORY.getInstance().getLong(key, 0L)
            if (trainedDurationMs >= 60 * maxMinutes *1000 && BleDeviceManager.status == BleStatus.UN_CONNECTED && times < maxTimes) {
                deviceNotConnectEvent.postValue(true)
            }
            XLogger.logWarn("CourseTrainActivity", "checkDeviceNotConnect# maxMinutes:$maxMinutes,maxTimes:$maxTimes,$key:$times")
        }
    }
    
    /**
     * 添加计时器
     */
    private fun scheduleTimer(action: (Long) -> Unit, complete: () -> Unit, delaySecond: Long = 5): Disposable {
        // Counts on the io scheduler and delivers on the main thread, so complete can set LiveData
        // values directly; disposing the result drops the completion.
        return Observable.intervalRange(1, delaySecond, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext( IntervalConsumer(action))
            .doOnComplete { complete() }.subscribe()
    }
    
    /**
     * Adapts the Kotlin lambda to RxJava's Consumer for doOnNext.
     */
    private class IntervalConsumer(private val action: (Long) -> Unit) : Consumer<Long> {
        override fun accept(t: Long) {
            action.invoke(t)
        }
    }
    
    companion object {
        @JvmStatic
        private fun getRemindKey(): String {
            // Formats the date in the default locale, so the reminder count starts over each
            // calendar day.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))
            return "course_remind_times_$date"
        }
    }
    
    private class StageComparator: Comparator<CourseStage> {
        /**
         * Orders by inx; compareValues puts a null inx first.
         */
        override fun compare(a: CourseStage?, b: CourseStage?): Int = compareValues(a?.inx, b?.inx)
    }
}
