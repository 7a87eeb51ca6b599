/*
 * Runs a timed test stage in landscape: a video player drives progress, a heart-rate stage value
 * from the view model switches the on-screen controls, and band events from an event bus feed
 * heart rates and start or stop timers for disconnects, low readings and interrupted effort. All
 * flow changes go through the StateMachine in `dispatcher`, whose states are fields; player
 * callbacks, lifecycle hooks, a network callback and dialog buttons either change its state
 * directly or post a TestMessage to it. Each dialog first moves the machine into the dialog state,
 * and its buttons either return it to the playing state or finish the activity. When a stored
 * setting enables the blood-pressure dialog, the player is wired up and the ticker started only
 * after that dialog is dismissed. On destroy it unregisters the network callback, records leaving
 * the heart-rate page and switches the band scene back to "daily".
 */
package com.melranor.train.test.ui

import app.analytics.TrackUtil
import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import callback.ToggleListener
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.onSafeClick as setSafeClickListener
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.util.AppUtil
import com.melranor.base.util.KvStore
import com.melranor.base.util.NetworkStatus
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.train.R
import com.melranor.train.base.BaseMvvmLandscapeActivity
import com.melranor.train.databinding.TrainActivityTestStageBinding
import com.melranor.train.test.state.test.message.EnumTestMessage
import com.melranor.train.test.viewmodel.TestStageViewModel
import com.melranor.train.test.widget.CourseStopDialog
import com.melranor.train.view.BluetoothConnectView
import com.melranor.train.view.TrainVideoPlayer
import com.melranor.train.widget.BloodPressureDialog
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import event.PageEvent
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import log2.XLogger
import com.melranor.train.test.state.test.message.TestMessage
import com.melranor.train.test.state.test.TestCompleteState
import app.train.state.PlayingState
import app.train.state.ReadyState
import com.melranor.train.test.state.test.TestDialogState
import com.melranor.train.test.state.test.TestLoadErrorState
import com.melranor.train.test.state.test.TestNetworkInvalidState
import com.melranor.train.test.state.test.TestPauseState
import com.melranor.base.fsm.StateMachine
import app.player.manager.AppTrackHelper

class TestStageActivity : BaseMvvmLandscapeActivity<TrainActivityTestStageBinding, TestStageViewModel>() {
    private val tag = "TestStageActivity"
    /**
     * Loaded in initView; stages 2 and 3 start it, so it must be loaded before such a stage value
     * reaches the observer, or the lateinit access throws.
     */
    private lateinit var heartRateAnimation: Animation

    /**
     * 异常次数
     */
    private var exceptionCount = 0

    /**
     * Holds only the most recent ViaDialog; each show overwrites it, and the disconnect dialog
     * dismisses it before showing itself.
     */
    var currentDialog: ViaDialog? = null
        private set

    /**
     * Kept so the disconnect dialog can close an open exit dialog before showing its own.
     */
    private var courseStopDialog: CourseStopDialog? = null

    /**
     * Set in onStop; onResume shows the disconnect dialog only when this is true and the band is
     * unconnected, so the first resume never triggers it.
     */
    private var stopped = false

    /**
     * False between onPause and onResume; heart readings reach the state machine only while this
     * is true, though the on-screen value still updates.
     */
    private var resumed = true

    /**
     * 说明页开始时间
     */
    private var explainStartTime = 0L

    /**
     * 播放页开始时间
     */
    private var playStartTime = 0L

    /**
     * 心率页开始时间
     */
    private var heartStartTime = 0L


    /**
     * `create` may return null here, in which case nothing is shown and dismissBluetoothView does
     * nothing.
     */
    private var bluetoothConnectView: BluetoothConnectView? = null

    /**
     * On connect, it switches the band to the "lesson" scene, resumes the playing state, cancels
     * the disconnect timer and hides the system bars again. On failure, it shows the disconnect
     * dialog again, so the user can retry or exit.
     */
    private val bluetoothConnectCallback = object : ToggleListener {
        override fun onToggled(enabled: Boolean) {
            if (enabled) {
                BleDeviceManager.switchScene("lesson")
                dispatcher.changeState(restState)
                mViewModel.endDisconnectTimer()
                ImmersionBar.with(this@TestStageActivity).transparentStatusBar().transparentNavigationBar().hideBar(BarHide.FLAG_HIDE_BAR).init()
            } else {
                showDeviceDisconnectDialog()
            }
        }
    }

    /**
     * Keeps the view so dismissBluetoothView and the disconnect dialog can close it later.
     */
    fun showBluetoothConnect(activity: Activity, manager: FragmentManager) {
        val view = BluetoothConnectView.create(bluetoothConnectCallback)
        bluetoothConnectView = view
        view?.show(activity, manager)
    }

    private fun initPlayer() {
        // Player events drive the state machine: playing resumes the playing state, completion
        // opens the result page and errors choose between the offline and load-error states.
        mBinding?.videoView?.mViaVideoPlayerListener = (object : TrainVideoPlayer.PlayerEventListener {
            override fun onProgressChanged(progress: Int, duration: Long) {
                // Progress is a percentage of duration, and Int times Long is computed as Long: 50
                // of 330000 ms gives 165000 ms.
                val position = progress * duration / 100
                XLogger.logWarn(
                    tag,
                    "ViaVideoPlayerListener onProgress  progress == $progress  position == $position  duration == $duration"
                )
                mViewModel.setElapsedMillis(position)
            }

            override fun onBuffering() {
                XLogger.logWarn(tag, "ViaVideoPlayerListener onClickPlayState")
            }

            override fun onPreparing() {
            }

            override fun onPause() {
                XLogger.logWarn(tag, "ViaVideoPlayerListener onPlayShow")
            }

            override fun onPlaying() {
                XLogger.logWarn(tag, "ViaVideoPlayerListener onPlay")
                // Runs on every start or resume of playback, so leaving a pause or dialog state
                // can also happen through the player.
                dispatcher.changeState(restState)
            }

            override fun onClear() {
                XLogger.logWarn(tag, "ViaVideoPlayerListener onClear")
            }

            override fun onSeekStart() {
                XLogger.logWarn(tag, "ViaVideoPlayerListener onStopTrack")
            }

            // Moves to the completion state before finishing, then passes both heart-data lists
            // and pageFrom to the result page.
            override fun onComplete() {
                XLogger.logWarn(tag, "ViaVideoPlayerListener completion!")
                dispatcher.changeState(completionState)
                val bundle = Bundle()
                with(mViewModel) {
                    bundle.apply {
                        putSerializable("step_stage_heart", getTestDataList() as Serializable)
                        putSerializable("measure_stage_heart", getMeasureDataList() as Serializable)
                        putInt("test_result_page_from", pageFrom)
                    }
                }
                BaseMvvmActivity.start(
                    this@TestStageActivity,
                    TestResultActivity::class.java,
                    bundle
                )
                finishActivity()
            }

            override fun onError() {
                XLogger.logWarn(tag, "ViaVideoPlayerListener onError")
                // With no connection, it goes to the offline state; otherwise the error counts as
                // a load failure.
                if (!NetworkStatus.isNetworkConnected()) {
                    dispatcher.changeState(offlineState)
                } else {
                    dispatcher.changeState(disconnectState)
                }
            }
        })

        // Enters the ready state only after the listener is attached, so early player events have
        // a state machine to act on.
        dispatcher.changeState(initState)

        // Each tick posts FLOW_NUM. flowOn moves only the upstream to IO, while onEach runs in
        // viewModelScope on the main thread, and the ticker lives as long as the view model.
        val f = mViewModel.tickerFlow(1000L, 0L)
        f.flowOn(Dispatchers.IO).onEach {
            dispatcher.handleMessage(TestMessage(EnumTestMessage.FLOW_NUM, ""))
        }.launchIn(mViewModel.viewModelScope)
    }

    override fun addObserver() {
        mViewModel.getHeartRateStage().observe(this) {
            // Stage 1 shows the start and skip buttons and starts explain-page tracking. Stages 2
            // and 3 show the heart panel and each close the previous page's tracking. Any other
            // value, including 0 or null, hides all three.
            when (it) {
                1 -> {
                    mBinding?.apply {
                        ivPlayState.visibility = View.VISIBLE
                        ivPlayState.setImageResource(R.drawable.train_start_icon)
                        ivSkip.visibility = View.VISIBLE
                        clHeart.visibility = View.INVISIBLE
                    }
                    explainStartTime = System.currentTimeMillis()
                    TrackUtil.trackEnter("v_steptestExplain_160", "steptestExplain", explainStartTime)
                }
                2 -> {
                    mBinding?.apply {
                        ivPlayState.visibility = View.GONE
                        ivSkip.visibility = View.GONE
                        clHeart.visibility = View.VISIBLE
                        ivHeart.startAnimation(heartRateAnimation)
                    }
                    playStartTime = System.currentTimeMillis()
                    TrackUtil.trackEnter("v_steptestPlayer_161", "steptestPlayer", playStartTime)
                    // Explain entered at 1000 and play at 61000 reports a 60000 ms stay.
                    TrackUtil.trackLeave("v_steptestExplain_160", "steptestExplain", playStartTime, playStartTime - explainStartTime)
                }

                3 -> {
                    mBinding?.apply {
                        ivPlayState.visibility = View.GONE
                        ivSkip.visibility = View.GONE
                        clHeart.visibility = View.VISIBLE
                        ivHeart.startAnimation(heartRateAnimation)
                    }
                    heartStartTime = System.currentTimeMillis()
                    TrackUtil.trackEnter("v_steptestHr_166", "steptestHr", heartStartTime)
                    TrackUtil.trackLeave("v_steptestPlayer_161", "steptestPlayer", heartStartTime, heartStartTime - playStartTime)
                }

                else -> {
                    mBinding?.apply {
                        ivPlayState.visibility = View.GONE
                        ivSkip.visibility = View.GONE
                        clHeart.visibility = View.GONE
                    }
                }
            }
        }
        LiveEventBus.get("ble_connect", BleActionData::class.java).observe(this) {
            when (it.action) {
                "ble_action_disconnect", "ble_action_bluetooth_off" -> {
                    mViewModel.startDisconnectTimer()
                }

                "ble_action_heart_rate" -> {
                    // Falls back to "0", which then takes the low-reading branch below.
                    val heartRate = it.data.trimOrDefault("0")

                    if (resumed) {
                        dispatcher.handleMessage(TestMessage(EnumTestMessage.INSERT_HEART, heartRate))
                    }
                    // Readings of 40 or less start the exception timer in stage 2 or 3, and
                    // otherwise clear both timers. Readings of 41 to 95 in stage 2 start the
                    // invalid-training timer. Example: 80 in stage 2 starts it; 80 in stage 3 or
                    // 120 anywhere clears both.
                    if (heartRate.toInt() <= 40) {
                        val isMeasureLanding = mViewModel.getHeartRateStage().value == 2 || mViewModel.getHeartRateStage().value == 3
                        if (isMeasureLanding) {
                            mViewModel.startExceptionTimer()
                        } else {
                            mViewModel.endExceptionTimer()
                            mViewModel.endInvalidTrainingTimer()
                        }
                    } else if (heartRate.toInt() <= 95 && mViewModel.getHeartRateStage().value == 2) {
                        mViewModel.startInvalidTrainingTimer()
                        mViewModel.endExceptionTimer()
                    } else {
                        mViewModel.endExceptionTimer()
                        mViewModel.endInvalidTrainingTimer()
                    }
                    // Any heart reading proves the band is connected, so the disconnect timer is
                    // cancelled on every reading.
                    mViewModel.endDisconnectTimer()
                    mBinding?.tvHeartRate?.text = heartRate
                    XLogger.logWarn(tag, "BLE_ACTION_HEART_RATE in step test == $heartRate")
                }

                "ble_action_heart_rate_in_measuring" -> {
                    mBinding?.tvHeartRate?.text = "--"
                }

                "ble_action_battery_level" -> {
                    XLogger.logWarn(tag, "BLE_ACTION_BATTERY_LEVEL in step test == ${it.data}")
                    mViewModel.updateBattery(it.data)
                    // The raw battery text is shown only in uat and debug builds, matching the
                    // debug device panel.
                    if (AppUtil.appBuildType == "uat" || AppUtil.appBuildType == "debug") {
                        mBinding?.batteryInfo?.text = it.data
                    }
                }
            }
        }

        mViewModel.getDisconnectFlag().observe(this) {
            if (it) {
                dispatcher.handleMessage(TestMessage(EnumTestMessage.SHOW_DISCONNECT, ""))
            }
        }

        // The stage is checked again when the flag fires, because it may have moved out of 2 or 3
        // since the timer started.
        mViewModel.getDeviceExceptionFlag().observe(this) {
            if (it) {
                val isMeasureLanding = mViewModel.getHeartRateStage().value == 3 || mViewModel.getHeartRateStage().value == 2
                if (isMeasureLanding) {
                    dispatcher.handleMessage(TestMessage(EnumTestMessage.SHOW_EXCEPTION, ""))
                }
            }
        }

        // The interrupt is raised only while still in stage 2, the stage whose readings start this
        // timer.
        mViewModel.getInvalidTrainingFlag().observe(this) {
            if (it) {
                if (mViewModel.getHeartRateStage().value == 2) {
                    dispatcher.handleMessage(TestMessage(EnumTestMessage.SHOW_INTERRUPT, ""))
                }
            }
        }

        // Both setHeartRate(165) from skip and restart and setHeartRate(350) from the exit dialog
        // reach updateStage through this observer.
        mViewModel.heartRate.observe(this) {
            mViewModel.updateStage(it)
        }
    }

    override fun initData() {
        super.initData()
        // While the blood-pressure dialog is up, the player is not wired, the ready state is not
        // entered and the ticker does not run; its dismiss callback does all three.
        if (shouldShowBloodPressure()) {
            bloodPressureDialog = BloodPressureDialog.create {
                fm = supportFragmentManager
                dismissCallback = {
                    initPlayer()
                }
            }
        } else {
            initPlayer()
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).transparentNavigationBar().transparentStatusBar().hideBar(BarHide.FLAG_HIDE_BAR).init()

        updateDebugDevice()

        loadHeartRateAnimation()
    }

    /**
     * Only uat and debug builds show the stored device address, with a fixed default text when
     * none is saved.
     */
    private fun updateDebugDevice() {
        val type = AppUtil.appBuildType
        val default = "未连接"
        if (type == "uat" || type == "debug") {
            val mac = KvStore.FACTORY.instance.getString("connected_device_debug", "").trimOrDefault(default)
            mBinding?.apply {
                debugInfo.visibility = View.VISIBLE
                deviceInfo.text = mac
            }

        }
    }

    /**
     * Only onAvailable is handled; it posts NETWORK_RESUME. Loss of network shows up through the
     * player's onError. The callback arrives off the main thread, so the message is posted with
     * runOnUiThread.
     */
    private fun registerNetworkConnect(application: Application) {
        mNetworkConnectManager = application.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                runOnUiThread {
                    dispatcher.handleMessage(
                        TestMessage(
                            EnumTestMessage.NETWORK_RESUME, ""
                        )
                    )
                }
            }
        }
        val networkRequest = NetworkRequest.Builder().build()
        networkCallback?.let {
            mNetworkConnectManager.registerNetworkCallback(networkRequest, it)
        }
    }

    /**
     * Safe to call twice because the callback is nulled. The lateinit manager is touched only when
     * a callback exists, and a callback exists only after register set the manager.
     */
    private fun unRegisterNetworkConnect() {
        networkCallback?.let {
            mNetworkConnectManager.unregisterNetworkCallback(it)
        }
        networkCallback = null
    }

    /**
     * Exit confirmation for stage 3: onDialogOpened tracks and finishes, and onDialogCancelled
     * returns to the playing state.
     */
    private fun showMeasureExitDialog() {
        dispatcher.changeState(dialogState)
        currentDialog = ViaDialogWithTrack.show {
            fragmentManager = supportFragmentManager
            cancelable = false
            title = "确定退出？"
            content = "现在结束将无法获得体能评估结果和科学运动方案，下次需要重新进行有氧耐力测试"
            positiveText = "继续有氧耐力评估"
            negativeText = "确定退出"
            listener = (object : ViaDialogListener {
                override fun onDialogOpened(dialog: ViaDialog) {
                    dialog.dismiss()
                    TrackUtil.trackEvent("c_exit_63", "steptestExitWindowHr")
                    finishActivity()
                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismiss()
                    dispatcher.changeState(restState)
                    TrackUtil.trackEvent("c_continue_62", "steptestExitWindowHr")
                }

                override fun onDialogClosed(dialog: ViaDialog) {

                }
            })
            eventCategory = "v_steptestExit_167"
            eventName = "steptestExitWindowHr"
        }
    }

    /**
     * Exit choice for stage 2. The secondary action jumps playback to 350000 ms with heart rate
     * 350, the primary finishes, and the tertiary simply resumes the playing state.
     */
    private fun showTestExitDialog() {
        dispatcher.changeState(dialogState)
        courseStopDialog = CourseStopDialog.create {
            fm = supportFragmentManager
            isCancelable = false
            title = "是否结束测试？"
            message = "如果您无法完成有氧耐力测试，可以直接进入心率测试，我们将按目前的水平生成报告"
            cancelText = "坚持不了，直接测心率"
            confirmText = "退出测试"
            extraText = "继续有氧耐力评估"
            listener = (object : CourseStopDialog.ActionListener {
                override fun onSecondaryClick(dialog: CourseStopDialog) {
                    dialog.dismiss()
                    dispatcher.changeState(restState)
                    // Elapsed time is set with the seek so the view model matches the player
                    // without waiting for the next progress callback.
                    mBinding?.videoView?.seekTo(350000L)
                    mViewModel.setElapsedMillis(350000L)
                    mViewModel.setHeartRate(350)
                    TrackUtil.trackEvent("c_measureHr_57", "steptestExitWindow")
                }

                override fun onPrimaryClick(dialog: CourseStopDialog) {
                    dialog.dismiss()
                    TrackUtil.trackEvent("c_exit_58", "steptestExitWindow")
                    finishActivity()
                }

                override fun onTertiaryClick(dialog: CourseStopDialog) {
                    dialog.dismiss()
                    dispatcher.changeState(restState)
                    TrackUtil.trackEvent("c_continue_59", "steptestExitWindow")
                }
            })
            trackingCategory = "v_steptestExitWindow_162"
            trackingAction = "steptestExitWindow"
        }
    }

    /**
     * Clears the bluetooth view, the current dialog and the exit dialog first, so only this one is
     * visible. onDialogOpened finishes without dismissing, and onDialogCancelled dismisses and
     * calls reconnectOrResume.
     */
    fun showDeviceDisconnectDialog() {
        dismissBluetoothView()
        currentDialog?.dismiss()
        courseStopDialog?.dismiss()
        dispatcher.changeState(dialogState)
        currentDialog = ViaDialogWithTrack.show {
            fragmentManager = supportFragmentManager
            dialogOrientation = 2
            cancelable = false
            title = "智能腕带连接中断"
            content = "请确认设备电量后，重新连接"
            positiveText = "重新连接"
            negativeText = "退出测试"
            listener = (object : ViaDialogListener {
                override fun onDialogOpened(dialog: ViaDialog) {
                    finishActivity()
                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismiss()
                    reconnectOrResume()
                }

                override fun onDialogClosed(dialog: ViaDialog) {

                }
            })
            eventCategory = "v_deviceInterrupt_164"
            eventName = "DeviceInterrupt"
        }

    }

    fun showDeviceExceptionDialog() {
        dispatcher.changeState(dialogState)
        // Incremented before the dialog is built, so both the button text and the handler see the
        // updated count: the dialog that reaches the limit, and every later one, offers only exit.
        exceptionCount++
        currentDialog = ViaDialogWithTrack.show {
            fragmentManager = supportFragmentManager
            cancelable = false
            title = "智能腕带佩戴不规范"
            content = "智能腕带数据异常，请调整佩戴后测试\n（若需帮助请联系示例管家）"
            positiveText = if (exceptionCount < TestStageActivityKt.TIME_COUNT_DEVICE_EXCEPTION) "继续测试" else "退出测试"
            listener = (object : ViaDialogListener {
                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismiss()
                    if (exceptionCount < TestStageActivityKt.TIME_COUNT_DEVICE_EXCEPTION) {
                        dispatcher.changeState(restState)
                        mViewModel.endExceptionTimer()
                    } else {
                        finishActivity()
                    }
                }

                override fun onDialogOpened(dialog: ViaDialog) {

                }

                override fun onDialogClosed(dialog: ViaDialog) {

                }
            })
            eventCategory = "v_irregularWearing_165"
            eventName = "IrregularWearing"
        }
    }

    /**
     * onDialogClosed exits. onDialogCancelled restarts the test at 165000 ms with heart rate 165,
     * clears the test data and resets exceptionCount.
     */
    fun showInvalidTrainDialog() {
        dispatcher.changeState(dialogState)
        currentDialog = ViaDialogWithTrack.show {
            fragmentManager = supportFragmentManager
            cancelable = false
            title = "检测到您已中断运动"
            content = "请重新进行有氧耐力测试"
            positiveText = "重新开始"
            subText = "退出测试"
            listener = (object : ViaDialogListener {
                override fun onDialogClosed(dialog: ViaDialog) {
                    dialog.dismiss()
                    finishActivity()
                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismiss()
                    mViewModel.setHeartRate(165)
                    dispatcher.changeState(restState)
                    mBinding?.videoView?.seekTo(165000L)
                    mViewModel.setElapsedMillis(165000L)
                    mViewModel.clearTestData()
                    exceptionCount = 0
                }

                override fun onDialogOpened(dialog: ViaDialog) {

                }
            })
            eventCategory = "v_interruptMotion_163"
            eventName = "InterruptMotion"
        }
    }

    /**
     * A stored value of 0, 1 or 2 shows the dialog; the missing-key default -1 or any other value
     * skips it.
     */
    private fun shouldShowBloodPressure(): Boolean {
        val showAlertDialog = KvStore.FACTORY.instance.getInt("course_property_alert_dialog", -1)
        when (showAlertDialog) {
            2, 1, 0 -> {
                return true
            }
        }
        return false
    }

    private fun loadHeartRateAnimation() {
        heartRateAnimation = AnimationUtils.loadAnimation(this, R.anim.training_heart_rate)
    }

    /**
     * Releases the track helper before finishing; onDestroy releases it again.
     */
    private fun finishActivity() {
        AppTrackHelper.instance().release()
        finish()
    }

    override fun setListener() {
        super.setListener()
        mBinding?.apply {
            ivClose.setSafeClickListener {
                // In the offline or load-error state, close exits at once. Otherwise the stage
                // decides: 0 or 1 exits, 2 opens the test exit dialog, 3 opens the measure exit
                // dialog, and any other value does nothing.
                if (dispatcher.getCurrState() == offlineState || dispatcher.getCurrState() == disconnectState) {
                    finishActivity()
                } else {
                    when (mViewModel.getHeartRateStage().value) {
                        0, 1 -> {
                            TrackUtil.trackEventData(
                                PageEvent.Builder().pageName("steptestExplain").eventId("c_exit_54")
                                    .addParam("progressBar", mViewModel.getElapsedSeconds()).build()
                            )
                            finishActivity()
                        }

                        2 -> {
                            TrackUtil.trackEventData(
                                PageEvent.Builder().pageName("steptestPlayer").eventId("c_exit_56")
                                    .addParam("progressBar", mViewModel.getElapsedSeconds()).build()
                            )
                            showTestExitDialog()
                        }

                        3 -> {
                            TrackUtil.trackEventData(
                                PageEvent.Builder().pageName("steptestHr").eventId("c_exit_60")
                                    .addParam("progressBar", mViewModel.getElapsedSeconds()).build()
                            )
                            showMeasureExitDialog()
                        }

                        else -> {
                        }
                    }
                }
            }
            ivPlayState.setSafeClickListener {
                dispatcher.handleMessage(TestMessage(EnumTestMessage.START_CLICK, ""))
            }
            ivSkip.setSafeClickListener {
                TrackUtil.trackEventData(
                    PageEvent.Builder().pageName("steptestExplain").eventId("c_skip_55")
                        .addParam("progressBar", mViewModel.getElapsedSeconds()).build()
                )
                // Skip jumps to 165000 ms and heart rate 165. It forces the playing state only
                // when the machine is in startState, leaving dialog or error states alone.
                videoView.seekTo(165000L)
                if (dispatcher.getCurrState() == startState) {
                    dispatcher.changeState(restState)
                }
                mViewModel.setElapsedMillis(165000L)
                mViewModel.setHeartRate(165)
            }
            networkRefresh.setSafeClickListener {
                // Posts the same message as the network callback, so a manual retry and a restored
                // connection take the same path.
                dispatcher.handleMessage(TestMessage(EnumTestMessage.NETWORK_RESUME, ""))
            }
        }
    }

    fun dismissBluetoothView() {
        if (bluetoothConnectView?.isShowing == true) {
            bluetoothConnectView?.dismiss()
        }
    }

    override fun getViewBinding() = TrainActivityTestStageBinding.inflate(layoutInflater)

    /**
     * Registers the network callback and the "lesson" band scene, which onDestroy undoes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        registerNetworkConnect(application)
        BleDeviceManager.switchScene("lesson")
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterNetworkConnect()
        val trackTime = System.currentTimeMillis()
        AppTrackHelper.instance().release()
        if (heartStartTime > 0) {
            TrackUtil.trackLeave("v_steptestHr_166", "steptestHr", trackTime, trackTime - heartStartTime)
        }
        bloodPressureDialog?.dismiss()
        bloodPressureDialog = null
        BleDeviceManager.switchScene("daily")
    }

    override fun enableWhiteStatusBar(): Boolean {
        return false
    }

    /**
     * Does not call super, so the back key does nothing; leaving goes through the close button or
     * a dialog.
     */
    override fun onBackPressed() {
    }

    fun reconnectOrResume() {
        // An unconnected band is handed to the state machine as RE_CONNECT; otherwise playback
        // resumes directly.
        if (BleDeviceManager.status == BleStatus.UN_CONNECTED) {
            dispatcher.handleMessage(TestMessage(EnumTestMessage.RE_CONNECT, ""))
        } else {
            dispatcher.changeState(restState)
        }
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
        stopped = true
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        // Pauses through the state machine, and then stops forwarding heart readings until
        // onResume.
        dispatcher.handleMessage(TestMessage(EnumTestMessage.ON_VIDEO_PAUSE, ""))
        resumed = false
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        dispatcher.handleMessage(TestMessage(EnumTestMessage.ON_VIDEO_RESUME, ""))
        // The disconnect dialog is shown before resumed turns true, so readings arriving meanwhile
        // are not forwarded.
        if (BleDeviceManager.status == BleStatus.UN_CONNECTED && stopped) {
            showDeviceDisconnectDialog()
        }
        resumed = true
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    /**
     * Property initializers run in declaration order during construction, so the machine and all
     * states exist before onCreate and before any callback uses them.
     */
    val dispatcher = StateMachine<TestStageActivity, TestMessage>(this)
    private val initState = ReadyState()
    val restState = PlayingState()
    val startState = TestPauseState()
    val offlineState = TestNetworkInvalidState()
    val disconnectState = TestLoadErrorState()
    private val dialogState = TestDialogState()
    val completionState = TestCompleteState()

    /**
     * Set only in registerNetworkConnect, which onCreate calls.
     */
    private lateinit var mNetworkConnectManager: ConnectivityManager
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Set in initData when the setting enables it; onDestroy dismisses and clears it.
     */
    private var bloodPressureDialog: ViaAbstractDialog? = null
}
