/*
 * Runs a landscape video training session in which a heart-rate band, the player, the network and
 * the lifecycle all feed one state machine. Lifecycle callbacks, player listener events, BLE
 * events from LiveEventBus and network callbacks are turned into CourseMessage values for
 * stateMachine, or into direct changeState calls on the state objects held as fields. The
 * ViewModel keeps timing, stage, progress and device data, and its LiveData drives the dialogs,
 * toasts and heart-rate views here. initView must run before playback: it either opens the blood
 * pressure dialog, whose dismiss callback prepares the player, or calls initPlayer and enters the
 * ready state right away. onCreate registers the network callback and the Bluetooth receiver, and
 * onDestroy removes both.
 */
package com.melranor.train.test.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.player.manager.AppTrackHelper
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.extension.onSafeClick as setDebounceClick
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.base.util.NetworkStatus
import com.melranor.base.widgets.SegmentData
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.common.screenshot.ScreenShotHelper
import com.melranor.train.R
import com.melranor.train.base.BaseMvvmLandscapeActivity
import com.melranor.train.databinding.ActivityCourseTrainBinding
import com.melranor.train.test.enums.DialogEnum
import com.melranor.train.test.state.course.CourseCompleteState
import com.melranor.train.test.state.course.CourseDialogState
import com.melranor.train.test.state.course.CourseLoadErrorState
import com.melranor.train.test.state.course.CourseNetInvalidState
import com.melranor.train.test.state.course.CoursePauseState
import com.melranor.train.test.state.course.CoursePlayingState
import com.melranor.train.test.state.course.CourseReadyState
import com.melranor.train.test.state.course.message.EnumCourseMessage
import com.melranor.train.test.viewmodel.ConnectHeartRatePatchViewModelKt
import com.melranor.train.test.viewmodel.CourseTrainViewModel
import com.melranor.train.view.BluetoothConnectView
import com.melranor.train.view.TrainVideoPlayer
import com.melranor.train.widget.BloodPressureDialog
import com.melranor.videocache.VideoCacheController
import com.melranor.videoplayer.video.base.GSYVideoView
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.train.test.state.course.message.CourseMessage
import app.ble.heartrate.HeartRateHelper
import log2.XLogger
import event.PageEvent
import com.melranor.base.fsm.StateMachine
import toast.ToastUtil
import app.analytics.TrackUtil

/**
 * 训练页面
 */
class CourseTrainActivity : BaseMvvmLandscapeActivity<ActivityCourseTrainBinding, CourseTrainViewModel>() {


    /**
     * Loaded in startHeartRateAnimations during initView. Being lateinit, reading it before
     * initView has run throws UninitializedPropertyAccessException.
     */
    lateinit var pauseAnimation: Animation

    /**
     * Loaded in startHeartRateAnimations. handleHeartRate plays it on the warning background only
     * when a reading is above the high threshold.
     */
    private lateinit var warningBgAnimation: Animation

    /**
     * The activity passes itself as the owner. handleMessage hands messages to whichever state is
     * current, and changeState switches to one of the state fields below.
     */
    val stateMachine: StateMachine<CourseTrainActivity, CourseMessage> =
        StateMachine(this)

    /**
     * Holds the dialog most recently opened by showTextDialog, which dismisses it before showing a
     * new one. The private setter keeps writes inside this class.
     */
    var dialog: ViaDialog? = null
        private set

    /**
     * Epoch milliseconds at which the pause began. The continue button subtracts it from
     * System.currentTimeMillis() to report how long the pause lasted.
     */
    var pauseStartTime: Long = 0

    /**
     * Effective training time in whole seconds, copied from the trained-duration LiveData. Both
     * summary paths pass it to reportSportSummary.
     */
    var validDurationSeconds: Int = 0

    /**
     * Assigned in registerNetworkConnect during onCreate. unRegisterNetworkConnect needs it to be
     * set, so it depends on onCreate having run.
     */
    private lateinit var mNetworkConnectManager: ConnectivityManager

    /**
     * Set back to null after unregistering, so a second unregister call finds nothing to remove.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Kept so that the next updateSlideAnimations can strip the listeners of the slide-out
     * animation and cancel it before starting a new one.
     */
    private var hideAnimator: ObjectAnimator? = null

    /**
     * The slide-in counterpart of hideAnimator, kept for the same teardown.
     */
    private var showAnimator: ObjectAnimator? = null

    /**
     * Replaced on each showBluetoothConnectView call. dismissBluetoothConnectView closes it if it
     * is still showing.
     */
    private var bluetoothConnectView: BluetoothConnectView? = null

    /**
     * Each state exists once for the activity's lifetime. The BLE toggle handler compares the
     * current state against these fields by reference.
     */
    val courseReadyState = CourseReadyState()

    val coursePlayingState = CoursePlayingState()

    val coursePausedState = CoursePauseState()

    /**
     * Entered from the player's onError when no network is connected. It is distinct from
     * courseErrorState, which is used when a network is present.
     */
    val courseLoadingState = CourseNetInvalidState()

    val courseErrorState = CourseLoadErrorState()

    /**
     * Entered by showTextDialog on every dialog it opens, so the state machine knows a modal
     * dialog is up.
     */
    private val courseDialogState = CourseDialogState()

    val courseCompleteState = CourseCompleteState()

    /**
     * Created on the first onResume and reused afterwards. It listens from onResume until onStop.
     */
    private var screenShotHelper: ScreenShotHelper? = null

    /**
     * Set only when shouldShowPropertyAlert is true. onDestroy dismisses it and drops the
     * reference.
     */
    private var bloodPressureDialog: ViaAbstractDialog? = null

    /**
     * When true, onDestroy releases the tracking helper and stops all video caching.
     */
    private var shouldFinishOnDestroy = true

    /**
     * Restarts the BLE scan when the Bluetooth adapter reports it has turned on.
     */
    private val innerBleBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // If the extra is missing, the default 0 is returned. It does not equal STATE_ON,
                // so the broadcast is ignored.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                if (state == BluetoothAdapter.STATE_ON) {
                    BleDeviceManager.startScan(application)
                }
            }
        }
    }

    override fun getViewBinding() = ActivityCourseTrainBinding.inflate(layoutInflater)

    override fun enableWhiteStatusBar(): Boolean {
        return false
    }

    /**
     * Wires the ViewModel LiveData and the BLE event bus to the UI and the state machine. Every
     * observer is bound to this activity's lifecycle.
     */
    override fun addObserver() {
        super.addObserver()
        mViewModel.progress.observe(this, {
            val elapsed = it
            // Resume is offered only past 10 s (10000 ms) and outside trial mode. Both buttons
            // return to playing: the positive one at the saved position, the negative one with
            // training reset.
            if (elapsed > CourseTrainActivityKt.save_threshold && !mViewModel.isTrialMode()) {
                showTextDialog(
                    DialogEnum.CONTINUED, 
                    ResumeAtPosition(this, elapsed),
                    RestartAfterResume(this)
                )
                // The saved position is in milliseconds and is tracked in seconds, so 25300 ms is
                // reported as 25.
                PageEvent.Builder()
                    .pageName("courseContinue").eventId("v_continue_91")
                    .addLongProperty("attribute", elapsed / 1000)
                    .build().apply(TrackUtil::trackEventData)
            } else {
                // Below the threshold, or in trial mode, no dialog is shown and only the ViewModel
                // timestamp is reset.
                resetTrainingState()
            }

        })

        mViewModel.lowBattery.observe(this, {
            if (it) {
                showLowBatteryToast()
            }
        })

        mViewModel.getHeartRateGuideLiveData().observe(this, {
            if (it) {
                showGuideToast(HeartRateHelper.getGuideHeartRate())
            }
        })
        
        // BLE events arrive as an action string plus a data string. Actions not listed here are
        // ignored.
        LiveEventBus.get("ble_connect", BleActionData::class.java).observe(this) {
            when (it.action) {
                "ble_action_player_toggle" -> {
                    XLogger.logWarn("CourseTrainActivity", "course train # BLE_ACTION_PLAYER_TOGGLE ${it.device} state:${stateMachine.getCurrState()}")
                    // The device button acts as a toggle. Playing or ready pauses, paused resumes,
                    // and complete goes back to ready. Dialog, error and network states ignore the
                    // button.
                    if(stateMachine.getCurrState() == coursePlayingState || stateMachine.getCurrState() == courseReadyState){
                        stateMachine.changeState(coursePausedState)
                    }else if(stateMachine.getCurrState() == coursePausedState){
                        stateMachine.changeState(coursePlayingState)
                    }else if(stateMachine.getCurrState() == courseCompleteState){
                        stateMachine.changeState(courseReadyState)
                    }
                }
                "ble_action_heart_rate" -> {
                    // The text payload is turned into an int. A positive debug_heart value in
                    // KvStore replaces the real reading. For example, with debug_heart set to 130,
                    // a band reading of 72 is handled as 130.
                    val quoter = it.data.trimOrDefault("0").toInt()
                    val quoterAfter = if ((KvStore.getInstance().getInt("debug_heart", 0)) > 0) {
                        KvStore.getInstance().getInt("debug_heart", 0)
                    } else {
                        quoter
                    }
                    // The value is shown only while the player is actually playing. The timer
                    // bookkeeping below runs whatever the player state.
                    val isPlaying = mBinding?.videoView?.currentState == GSYVideoView.CURRENT_STATE_PLAYING

                    if (isPlaying) {
                        stateMachine.handleMessage(CourseMessage(EnumCourseMessage.SHOW_HEART_RATE, quoterAfter))
                    }

                    // A reading of 40 or less starts the ViewModel's exception timer, and anything
                    // higher stops it. Every packet also stops the disconnect timer, because the
                    // band is evidently still sending.
                    if(quoterAfter <= 40){
                        mViewModel.startExceptionTimer()
                    }else{
                        mViewModel.stopExceptionTimer()
                    }
                    mViewModel.stopDisconnectTimer()
                    mViewModel.setHeartRateMeasuring(false)
                    XLogger.logWarn("CourseTrainActivity", "course train # BLE_ACTION_HEART_RATE ${it.data}")
                }

                "ble_action_connected" -> {
                    // On connection, device status 1 is recorded, the BLE manager switches to the
                    // lesson scene and playback resumes. The bars are hidden again before the
                    // connected notice is shown.
                    mViewModel.setDeviceStatus(1)
                    BleDeviceManager.switchScene("lesson")
                    stateMachine.changeState(coursePlayingState)
                    mViewModel.stopDisconnectTimer()
                    ImmersionBar.with(this)
                        .transparentStatusBar()
                        .transparentNavigationBar()
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init()
                    stateMachine.handleMessage(CourseMessage(EnumCourseMessage.SHOW_CONNECTED, 0))
                    XLogger.logWarn("CourseTrainActivity", "BLE_ACTION_CONNECTED")
                    showDebugDeviceInfo()
                }

                "ble_action_battery_level" -> {
                    XLogger.logWarn("CourseTrainActivity", "course train # BLE_ACTION_BATTERY_LEVEL  ${it.data}")
                    // The same battery value goes to the player overlay and to the ViewModel,
                    // which decides on the low-battery toast through lowBattery.
                    mBinding?.videoView?.setHeartDeviceValue(it.data.toInt())
                    mViewModel.updateBatteryLevel(it.data.toInt())
                }

                "ble_action_disconnect", "ble_action_bluetooth_off" -> {
                    // A lost connection and Bluetooth being switched off are handled the same way,
                    // by the ViewModel.
                    mViewModel.onDeviceDisconnected()
                    XLogger.logWarn("CourseTrainActivity", "BLE_ACTION_DISCONNECT")
                    showDebugDeviceInfo()

                }

                "ble_action_heart_rate_in_measuring" -> {
                    if (mBinding?.videoView?.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                        // -1 is sent in place of a reading while the band is still measuring.
                        stateMachine.handleMessage(CourseMessage(EnumCourseMessage.SHOW_HEART_RATE, -1))
                    }
                }
            }
        }

        mViewModel.getTrainedDurationLiveData().observe(this) {
            // Milliseconds are truncated to whole seconds, so 95999 ms becomes 95.
            val rate = (it / 1000).toInt()

            mBinding?.viaTrainCourseValidDuration?.setDuration(rate)
            validDurationSeconds = rate
        }

        mViewModel.getDeviceDisconnectLiveData().observe(this) {
            // In trial mode, disconnects and device exceptions raise no UI.
            if (it && !mViewModel.isTrialMode()) {
                stateMachine.handleMessage(CourseMessage(EnumCourseMessage.SHOW_DISCONNECT, 0))
            }
        }

        mViewModel.getDeviceExceptionLiveData().observe(this) {
            if (it && !mViewModel.isTrialMode()) {
                showExceptionState()
            }
        }

        // Finishes the activity once the ViewModel reports that its upload has succeeded.
        mViewModel.uploadState.observe(this) {
            if (it) {
                finishActivity()
            }
        }

        mViewModel.stageChanged.observe(this) {
            if (it) {
                mBinding?.apply {
                    // The current position is looked up as a stage in seconds. If there is no
                    // stage, or canSkip is null, the block exits without touching the view.
                    val rate = (videoView.currentPositionWhenPlaying / 1000).toInt()
                    val stageData = mViewModel.findStageAt(rate)
                    val canSkip = stageData?.canSkip ?: return@apply

                    if (!canSkip && courseIntroLl.visibility == View.VISIBLE) {
                        courseIntroLl.visibility = View.GONE
                    }
                }
            }
        }
        // When videoUrl is null, a toast is shown and finish is requested. The stage bars below
        // are still filled in if stages exist.
        mViewModel.getCourseTaskLiveData().observe(this) {
            if (it.videoUrl == null) {
                ToastUtil.makeToastRes(this@CourseTrainActivity.applicationContext, R.string.error_url_empty).show()
                finish()
            }
            val courseStageList = it.courseStageList ?: return@observe
            if (courseStageList.isEmpty()) return@observe
            mBinding?.apply {
                // Each stage's length is endTime minus startTime. For example, stages 0–120 and
                // 120–300 give [120, 180]. The same lengths go to the player and, paired with
                // stage names, to the segment seekbar.
                var stageDurations: ArrayList<Float> = ArrayList(courseStageList.size)
                courseStageList.forEach { stage ->
                    stageDurations.add((stage.endTime - stage.startTime).toFloat())
                }
                mBinding?.videoView?.setFloatArray(stageDurations.toFloatArray())

                val stages = ArrayList<SegmentData>(courseStageList.size)
                courseStageList.forEach { stageData ->
                    stages.add(SegmentData((stageData.endTime - stageData.startTime).toFloat(), stageData.courseStage))
                }
                mBinding?.viaCourseTextSegmentSeekbar?.setSegmentArray(stages.toTypedArray())
            }

        }
        mViewModel.getDeviceNotConnectEvent().observe(this) { show ->

            if (show) {
                // Opens the not-connected dialog with retry and continue actions, then records a
                // page event and a pop-up event.
                showTextDialog(
                    DialogEnum.DEVICE_NOT_CONNECTED, 
                    DeviceNotConnectedRetry(this),
                    DeviceNotConnectedContinue(this)
                )
                PageEvent.Builder().pageName("courseNoHrDevice").eventId("v_toast_88")
                    .addProperty("attribute", mViewModel.trackAttribute())
                    .build().apply {
                        TrackUtil.trackEventData(this)
                    }
                TrackUtil.trackEventMap("v_popUps_533", mutableMapOf("title" to "智能腕带未连接"))

            }
        }

        val buildType = DeviceInfo.buildType
        // Only in uat or debug builds, the player's bandwidth and resolution are refreshed
        // whenever the check LiveData fires true.
        if (buildType == "uat" || buildType == "debug") {
            mViewModel.getHeartRateCheckLiveData().observe(this) { refresh ->
                if (refresh) {
                    mBinding?.apply {
                        bandwidthInfo.text = videoView.currentBandwidth.toString()
                        resolutionInfo.text = "${videoView.curResolutionWidth} * ${videoView.curResolutionHeight}"
                    }
                }
            }
        }

    }


    override fun initView() {
        super.initView()
        // Status and navigation bars are made transparent and hidden for the full-screen player.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        mBinding?.apply {
            // The player view is set up for trial or training mode before any playback starts.
            if (mViewModel.isTrialMode()) {
                videoView.setupTrialMode()
            } else {
                videoView.setupTrainMode()
            }
        }

        startHeartRateAnimations()
        showDebugDeviceInfo()
        
        // 检查是否需要显示血压对话框
        if (shouldShowPropertyAlert()) {
            // The player listener and the ready state are deferred until the blood pressure dialog
            // is dismissed.
            bloodPressureDialog = BloodPressureDialog.create {
                fm = supportFragmentManager
                // 血压对话框关闭后，初始化播放器
                dismissCallback = InitPlayerAndReady(this@CourseTrainActivity)
            }
        } else {
            // 如果不需要显示血压对话框，直接初始化播放器
            initPlayer()
            stateMachine.changeState(courseReadyState)
        }
    }

    override fun setListener() {
        super.setListener()
        // The end button picks one of three exits. Training with no minimum finishes at once.
        // Training shorter than the minimum asks through the QUIT dialog. Otherwise the sport
        // summary is reported.
        mBinding?.controllerEnd?.setDebounceClick {

            if (mViewModel.minTrainingSeconds() <= 0) {
                finishActivity()
                return@setDebounceClick
            }

            // Compared in seconds. With a minimum of 300 and 120000 ms trained, 120 < 300 opens
            // the QUIT dialog.
            val duration = mViewModel.getTrainedDuration() / 1000

            if (duration < mViewModel.minTrainingSeconds()) {
                // In the QUIT dialog, the positive button continues, the negative button finishes
                // without a summary, and the sub action reports the summary. The dialog view is
                // tracked with the progress attribute.
                showTextDialog(DialogEnum.QUIT,
                    ExitContinue(this),
                    { finishActivity() },
                    ReportSummaryOnExit(this),
                    "", "", "",
                    "v_courseExit2_174", "courseExit2",
                    mutableMapOf("progressBar" to mViewModel.trackAttribute().toString()))
            } else {
                mViewModel.reportSportSummary(this, validDurationSeconds)
            }
        }
        mBinding?.controllerContinue?.setDebounceClick {
            // Resumes playback and tracks both the time spent paused and the continue click.
            stateMachine.changeState(coursePlayingState)
            val currentTime = System.currentTimeMillis()
            TrackUtil.trackLeave(
                "v_coursePause_172",
                "coursePause",
                currentTime,
                currentTime - pauseStartTime
            )
            TrackUtil.trackEvent("c_continue_85", "coursePause")
        }
        mBinding?.ivTrainClose?.setDebounceClick {
            finishActivity()
        }
        mBinding?.networkRefresh?.setDebounceClick {
            // Asks the current state to reload the video after a network failure.
            stateMachine.handleMessage(CourseMessage(EnumCourseMessage.VIDEO_RELOAD, 0))
        }
        mBinding?.tvClickBluetoothDevice?.setDebounceClick { connectHeartRateDevice() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1003 is the request code used by connectHeartRateDevice. Any result code, including
        // cancel, sends ON_CONNECT_DEVICE with 1, whereas the launch itself sent 0.
        if (requestCode == 1003) {
            stateMachine.handleMessage(CourseMessage(EnumCourseMessage.ON_CONNECT_DEVICE, 1))
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so the current state alone decides what Back does.
        stateMachine.handleMessage(CourseMessage(EnumCourseMessage.ON_BACK_PRESS, 0))
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop",true)
        super.onStop()
        // Runs after super.onStop. It pauses through the state machine, stops the speech of the
        // toast view and ends screenshot listening, which onResume restarts.
        stateMachine.handleMessage(CourseMessage(EnumCourseMessage.ON_VIDEO_PAUSE, 0))
        mBinding?.spanToastView?.stopSpeech()
        screenShotHelper?.stopListen()
        XLogger.logWarn("CourseTrainActivity", "onStop")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate",true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate. The network callback and the Bluetooth receiver are
        // paired with the unregister calls in onDestroy.
        registerNetworkConnect(this.application)
        val intentFilter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        registerReceiver(innerBleBroadcastReceiver, intentFilter)
        XLogger.logWarn("CourseTrainActivity", "onCreate")
        VideoCacheController.resumeAll()
        // The BLE manager stays in the lesson scene for this screen's lifetime. onDestroy switches
        // it back to daily.
        BleDeviceManager.switchScene("lesson")
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterNetworkConnect()
        unregisterReceiver(innerBleBroadcastReceiver)
        // Tracking release and stopping the video cache happen only when shouldFinishOnDestroy is
        // true. The other cleanup below always runs.
        if (shouldFinishOnDestroy) {
            AppTrackHelper.instance().release()
            VideoCacheController.stopAll()
        }
        mBinding?.spanToastView?.cancelTimer()
        
        // 清理血压对话框
        try {
            // Any exception from dismissing is logged and swallowed, so the remaining teardown
            // still runs.
            bloodPressureDialog?.dismiss()
        } catch (e: Exception) {
            XLogger.logWarn("CourseTrainActivity", "dismissDialog#Exception${e.message}")
        }
        bloodPressureDialog = null
        
        BleDeviceManager.switchScene("daily")
        XLogger.logWarn("CourseTrainActivity","CourseTrainActivity#onDestroy")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the flow id, the effective duration (only if the LiveData holds a value) and the
        // total trained duration, all in milliseconds.
        outState.putString("flowId", mViewModel.getFlowId())
        mViewModel.getTrainedDurationLiveData().value?.let {
            outState.putLong("validDuration", it)
        }
        outState.putLong("trainingDuration", mViewModel.getTrainedDuration())
        XLogger.logWarn("CourseTrainActivity",
            "onSaveInstanceState flowId == ${mViewModel.getFlowId()} " +
                    "trainingDuration == ${mViewModel.getTrainedDuration()}")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        (savedInstanceState.getString("flowId"))?.let {
            mViewModel.setFlowId(it)
        }
        mViewModel.setTrainedDuration(savedInstanceState.getLong("trainingDuration"))
        mViewModel.getTrainedDurationLiveData().value = savedInstanceState.getLong("validDuration")
        XLogger.logWarn("CourseTrainActivity",
            "onRestoreInstanceState flowId == ${mViewModel.getFlowId()} " +
                    "trainingDuration == ${mViewModel.getTrainedDuration()}")
    }

    override fun onPause() {
        // The trace begin and end calls bracket super so that only the framework work is measured.
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart",true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart",true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }


    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        mBinding?.spanToastView?.startSpeech()
        // Both resume messages go to the current state, which decides whether playback or
        // mirroring actually restarts.
        stateMachine.handleMessage(CourseMessage(EnumCourseMessage.ON_VIDEO_RESUME, 0))
        stateMachine.handleMessage(CourseMessage(EnumCourseMessage.ON_MIRROR_RESUME, 0))
        // The helper is created only once and then reused.
        val screenShotHelper = screenShotHelper ?: ScreenShotHelper(this)
        this.screenShotHelper = screenShotHelper
        screenShotHelper.startListen()
        XLogger.logWarn("CourseTrainActivity", "onResume")
        LaunchManager.onTracePage(this, "page_onResume",false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    /**
     * 重置训练状态的方法
     */
    private fun resetTrainingState() {
        // Only the ViewModel timestamp is reset. The player position and the stage UI are left as
        // they are.
        mViewModel.resetTimestamp()
    }
    
    /**
     * 重新连接设备的方法
     */
    private fun reconnectDevice() {
        // 检查设备连接状态
        if (BleDeviceManager.status != BleStatus.CONNECTED) {
            // 如果设备未连接，发送重连事件
            stateMachine.handleMessage(CourseMessage(EnumCourseMessage.RE_CONNECT, 0))
        } else {
            // 如果设备已连接，重置状态机到播放状态
            stateMachine.changeState(coursePlayingState)
        }
    }

    /**
     * 保存播放进度的方法
     */
    private fun savePlaybackProgress() {
        // 获取当前播放位置
        mBinding?.videoView?.let { player ->
            val currentPosition = player.currentPositionWhenPlaying
            // Both values are in milliseconds, matching save_threshold.
            val totalDuration = player.duration
            
            // Nothing is saved while the player reports isSwitchEnabled.
            if (!player.isSwitchEnabled) {
                // Positions near either end save 0, so the course restarts from the beginning.
                // With a 600000 ms video, 5000 saves 0, 595000 (≥ 590000) saves 0, and 300000 is
                // saved as is.
                if (currentPosition < CourseTrainActivityKt.save_threshold || currentPosition >= totalDuration - CourseTrainActivityKt.save_threshold) {
                    // 如果播放时间小于10秒或接近结束，保存为0毫秒
                    mViewModel.saveProgress(0L, mViewModel.getCourseId(), mViewModel.getCourseName())
                } else {
                    // 保存实际播放进度
                    mViewModel.saveProgress(currentPosition, mViewModel.getCourseId(), mViewModel.getCourseName())
                }
            }
        }
    }
    
    /**
     * 显示异常状态的方法
     */
    private fun showExceptionState() {
        // Routed through the state machine so that the current state chooses how to present the
        // device exception.
        stateMachine.handleMessage(CourseMessage(EnumCourseMessage.SHOW_EXCEPTION, 0))
    }
    
    /**
     * 显示调试设备信息的方法
     * 仅在uat和debug环境下生效
     */
    private fun showDebugDeviceInfo() {
        // Only uat and debug builds show this panel. It is called from initView and on every
        // connect or disconnect event.
        val buildType = DeviceInfo.buildType
        // 仅在uat和debug环境下显示调试信息
        if (buildType != "uat" && buildType != "debug") {
            return
        }
        
        val sb = StringBuilder()
        
        // 添加蓝牙设备信息
        val deviceInfo = KvStore.getInstance().getString("connected_device_debug", "").trimOrDefault("未连接")
        sb.append(deviceInfo)
        
        // 显示测试工具
        mBinding?.apply {
            debugInfo.visibility = View.VISIBLE
            this.deviceInfo.text = sb.toString()
        }
    }


    /**
     * 显示心率提示消息的方法
     */
    private fun showGuideToast(rate: Int) {
        // 使用mBinding来访问视图元素
        mBinding?.apply {
            // The toast is shown before the video pauses. Its end callback calls resumeVideo, so
            // playback restarts only once the spoken guide has finished.
            spanToastView
                .setContent(R.string.heart_rate_toast, rate)
                .setZoomRange(R.color.color_316CF5, 40f, -9, -6)
                .setColorRange(R.color.color_316CF5, -6, -3)
                .setTtsEnabled(true)
                .show {
                    resumeVideo()
                }
            videoView.onVideoPause()
        }
        // The state machine is told about the pause, because onVideoPause alone goes around it.
        stateMachine.handleMessage(CourseMessage(EnumCourseMessage.ON_VIDEO_PAUSE, 0))
    }

    
    /**
     * 显示低电量提示消息的方法
     */
    private fun showLowBatteryToast() {
        // A long toast with a custom layout, followed by a tracked event.
        ToastUtil.makeToast(applicationContext, R.layout.toast_layout_low_battery, Toast.LENGTH_LONG).show()
        
        // 埋点
        PageEvent.Builder()
            .pageName("lowBatteryWindow").eventId("v_toast_87")
            .addProperty("attribute", mViewModel.trackAttribute())
            .build().apply {
                TrackUtil.trackEventData(this)
            }
    }

    /**
     * 初始化视频播放器的方法
     */
    private fun initPlayer() {
        // 使用mBinding来访问视图元素
        mBinding?.videoView?.mViaVideoPlayerListener = object :
            TrainVideoPlayer.PlayerEventListener {
            // The player reports progress as a percentage. position = progress × duration / 100 in
            // milliseconds, so 25 on a 600000 ms video gives 150000.
            override fun onProgressChanged(progress: Int, duration: Long) {
                val position = progress * duration / 100
                XLogger.logWarn(
                    "CourseTrainActivity",
                    "ViaVideoPlayerListener onProgress  progress == $progress  position == $position  duration == $duration"
                )

                // The stage is updated first, then the seekbar, then the saved resume point and
                // finally the ViewModel's play-progress bookkeeping. This happens on every tick.
                mViewModel.updateCurrentStage(position)

                mBinding?.viaCourseTextSegmentSeekbar?.setProgress(progress.toFloat())
                savePlaybackProgress()
                mViewModel.onPlayProgress(position)
            }

            override fun onBuffering() {}

            override fun onPause() {
                // A pause from the player's own controls also enters the paused state and is
                // tracked.
                stateMachine.changeState(coursePausedState)
                PageEvent.Builder()
                    .pageName("coursePlay").eventId("c_pause_84")
                    .addProperty("attribute", mViewModel.trackAttribute())
                    .build().apply {
                        TrackUtil.trackEventData(this)
                    }
            }

            override fun onPreparing() {
                // The duration is recorded before PLAYING_SHOW, falling back to 0 when the binding
                // is gone.
                mViewModel.setVideoDuration(mBinding?.videoView?.duration ?: 0L)
                mBinding?.viaTrainCourseValidDuration?.show()
                mBinding?.viaCourseTextSegmentSeekbar?.show()
                stateMachine.handleMessage(CourseMessage(EnumCourseMessage.PLAYING_SHOW, 0))
            }

            override fun onPlaying() {
                XLogger.logWarn("CourseTrainActivity", "ViaVideoPlayerListener onPlay")
                // Each play start is tracked with the connection state and the course id and name.
                stateMachine.handleMessage(CourseMessage(EnumCourseMessage.VIDEO_PLAY, 0))
                TrackUtil.trackEventMap(
                    "c_videoPlay_524",
                    mapOf(
                        "if_connect_device" to (BleDeviceManager.status == BleStatus.CONNECTED),
                        "video_id" to mViewModel.getCourseId(),
                        "video_name" to mViewModel.getCourseName()
                    )
                )
            }

            override fun onClear() {
                // Hides the progress widgets and lets the current state react to the player
                // clearing.
                mBinding?.viaTrainCourseValidDuration?.hide()
                mBinding?.viaCourseTextSegmentSeekbar?.hide()
                stateMachine.handleMessage(CourseMessage(EnumCourseMessage.CLEAR, 0))


            }

            override fun onSeekStart() {
                XLogger.logWarn("CourseTrainActivity", "ViaVideoPlayerListener onStopTrack")
                // The position is saved before a seek starts, so the pre-seek point survives if
                // the seek fails.
                savePlaybackProgress()
            }

            override fun onComplete() {
                XLogger.logWarn("CourseTrainActivity", "ViaVideoPlayerListener completion")
                // Progress is reset to 0 on completion, so a later start is not offered the resume
                // dialog.
                mViewModel.saveProgress(0L, mViewModel.getCourseId(), mViewModel.getCourseName())
                stateMachine.changeState(courseCompleteState)
                TrackUtil.trackEventMap(
                    "c_videoQuit_525",
                    mapOf(
                        "if_connect_device" to (BleDeviceManager.status == BleStatus.CONNECTED),
                        "video_id" to mViewModel.getCourseId(),
                        "video_name" to mViewModel.getCourseName(),
                        "video_play_duration" to (mViewModel.getTrainedDuration() / 1000),
                        "effective_practice_duration" to ((mViewModel.getTrainedDurationLiveData().value ?: 0L) / 1000),
                        "end_reason" to "视频播放完成"
                    )
                )
            }

            override fun onError() {
                XLogger.logWarn(
                    "CourseTrainActivity",
                    "ViaVideoPlayerListener onError == ${stateMachine.getCurrState()}"
                )
                // Playback errors are split by connectivity. With no network the activity waits in
                // courseLoadingState. Otherwise it shows courseErrorState.
                if (!NetworkStatus.isNetworkConnected()) {
                    stateMachine.changeState(courseLoadingState)
                } else {
                    stateMachine.changeState(courseErrorState)
                }
            }
        }
    }

    private fun registerNetworkConnect(application: Application) {
        mNetworkConnectManager =
             application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both callbacks switch to the UI thread before touching the state machine.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                runOnUiThread {
                    stateMachine.handleMessage(CourseMessage(EnumCourseMessage.NETWORK_RESUME, 0))
                }
            }
            override fun onLost(network: Network) {
                super.onLost(network)
                runOnUiThread {
                    stateMachine.handleMessage(CourseMessage(EnumCourseMessage.NETWORK_LOST, 0))
                }
            }
        }
        // An unmodified NetworkRequest.Builder is used, so the default request capabilities apply.
        val networkRequest = NetworkRequest.Builder().build()
        networkCallback?.let {
            mNetworkConnectManager.registerNetworkCallback(networkRequest, it)
        }

    }

    private fun unRegisterNetworkConnect() {
        // Only removes a registered callback. Clearing the field afterwards makes a repeat call do
        // nothing.
        networkCallback?.let {
            mNetworkConnectManager.unregisterNetworkCallback(it)
        }
        networkCallback = null
    }

    private fun connectHeartRateDevice(){
        // The state is told before launching, with 0, and onActivityResult sends 1 on return. 1003
        // must match the check in onActivityResult.
        stateMachine.handleMessage(CourseMessage(EnumCourseMessage.ON_CONNECT_DEVICE, 0))
        val bundle = Bundle()
        bundle.putByte("type", ConnectHeartRatePatchViewModelKt.TYPE_COURSE)
        ConnectHeartRatePatchActivity.launch(this, bundle, 1003)
    }
    
    /**
     * 判断是否需要显示血压对话框
     */
    private fun shouldShowPropertyAlert(): Boolean {
        // Only the stored values 0, 1 and 2 trigger the dialog. An unset key reads as -1 and skips
        // it.
        val propertyAlertValue = KvStore.getInstance().getInt("course_property_alert_dialog", -1)
        return propertyAlertValue == 0 || propertyAlertValue == 1 || propertyAlertValue == 2
    }


    private fun resumeVideo() {
        // Resumes the player view first, then tells the state machine, mirroring the pause order
        // in showGuideToast.
        mBinding?.videoView?.onVideoResume()
        stateMachine.handleMessage(CourseMessage(EnumCourseMessage.ON_VIDEO_RESUME, 0))
    }

    /**
     * 结束Activity的方法
     */
    fun finishActivity() {
        finish()
    }

    private fun startHeartRateAnimations() {
        // The heart animation starts immediately. The pause and warning animations are only loaded
        // for later use.
        val heartAnimation = AnimationUtils.loadAnimation(this, R.anim.training_heart_rate)
        mBinding?.heartRateView?.mHeartRateImageView?.startAnimation(heartAnimation)
        pauseAnimation = AnimationUtils.loadAnimation(this,R.anim.training_pause_scale_animation)
        warningBgAnimation = AnimationUtils.loadAnimation(this,R.anim.warning_heart_bg_anim)
    }

    fun updateCourseStage(){
        mBinding?.apply {
            // The current position in whole seconds picks the current stage. getNextStage gives
            // the stage to jump to, and null means nothing happens.
            val seconds = (videoView.currentPositionWhenPlaying / 1000).toInt()
            val stageData = mViewModel.findStageAt(seconds)
            val targetStage = mViewModel.getNextStage(stageData)

            if (targetStage != null) {
                // Stage times are in seconds, so a stage starting at 120 seeks to 120000 ms.
                videoView.seekToPosition(targetStage.startTime * 1000L)
                viaCourseTextSegmentSeekbar.setPosition(targetStage.startTime.toFloat())

                val targetString = "已进入 ${targetStage.courseStage} 环节"
                val target = targetStage.courseStage

                // The stage name is searched for case-insensitively in the composed text. If it is
                // found, only that span is colored. If not, the text view keeps its old content.
                val index = targetString.indexOf(
                    target,
                    startIndex = 0,
                    ignoreCase = true
                )
                if (index != -1) {
                    val blueSpan = ForegroundColorSpan(Color.parseColor("#FFFFFFFF"))
                    val builder = SpannableStringBuilder(targetString)
                    builder.setSpan(
                        blueSpan,
                        index,
                        index + target.lengthOrZero(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    mBinding?.tvEnterDone?.text = builder
                }
                // Runs only when a next stage exists, sliding out the intro and sliding in the
                // entered-stage tip.
                updateSlideAnimations()
            }
        }
    }

    /**
     * 更新滑动动画
     */
    private fun updateSlideAnimations() {
        // The old animator's listeners are removed before cancelling. Otherwise its onAnimationEnd
        // would still fire and hide courseIntroLl while the new animation is running.
        hideAnimator?.apply {
            removeAllListeners()
            removeAllUpdateListeners()
            if (isRunning) {
                cancel()
            }
        }
        hideAnimator = null

        // courseIntroLl slides from 0 to -400 px over 300 ms and is set to GONE when the slide
        // ends.
        hideAnimator = ObjectAnimator.ofFloat(mBinding?.courseIntroLl,
            "translationX", 0f, -400f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                        mBinding?.courseIntroLl?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            duration = 300
            start()
        }

        // The tip is made visible before its slide-in, so the animation starts on-screen state
        // from -400 px.
        mBinding?.enterDoneLl?.visibility = View.VISIBLE

         // Same teardown as hideAnimator, so a stale end callback can't schedule a second hide of
         // enterDoneLl.
         showAnimator?.apply {
            removeAllListeners()
            removeAllUpdateListeners()
            if (isRunning) {
                cancel()
            }
        }
        showAnimator = null

        showAnimator = ObjectAnimator.ofFloat(mBinding?.enterDoneLl,
            "translationX", -400f, 0f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // After the 300 ms slide-in, the tip stays for 3000 ms before becoming
                    // INVISIBLE, which keeps its layout space.
                    mBinding?.enterDoneLl?.let { tip ->
                        tip.postDelayed({
                            tip.visibility = View.INVISIBLE
                        }, 3000)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            duration = 300
            start()
        }
    }

    /**
     * 显示蓝牙连接界面的方法
     */
    fun showBluetoothConnectView(activity: Activity, manager: FragmentManager) {
        // Each call creates a new view and overwrites the field. dismissBluetoothConnectView can
        // close only the latest one.
        bluetoothConnectView = BluetoothConnectView.create(null)
        bluetoothConnectView?.show(activity, manager)
    }

    /**
     * 显示设备断开连接弹窗的方法
     */
    fun showDeviceDisconnectDialog() {
        // The positive button reconnects, or resumes if the band is already connected. The
        // negative button reports the summary. The sub action returns to playing. Both button
        // labels are passed explicitly.
        showTextDialog(DialogEnum.DEVICE_NO_SIGNAL,
            {
                reconnectDevice()
                TrackUtil.trackEvent("c_reTrain_103", "BluetoothDisconnected2")
            },
            {
                mViewModel.reportSportSummary(this, validDurationSeconds)
                TrackUtil.trackEvent("c_enterSummary_101", "BluetoothDisconnected1")
            },
            { stateMachine.changeState(coursePlayingState) },
            resources.getString(R.string.re_connect),
            resources.getString(R.string.quit_training)
        )
        PageEvent.Builder()
            .pageName("BluetoothDisconnected2").eventId("v_bluetoooth2_102")
            .addProperty("attribute", mViewModel.trackAttribute())
            .build().apply {
                TrackUtil.trackEventData(this)
            }
    }
    
    /**
     * 关闭蓝牙连接View弹窗
     */
    fun dismissBluetoothConnectView() {
        // 如果蓝牙连接弹窗存在，则关闭
        bluetoothConnectView?.let {
            // Dismisses only a view that is still showing, so repeated calls from showTextDialog
            // are harmless.
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * 显示心率处理的方法
     * 处理心率数据，更新UI并检查心率是否超出阈值
     */
    fun handleHeartRate(heartRateValue: Int) {
        // The warning background is cleared before each reading, so it shows only for high zones.
        mBinding?.heartRateView?.visibility = View.VISIBLE
        mBinding?.highHeartRateBg?.visibility = View.INVISIBLE
        mBinding?.highHeartRateBg?.clearAnimation()
        mBinding?.heartRateView?.setHeartRate(heartRateValue)
        var params: ConstraintLayout.LayoutParams? = null
        try {
            // If the cast fails, params stays null. The zone anchor is then left as it is, but the
            // height and the reading still update.
            params = mBinding?.heartRateView?.layoutParams as ConstraintLayout.LayoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var height: Int

        // Zones are high (above heartRateHighThreshold), low (below heartRateLowThreshold) or
        // medium. With thresholds 150 and 90, 160 is high, 80 is low and 120 is medium. A missing
        // view yields MAX_VALUE and MIN_VALUE, so it counts as medium.
        if (heartRateValue > (mBinding?.heartRateView?.heartRateHighThreshold ?: Int.MAX_VALUE)) {
            mViewModel.setHeartRateEffective(true)
            mBinding?.highHeartRateBg?.visibility = View.VISIBLE
            mBinding?.highHeartRateBg?.startAnimation(warningBgAnimation)
            params?.topToTop = R.id.heart_state_high
            height = mBinding?.heartStateHigh?.height ?: 0
            
            // canShowHighWarning is cleared before the warning, so it shows once until the
            // ViewModel sets the flag again.
            if (mViewModel.canShowHighWarning) {
                mViewModel.canShowHighWarning = false
                showHeartRateWarning(heartRateValue)
            }
        } else if (heartRateValue < (mBinding?.heartRateView?.heartRateLowThreshold ?: Int.MIN_VALUE)) {
            params?.topToTop = R.id.heart_state_low
            height = mBinding?.heartStateLow?.height ?: 0
            // Only the low zone marks the heart rate as not effective.
            mViewModel.setHeartRateEffective(false)
        } else {
            params?.topToTop = R.id.heart_state_medium
            height = mBinding?.heartStateMedium?.height ?: 0
            mViewModel.setHeartRateEffective(true)
        }

        mBinding?.heartRateView?.updateHeartRate(heartRateValue, height)

        // Only positive readings are recorded. 0 and the -1 measuring marker are shown but not
        // stored.
        if (heartRateValue > 0) {
            mViewModel.recordHeartRate(heartRateValue)
        }
    }

    /**
     * 显示心率警告的方法
     */
    private fun showHeartRateWarning(rate: Int) {
        val maxWarningStr = HeartRateHelper.getMaxHeartRate()
        mBinding?.spanToastView?.let { warningToast ->
            warningToast
                .setContent(R.string.heart_rate_warning_toast, maxWarningStr)
                .setZoomRange(R.color.color_FF002B, 40f, -3 - maxWarningStr.toString().length, -3)
                .setColorRange(R.color.color_FF002B, -3, 0)
                .setTtsEnabled(false)
                .show()
        }
        PageEvent.Builder()
            .pageName("coursePlay").eventId("v_highHr_82")
            .addProperty("HR", rate)
            .build().apply {
                TrackUtil.trackEventData(this)
            }
    }

    /**
     * 显示文本对话框的方法
     * 用于显示各种类型的对话框
     */
    fun showTextDialog(
        enum: DialogEnum,
        positive: () -> Unit,
        negative: () -> Unit,
        subClick: () -> Unit = {},
        positiveActionText: String = "",
        negativeActionText: String = "",
        subActionText: String = "",
        eventId: String = "",
        eventPageName: String = "",
        extraProperty: MutableMap<String, String> = mutableMapOf()
    ) {
        // The Bluetooth view is closed, courseDialogState is entered and any previous dialog is
        // dismissed before the new one is built. At most one dialog from here is open at a time.
        dismissBluetoothConnectView()
        stateMachine.changeState(courseDialogState)
        dialog?.dismiss()

        dialog = ViaDialogWithTrack.show {
            fragmentManager = supportFragmentManager
            dialogOrientation = 2
            title = (
                when (enum) {
                    DialogEnum.DEVICE_NOT_CONNECTED -> getString(R.string.dialog_not_connected_title)
                    DialogEnum.DEVICE_NO_SIGNAL -> getString(R.string.dialog_no_signal_title)
                    DialogEnum.CONTINUED -> getString(R.string.dialog_continue_title)
                    DialogEnum.NOT_TRAINING -> getString(R.string.dialog_not_training_title)
                    DialogEnum.QUIT -> getString(R.string.dialog_enter_summary_title)
                    DialogEnum.DEVICE_EXCEPTION -> getString(R.string.dialog_device_exception_title)
                }
            )
            content = (
                when (enum) {
                    DialogEnum.DEVICE_NOT_CONNECTED -> getString(R.string.dialog_not_connected_content)
                    DialogEnum.DEVICE_NO_SIGNAL -> getString(R.string.dialog_no_signal_content)
                    DialogEnum.CONTINUED -> getString(R.string.dialog_continue_content)
                    DialogEnum.NOT_TRAINING -> getString(R.string.dialog_not_training_content)
                    DialogEnum.QUIT -> getString(R.string.dialog_enter_summary_content)
                    DialogEnum.DEVICE_EXCEPTION -> getString(R.string.dialog_device_exception_content)
                }
            )
            // Empty override texts fall back to per-enum defaults. DEVICE_EXCEPTION has no default
            // negative text, and only DEVICE_NO_SIGNAL has a default sub text.
            positiveText = (positiveActionText.ifEmpty {
                when (enum) {
                    DialogEnum.DEVICE_NOT_CONNECTED -> getString(R.string.device_connect)
                    DialogEnum.DEVICE_NO_SIGNAL -> getString(R.string.re_connect)
                    DialogEnum.CONTINUED -> getString(R.string.recover_last_training)
                    DialogEnum.NOT_TRAINING -> getString(R.string.training_now)
                    DialogEnum.QUIT -> getString(R.string.continue_training)
                    DialogEnum.DEVICE_EXCEPTION -> getString(R.string.continue_test)
                }
            })
            negativeText = (negativeActionText.ifEmpty {
                when (enum) {
                    DialogEnum.DEVICE_NOT_CONNECTED -> getString(R.string.continue_watching)
                    DialogEnum.DEVICE_NO_SIGNAL -> getString(R.string.quit_training)
                    DialogEnum.CONTINUED -> getString(R.string.restart)
                    DialogEnum.NOT_TRAINING -> getString(R.string.training_ended)
                    DialogEnum.QUIT -> getString(R.string.quit_training)
                    DialogEnum.DEVICE_EXCEPTION -> ""
                }
            })
            subText = (subActionText.ifEmpty {
                if (enum == DialogEnum.DEVICE_NO_SIGNAL) getString(R.string.dialog_no_signal_subtext) else ""
            })
            // With cancelable false, only the buttons close the dialog, so one of the three
            // callbacks always decides the next state.
            cancelable = false

            // Button presses go through TextDialogCallback with all three actions. The event
            // fields carry the optional tracking id, page name and extra properties.
            listener = TextDialogCallback(negative, this@CourseTrainActivity, positive, subClick)
            eventCategory = eventId
            eventName = eventPageName
            extras = extraProperty
        }

    }

    companion object {
        /**
         * Internal static entry points that let other classes in this module call these private
         * methods on a given activity.
         */
        internal fun connectHeartRateDeviceStatic(activity: CourseTrainActivity) = activity.connectHeartRateDevice()

        internal fun initPlayerStatic(activity: CourseTrainActivity) = activity.initPlayer()

        internal fun resetTrainingStateStatic(activity: CourseTrainActivity) = activity.resetTrainingState()
    }


}
