/*
 * Plays a landscape guide video while it walks the user through connecting a heart-rate band over
 * Bluetooth, and routes them onward once a band is connected. Adapter broadcasts, network
 * callbacks, "ble_connect" bus events and the view model's LiveData are turned into ConnectMessage
 * values for a StateMachine that holds six connect states. Player callbacks, buttons and the
 * band-switch popup change state directly. The band chosen in the popup is kept in KvStore under
 * "device_generation_info", which also picks the video's last frame. mType, read from the "type"
 * extra, selects the exit route, result code and tracking ids, and onCreate's registrations are
 * undone in onDestroy.
 */
package com.melranor.train.test.ui

import app.analytics.TrackUtil
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import callback.ToggleListener
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.countDown
import com.melranor.base.extension.onClick
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.base.util.NetworkStatus
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BlePowerLevels
import com.melranor.bledevice.BleStatus
import com.melranor.common.screenshot.ScreenShotHelper
import com.melranor.train.R
import com.melranor.train.base.BaseMvvmLandscapeActivity
import com.melranor.train.databinding.SwitchBandPopBinding
import com.melranor.train.databinding.TrainActivityConnectHeartRetePatchBinding
import com.melranor.train.test.enums.BleButtonStatus
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.viewmodel.ConnectHeartRatePatchViewModel
import com.melranor.train.view.TrainVideoPlayer
import app.train.connect.ConnectCompleteState
import app.train.connect.ConnectLoadErrorState
import app.train.connect.ConnectNetInvalidState
import app.train.connect.ConnectPauseState
import app.train.connect.ConnectPlayingState
import app.train.connect.ConnectReadyState
import log2.XLogger
import permission.LocationPermission
import app.popup.DimPopupWindow
import route.RouteAnnotation
import router.Router
import com.melranor.base.fsm.StateMachine
import toast.ToastUtil
import app.player.manager.AppTrackHelper
import com.melranor.train.iml.navigate
import train.api.TrainService

@RouteAnnotation(value = "/train/connect")
class ConnectHeartRatePatchActivity :
    BaseMvvmLandscapeActivity<TrainActivityConnectHeartRetePatchBinding, ConnectHeartRatePatchViewModel>() {

    /**
     * Registered by registerBle for ACTION_STATE_CHANGED only; it turns adapter power changes into
     * view-model Bluetooth statuses.
     */
    inner class ViaBleBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action returns before anything is refreshed.
            val action = intent?.action ?: return
            // Runs for every action before the state mapping, so the permission icons follow the
            // adapter even for states that the when below ignores.
            updatePermissionState()
            when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra defaults to 0, which matches no case, and the transitional
                    // turning-on and turning-off states fall through too, so only the final off or
                    // on state changes the status.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        BluetoothAdapter.STATE_OFF -> {
                            // addObserver forwards UN_MOUNT to the state machine as BL_UN_MOUNT.
                            mViewModel.setBleStatus(BleStatus.UN_MOUNT)
                        }

                        // Turning the adapter on only reaches UN_CONNECTED; CONNECTED is set later
                        // by quabeVioListener once the connect view reports success.
                        BluetoothAdapter.STATE_ON -> {
                            mViewModel.setBleStatus(BleStatus.UN_CONNECTED)
                        }
                    }
                }
            }
        }
    }

    private val TAG = "ConnectHeartRatePatch"

    /**
     * Looked up on first use, which is updatePermissionState, called from the receiver, onResume
     * and several listeners.
     */
    private val bluetoothManager: BluetoothManager by lazy {
        application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    /**
     * A single instance is kept so that unregisterBle removes the same receiver that registerBle
     * added.
     */
    private val innerBleBroadcastReceiver = ViaBleBroadcastReceiver()

    /**
     * Non-null only between registerNetworkConnect and unRegisterNetworkConnect; the null check
     * there relies on this.
     */
    private var mNetworkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Assigned in registerNetworkConnect from onCreate; it is only read when mNetworkCallback is
     * non-null, which implies it was set.
     */
    private lateinit var mNetworkConnectManager: ConnectivityManager

    /**
     * When true, onStop skips VIDEO_PAUSE and onDestroy skips AppTrackHelper.instance().release().
     */
    private var mStopFromDestroy = false

    /**
     * The state objects below are compared by identity against getCurrState() throughout the
     * class, so each must stay a single instance per activity.
     */
    private val stateMachine = StateMachine<ConnectHeartRatePatchActivity, ConnectMessage>(this)
    val readyState = ConnectReadyState()
    val playingState = ConnectPlayingState()
    val pauseState = ConnectPauseState()
    val networkInvalidState = ConnectNetInvalidState()
    val loadErrorState = ConnectLoadErrorState()
    val completeState = ConnectCompleteState()

    /**
     * Set after the first onPreparing callback, so checkSwitchBandPop runs at most once per
     * activity instance even if the player prepares again.
     */
    @Volatile
    private var hasCheckSwitchBandPop = false

    /**
     * Set by beginCountDown's first callback and cleared by its last; a second connected event
     * during the countdown is ignored.
     */
    private var isCounting = false

    /**
     * Inflated once and reused by every popup build, which is why build reapplies the selection
     * and click listeners each time.
     */
    private val bandPopBinding by lazy {
        SwitchBandPopBinding.inflate(layoutInflater)
    }
    /**
     * Non-null from build until the dismiss listener clears it; checked in doSwitchBandPop and
     * onPlaying to tell whether the popup is up.
     */
    private var bandPopup: DimPopupWindow? = null

    // 切换智能腕带按钮重置时间
    private var bandPopDismissTime: Long = 0L

    /**
     * Shows the band-switch popup on the window's end edge and pauses playback while it is open;
     * dismissing it resumes playback and starts the reopen guard.
     */
    private fun doSwitchBandPop() {
        XLogger.logWarn(
            TAG,
            "--doSwitchBandPop ${bandPopup?.isShowing},${(System.currentTimeMillis() - bandPopDismissTime)},state:${stateMachine.getCurrState()}"
        )
        // The elvis binds tighter than ||, so a null popup counts as not showing. Example:
        // dismissed at 10000 ms and called again at 10300 ms gives 300 < 500, so it returns. The
        // initial dismiss time of 0 always lets the first call through.
        if (bandPopup?.isShowing ?: false || (System.currentTimeMillis() - bandPopDismissTime) < BAND_POP_SHOW_INTERVAL) return
        // Only playing or ready are paused; error, network-invalid and complete states are left as
        // they are.
        if (stateMachine.getCurrState() == playingState || stateMachine.getCurrState() == readyState) {
            stateMachine.changeState(pauseState)
        }
        bandPopup = DimPopupWindow.Builder()
            .setContentView(bandPopBinding.root)
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setClippingEnabled(false)
            .setBackgroundEnabled(true)
            .setOutsideTouchable(true)
            .setFocusable(false)
            .setOnDismissListener {
                // Clearing the flag on every dismissal stops checkSwitchBandPop from showing the
                // popup automatically on later launches.
                KvStore.getInstance().putBoolean(
                    "switch_band_pop_show",
                    false
                )
                // Undoes the pause set above; a video that completed while the popup was open goes
                // back to ready instead.
                if (stateMachine.getCurrState() == pauseState) {
                    stateMachine.changeState(playingState)
                } else if (stateMachine.getCurrState() == completeState) {
                    stateMachine.changeState(readyState)
                }
                // Clearing the reference and stamping the time feed the 500 ms guard here and in
                // the play-state button.
                bandPopup = null
                bandPopDismissTime = System.currentTimeMillis()
            }
            .build {
                // With no argument this highlights the stored band, discarding any unconfirmed
                // taps from an earlier popup.
                refreshBandPop()
                bandPopBinding.heartRate1Tv.setOnClickListener {
                    selectBandOneText(it)
                }
                bandPopBinding.heartRate1Iv.setOnClickListener {
                    selectBandOneImage(it)
                }
                bandPopBinding.heartRate2Tv.setOnClickListener {
                    selectBandTwoText(it)
                }
                bandPopBinding.heartRate2Iv.setOnClickListener {
                    selectBandTwoImage(it)
                }
                bandPopBinding.confirmHeartRateBandBt.setOnClickListener {
                    confirmBandSelection(it)
                }
            }

        // Gravity.END with zero offsets places the full-height, wrap-width popup against the end
        // edge of the decor view.
        bandPopup?.showAtLocation(
            window.decorView,
            Gravity.END,
            0,
            0
        )
    }

    /**
     * The four select handlers only move the highlight; nothing is stored until
     * confirmBandSelection runs.
     */
    private fun selectBandOneText(view: View) {
        refreshBandPop(1)
    }

    private fun selectBandOneImage(view: View) {
        refreshBandPop(1)
    }

    private fun selectBandTwoText(view: View) {
        refreshBandPop(2)
    }

    private fun selectBandTwoImage(view: View) {
        refreshBandPop(2)
    }

    private fun confirmBandSelection(view: View) {
        // The choice is read back from the container's selected flag set by refreshBandPop: band 1
        // only if row 1 was last highlighted, otherwise band 2.
        val selectBand = if (bandPopBinding.heartRate1Container.isSelected) 1 else 2
        // Defaults to 2 when nothing is stored, the same default refreshBandPop and
        // refreshVideoLastFrame use.
        val originBand = KvStore.getInstance().getInt(
            "device_generation_info",
            2
        )
        // Example: stored 2 and row 1 confirmed stores 1, resets to ready and swaps the last frame
        // to last_frame1. Confirming the stored band only closes the popup.
        if (originBand != selectBand) {
            KvStore.getInstance().putInt("device_generation_info", selectBand)
            stateMachine.changeState(readyState)
            refreshVideoLastFrame()
        }

        // Because readyState was set before dismissing, the dismiss listener's pause check no
        // longer matches, so a changed band stays in ready instead of resuming playback.
        if (bandPopup?.isShowing == true) {
            bandPopup?.dismiss()
        }
    }

    /**
     * Any value other than 2 highlights band 1; for example a stored 3 shows row 1 selected.
     */
    private fun refreshBandPop(selectBand: Int? = null) {
        val band = selectBand ?: KvStore.getInstance().getInt(
            "device_generation_info",
            2
        )
        // Container, image and text flags are set together for each row, and the image resource is
        // swapped explicitly alongside the selected state.
        if (band == 2) {
            bandPopBinding.run {
                heartRate1Container.isSelected = false
                heartRate1Iv.isSelected = false
                heartRate1Tv.isSelected = false
                heartRate1Iv.setImageResource(R.drawable.heart_rate_band1_unselected)
                heartRate2Container.isSelected = true
                heartRate2Iv.isSelected = true
                heartRate2Tv.isSelected = true
                heartRate2Iv.setImageResource(R.drawable.heart_rate_band2_selected)
            }
        } else {
            bandPopBinding.run {
                heartRate1Container.isSelected = true
                heartRate1Iv.isSelected = true
                heartRate1Tv.isSelected = true
                heartRate1Iv.setImageResource(R.drawable.heart_rate_band1_selected)
                heartRate2Container.isSelected = false
                heartRate2Iv.isSelected = false
                heartRate2Tv.isSelected = false
                heartRate2Iv.setImageResource(R.drawable.heart_rate_band2_unselected)
            }
        }
    }

    private var screenShotHelper: ScreenShotHelper? = null


    /**
     * Route opened after a type-3 connection, only when it is non-empty.
     */
    var connectScheme: String? = null
    /**
     * Read from the "type" extra in initView, defaulting to 0; values 1 to 4 have their own
     * branches below, and any other value takes the default branch.
     */
    var mType: Byte = 0


    override fun addObserver() {
        super.addObserver()

        // Each Bluetooth status becomes the matching ConnectMessage; CONNECTING and SEARCHING also
        // set the button to ELSE, which the next observer turns into a disabled button.
        mViewModel.bleStatus.observe(this) { status ->

            when (status) {
                BleStatus.UN_CONNECTED -> {
                    stateMachine.handleMessage(ConnectMessage.BL_UN_CONNECTED)
                }
                BleStatus.CONNECTED -> {
                    stateMachine.handleMessage(ConnectMessage.BL_CONNECTED)
                }

                BleStatus.CONNECTING -> {
                    stateMachine.handleMessage(ConnectMessage.BL_CONNECTING)
                    mViewModel.setButtonStatus(BleButtonStatus.ELSE)
                }

                BleStatus.SEARCHING -> {
                    stateMachine.handleMessage(ConnectMessage.BL_SEARCHING)
                    mViewModel.setButtonStatus(BleButtonStatus.ELSE)
                }

                BleStatus.UN_MOUNT -> {
                    stateMachine.handleMessage(ConnectMessage.BL_UN_MOUNT)
                }

                else -> {
                }
            }

        }
        // Named statuses go to the state machine as button messages; every other status, ELSE
        // included, disables the refresh button and shows the skip row only for type 1.
        mViewModel.buttonStatus.observe(this) { status ->
            when (status) {
                BleButtonStatus.ENTER -> {
                    stateMachine.handleMessage(ConnectMessage.BTN_ENTER)

                }
                BleButtonStatus.SEARCH_DEVICE -> {
                    stateMachine.handleMessage(ConnectMessage.BTN_SEARCHING)
                }
                BleButtonStatus.OPEN_BLUETOOTH -> {
                    stateMachine.handleMessage(ConnectMessage.BTN_OPEN_BL)
                }
                BleButtonStatus.GRANT_PERMISSION -> {
                    stateMachine.handleMessage(ConnectMessage.BTN_GRANT_LOCATION)
                }
                BleButtonStatus.OPEN_SERVICE -> {
                    stateMachine.handleMessage(ConnectMessage.BTN_OPEN_GPS)
                }
                else -> {
                    mBinding?.btnRefreshState?.text = "搜索设备"
                    mBinding?.btnRefreshState?.isEnabled = false
                    if (mType == 1.toByte()) {
                        mBinding?.courseJumpLl?.visibility = View.VISIBLE
                    } else if (mType == 2.toByte()) {
                        mBinding?.courseJumpLl?.visibility = View.GONE
                    } else {
                        mBinding?.courseJumpLl?.visibility = View.GONE
                    }
                }
            }
        }

        // Observed with this activity as lifecycle owner; connection, battery and disconnect
        // actions are handled and other actions are ignored.
        LiveEventBus.get("ble_connect", BleActionData::class.java).observe(this, Observer<BleActionData> { value ->
            value.run {
                when (action) {
                    "ble_action_connected" -> {
                        XLogger.logWarn(TAG, "connectHeartRatePatchActivity connect == ${device?.name}")
                        // Type 3 waits one second, opens connectScheme if set, then finishes and
                        // shows a success toast.
                        if (mType == 3.toByte()) {
                            mBinding?.root?.postDelayed({
                                if (!connectScheme.isNullOrEmpty())
                                    Router.build(connectScheme)
                                        .navigate()
                                finish()
                                ToastUtil.makeText(applicationContext, "智能腕带连接成功").show()
                            }, 1_000L)
                        } else if (mType == 4.toByte()) {
                            // Type 4 clears the flag so onDestroy releases the tracking helper. A
                            // stored risk assessment state of 2 generates the plan at once and
                            // closes; any other value, including a missing one read as 0, runs the
                            // countdown.
                            mStopFromDestroy = false
                            if (KvStore.getInstance().getInt(
                                    "risk_assessment_state",
                                    0
                                ) != 2
                            ) {
                                beginCountDown()
                            } else {
                                val trainService =
                                    Router.build("/train/service").navigate() as TrainService
                                trainService.generateExerciseSolutionPlan()
                                finish()
                            }

                        }

                    }
                    "ble_action_battery_level" -> {
                        // The level arrives as text in data; a non-numeric value becomes null and
                        // refreshBattery treats it as 0.
                        XLogger.logWarn("userDevice", "BLE_ACTION_BATTERY_LEVEL power == ${data}")
                        refreshBattery(data.toIntOrNull())
                    }

                    "ble_action_disconnect" -> {
                        XLogger.logWarn(TAG, "connectHeartRatePatchActivity disconnect == ${device?.name}")
                        // A disconnect only re-reads the adapter and permission state; the state
                        // machine learns of it through the statuses that follow.
                        refreshButtonStatus()
                    }

                }
            }

        })
        // Only a change to enabled triggers a refresh; false is ignored.
        mViewModel.locationEnabled.observe(this) {
            if (it) {
                refreshButtonStatus()
            }
        }
    }

    /**
     * Decides whether to show the band popup automatically. A user with a stored device MAC counts
     * as old, and the stored flag defaults to the opposite. Example: no MAC and no flag gives
     * autoShowPop true; once any popup has been dismissed the flag is false for everyone.
     */
    fun checkSwitchBandPop() {
        // true-老用户 false-新用户
        val isOldUser = !TextUtils.isEmpty(
            KvStore.getInstance().getString("device_mac_info")
        )
        val autoShowPop =
            KvStore.getInstance().getBoolean("switch_band_pop_show", !isOldUser)
        XLogger.logWarn(
            TAG,
            "checkSwitchBandPop-----${Thread.currentThread().name} isOldUser:$isOldUser autoShowPop:$autoShowPop"
        )
        if (autoShowPop) {
            // Posted to the root view's queue so the popup is built on the main thread after the
            // current work; any exception clears the flag so the automatic attempt isn't repeated.
            mBinding?.root?.post {
                try {
                    doSwitchBandPop()
                } catch (e: Exception) {
                    KvStore.getInstance().putBoolean("switch_band_pop_show", false)
                    XLogger.logDebug(TAG, "checkSwitchBandPop--ex:$e stack:${Log.getStackTraceString(e)}")
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Read before the player is set up and the first state is entered, since both depend on
        // mType.
        mType = intent.extras?.getByte("type") ?: 0
        // The same immersive setup is reapplied in quabeVioListener after the connect view closes.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            transparentNavigationBar()
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
        initPlayer()
        stateMachine.changeState(readyState)
    }

    /**
     * Counts down three steps, showing the remaining seconds on the refresh button, then opens the
     * exercise plan screen with closeCurrent false and finishes this activity itself.
     */
    private fun beginCountDown() {
        if (isCounting) return
        countDown(3,
            {
                isCounting = true
            },
            {
                mBinding?.btnRefreshState?.setText("运动风险评估（${it}s）")
            },
            {
                isCounting = false
                val serviceProvider = Router.build("/train/service").navigate() as TrainService
                serviceProvider.navigate(this, path = "viapatient:///generate/exercise/plan", closeCurrent = false)
                finish()
            })
    }

    private fun initPlayer() {
        // Player callbacks drive the state machine: playing, error and completion change state,
        // preparing triggers the one-time popup check, and progress updates the view model's
        // timestamp.
        mBinding?.videoView?.mViaVideoPlayerListener = (object : TrainVideoPlayer.PlayerEventListener {
            override fun onPreparing() {
                if (!hasCheckSwitchBandPop) {
                    checkSwitchBandPop()
                    hasCheckSwitchBandPop = true
                }
            }

            override fun onPlaying() {
                XLogger.logWarn(TAG, "ViaVideoPlayerListener onPlay")
                // While the popup is showing, a playing callback doesn't leave pauseState, so the
                // video it paused stays paused.
                if (bandPopup == null || !bandPopup!!.isShowing) {
                    stateMachine.changeState(playingState)
                }
            }

            override fun onPause() {
                XLogger.logWarn(TAG, "ViaVideoPlayerListener onPlayShow")
            }

            override fun onProgressChanged(progress: Int, duration: Long) {
                // Example: progress 25 with duration 200000 gives 50000, in the same unit as
                // duration; the multiplication happens in Long because duration is Long.
                val currentFrame = progress * duration / 100
                mViewModel.timestamp = currentFrame
                XLogger.logWarn(TAG, "ViaVideoPlayerListener onProgress  progress == $progress  duration == $duration")
            }

            override fun onSeekStart() {
                XLogger.logWarn(TAG, "ViaVideoPlayerListener onStopTrack")
            }

            override fun onBuffering() {
                XLogger.logWarn(TAG, "ViaVideoPlayerListener onClickPlayState")
            }

            override fun onError() {
                XLogger.logWarn(TAG, "ViaVideoPlayerListener onError")
                // Connectivity decides which error state is entered; the network-invalid state can
                // later receive NETWORK_RESUME from the network callback or the refresh control.
                if (!NetworkStatus.isNetworkConnected()) {
                    stateMachine.changeState(networkInvalidState)
                } else {
                    stateMachine.changeState(loadErrorState)
                }
            }

            override fun onClear() {
                XLogger.logWarn(TAG, "ViaVideoPlayerListener onClear")
            }

            override fun onComplete() {
                XLogger.logWarn(TAG, "ViaVideoPlayerListener completion")
                // Leaving completeState happens through the play-state button or a popup
                // dismissal, both of which return to readyState.
                stateMachine.changeState(completeState)
            }
        })
        refreshVideoLastFrame()
    }

    override fun setListener() {
        super.setListener()

        // Every path returns RESULT_CANCELED; type 1 also sets the flag that skips the video pause
        // and tracker release, type 2 tracks nothing, other types use the step-test event.
        mBinding?.ivClose?.onClick {
            if (mType == 1.toByte()) {
                mStopFromDestroy = true
                TrackUtil.trackEvent("c_exit_79", "connectHrDevice")
            } else if (mType == 2.toByte()) {
                // nothing
            } else {
                TrackUtil.trackEvent("c_exit_52", "steptestConnectHrDevice")
            }
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        mBinding?.btnRefreshState?.onClick {
            // Dispatches on the view model's current button status, not on the label text.
            val status = mViewModel.buttonStatus.value
            when (status) {
                BleButtonStatus.SEARCH_DEVICE -> {
                    // Pause before the connect view opens. quabeVioListener resumes playback if the
                    // connection fails while paused.
                    if (stateMachine.getCurrState() == playingState || stateMachine.getCurrState() == readyState) {
                        stateMachine.changeState(pauseState)
                    }

                    // The connect view reports back through quabeVioListener; setting SEARCHING
                    // disables the button until a new status arrives.
                    mViewModel.showConnectView(this, supportFragmentManager, quabeVioListener)
                    BleDeviceManager.startScan(application)
                    mViewModel.setBleStatus(BleStatus.SEARCHING)
                    if (mType == 1.toByte()) {
                        TrackUtil.trackEvent("c_refreshBluetooth_77", "connectHrDevice")
                    } else if (mType == 2.toByte()) {
                        // nothing
                    } else {
                        TrackUtil.trackEvent("c_refreshBluetooth_50", "steptestConnectHrDevice")
                    }
                }
                BleButtonStatus.ENTER -> {
                    // If the view model has no saved bundle, run is skipped and the flow goes
                    // straight to tracking and finish.
                    mStopFromDestroy = true
                    mViewModel.savedInstanceState?.run {
                        if (mType == 1.toByte()) {
                            putBoolean("from_jump", false)
                            mStopFromDestroy = true
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else if (mType == 2.toByte()) {
                            mStopFromDestroy = false
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else if (mType == 4.toByte()) {
                            mStopFromDestroy = false
                            // Type 4 leaves the activity open with the flag cleared; the type-4
                            // connected event drives the countdown instead.
                            return@onClick
                        } else {
                            // Default flow opens TestStageActivity with the saved bundle before
                            // the common finish below.
                            BaseMvvmActivity.start(self, TestStageActivity::class.java, this)
                        }
                    }

                    if (mType == 1.toByte()) {
                        TrackUtil.trackEvent("c_startTrain_78", "connectHrDevice")
                    } else if (mType == 2.toByte()) {
                        // nothing
                    } else {
                        TrackUtil.trackEvent("c_startTrain_51", "steptestConnectHrDevice")
                    }
                    finish()
                }
                BleButtonStatus.OPEN_BLUETOOTH -> {
                    // The three settings shortcuts leave the activity; onResume re-reads the
                    // permission state when the user returns.
                    DeviceInfo.openBluetoothSettings(this)
                }

                BleButtonStatus.GRANT_PERMISSION -> {
                    DeviceInfo.openAppSettings(this)
                }

                BleButtonStatus.OPEN_SERVICE -> {
                    DeviceInfo.openLocationSettings(this)
                }

                else -> {
                }
            }
        }

        // Toggles between pause and play, and goes from complete back to ready; taps within 500 ms
        // of a popup dismissal are ignored.
        mBinding!!.ivPlayState.onClick {
            // 切换腕带弹窗刚关闭时不响应点击
            if (System.currentTimeMillis() - bandPopDismissTime < BAND_POP_SHOW_INTERVAL) return@onClick
            when (stateMachine.getCurrState()) {
                playingState, readyState -> {
                    stateMachine.changeState(pauseState)
                }
                pauseState -> {
                    stateMachine.changeState(playingState)
                }
                completeState -> {
                    stateMachine.changeState(readyState)
                }
                else -> {

                }
            }
        }

        mBinding!!.ivSwitchBand.visibility = View.VISIBLE
        mBinding!!.ivSwitchBand.setOnClickListener {
            doSwitchBandPop()
        }

        // Requires the view model's saved bundle and throws if it is missing; marks "from_jump"
        // true and returns RESULT_OK.
        mBinding?.courseJumpLl?.onClick {
            TrackUtil.trackEvent("c_skip_80", "connectHrDevice")
            if (stateMachine.getCurrState() == playingState || stateMachine.getCurrState() == readyState) {
                stateMachine.changeState(pauseState)
            }
            if (mViewModel.savedInstanceState == null) {
                throw IllegalStateException("try to open course but no arguments")
            }
            mViewModel.savedInstanceState!!.putBoolean("from_jump", true)
            mStopFromDestroy = true
            setResult(Activity.RESULT_OK)
            finish()
        }

        mBinding?.networkRefresh?.onClick {
            // Sends the same message the network callback sends when a network becomes available.
            stateMachine.handleMessage(ConnectMessage.NETWORK_RESUME)
        }
    }

    private fun refreshButtonStatus() {
        updatePermissionState()
    }

    override fun enableWhiteStatusBar(): Boolean {
        return false
    }

    override fun getViewBinding(): TrainActivityConnectHeartRetePatchBinding {
        return TrainActivityConnectHeartRetePatchBinding.inflate(layoutInflater)
    }

    /**
     * Type 1 and the default flow get different view ids; type 2 gets an empty one.
     * trackEventVPage follows the same split.
     */
    override fun trackEventVId(): String {
        if (mType == 1.toByte()) {
            return "v_connectDevice_75"
        } else if (mType == 2.toByte()) {
            return ""
        } else {
            return "v_connectDevice_49"
        }
    }

    override fun trackEventVPage(): String {
        if (mType == 1.toByte()) {
            return "connectHrDevice"
        } else if (mType == 2.toByte()) {
            return ""
        } else {
            return "steptestConnectHrDevice"
        }
    }

    private fun refreshBattery(integer: Int?) {
        // A null level maps to 0; BlePowerLevels supplies the text, text color and icon shown
        // together.
        val powerData = BlePowerLevels.findPowerLevel(integer ?: 0)
        mBinding?.tvBlePower?.text = powerData.text
        mBinding?.tvBlePower?.setTextColor(powerData.textColor)
        mBinding?.ivBlePower?.setImageResource(powerData.icon)
    }

    /**
     * Reads adapter power, location permission, location service and scan permission, shows each
     * as an on or off icon, and passes all four to the view model.
     */
    private fun updatePermissionState() {
        val adapter: BluetoothAdapter? = bluetoothManager.adapter;
        // Without an adapter, nothing is updated, so icons and view-model status keep their
        // previous values.
        if (adapter != null) {//ble available
            val ble = adapter.isEnabled;
            val location = mViewModel.hasLocationPermission(baseContext);
            val gps = mViewModel.isLocationServiceEnabled(baseContext);
            val scan = mViewModel.hasBluetoothScanPermission(baseContext);


            mBinding?.ivScanOn?.setImageResource(if (scan) R.drawable.train_permission_on else R.drawable.train_permission_off)
            mBinding?.ivGpsOn?.setImageResource(if (gps) R.drawable.train_permission_on else R.drawable.train_permission_off)
            mBinding?.ivLocationOn?.setImageResource(if (location) R.drawable.train_permission_on else R.drawable.train_permission_off)
            mBinding?.ivBluetoothOn?.setImageResource(if (ble) R.drawable.train_permission_on else R.drawable.train_permission_off)

            // When needScanPermission is true, the scan row is shown and the GPS and location rows
            // are hidden; when false, the reverse. The Bluetooth row is always shown.
            val responded = LocationPermission.needScanPermission();
            mBinding?.gpsLl?.visibility = if (responded) View.GONE else View.VISIBLE
            mBinding?.locationLl?.visibility = if (responded) View.GONE else View.VISIBLE
            mBinding?.bleLl?.visibility = View.VISIBLE
            mBinding?.scanLl?.visibility = if (responded) View.VISIBLE else View.GONE

            mViewModel.updateStatus(
                locationServiceEnabled = gps,
                bluetoothEnabled = ble,
                hasLocationPermission = location,
                hasBluetoothScanPermission = scan
            )

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)

        // Each registration here is paired with an unregister in onDestroy.
        registerBle()
        registerNetworkConnect(application)
        mViewModel?.run {
            registerLocationReceiver(this@ConnectHeartRatePatchActivity)
        }

        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    private fun refreshVideoLastFrame() {
        val deviceGenerationInfo2 = KvStore.getInstance().getInt(
            "device_generation_info",
            2
        )
        val lastFrame = if (deviceGenerationInfo2 == 2) {
            R.drawable.last_frame2
        } else {
            R.drawable.last_frame1
        }
        val drawable1 = AppCompatResources.getDrawable(this@ConnectHeartRatePatchActivity, lastFrame)
        drawable1?.run {
            mBinding?.videoView?.setLastFrame(this)
        }
    }

    /**
     * Callback from the connect view: true marks the band connected, false resumes playback paused
     * by the search button and falls back to UN_CONNECTED.
     */
    private val quabeVioListener = object : ToggleListener {
        override fun onToggled(state: Boolean) {
            if (state) {
                mViewModel.setBleStatus(BleStatus.CONNECTED)
            } else {
                // 手环连接如果处于暂停状态需要在这里切换
                if (pauseState == stateMachine.getCurrState()) {
                    stateMachine.changeState(playingState)
                }
                mViewModel.setBleStatus(BleStatus.UN_CONNECTED)
            }

            // Reapplies the hidden-bar setup from initView once the connect view has closed.
            ImmersionBar.with(this@ConnectHeartRatePatchActivity).apply {
                transparentStatusBar()
                transparentNavigationBar()
                hideBar(BarHide.FLAG_HIDE_BAR)
                init()
            }
            refreshButtonStatus()
        }
    }


    private fun registerBle() {
        val nf = IntentFilter()
        nf.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(innerBleBroadcastReceiver, nf)
    }

    private fun resumeOnNetwork() {
        stateMachine.handleMessage(ConnectMessage.NETWORK_RESUME)
    }

    private fun registerNetworkConnect(application: Application) {
        mNetworkConnectManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        mNetworkCallback = object : ConnectivityManager.NetworkCallback() {

            // NetworkCallback methods run off the main thread, so the state machine message is
            // posted to the UI thread.
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                runOnUiThread {
                    resumeOnNetwork()
                }
            }
        }

        // The request is built with no extra conditions, so any network that becomes available
        // triggers onAvailable.
        mNetworkConnectManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            mNetworkCallback!!
        )
    }

    private fun unRegisterNetworkConnect() {
        // Nulling the field afterwards makes a repeated call do nothing.
        if (mNetworkCallback != null) {
            mNetworkConnectManager.unregisterNetworkCallback(mNetworkCallback!!)
        }
        mNetworkCallback = null
    }

    private fun unregisterBle() {
        unregisterReceiver(innerBleBroadcastReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBle()
        unRegisterNetworkConnect()
        mViewModel?.run {
            unregisterLocationReceiver(this@ConnectHeartRatePatchActivity)
        }
        // Example: type 1 pressing ENTER with a saved bundle leaves the flag true, so the release
        // is skipped; type 2 clears it, so the release runs.
        if (!mStopFromDestroy) {
            AppTrackHelper.instance().release()
        }
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        // Re-reads permissions and adapter state because the settings shortcuts return here;
        // VIDEO_RESUME pairs with the VIDEO_PAUSE sent from onStop.
        refreshButtonStatus()
        stateMachine.handleMessage(ConnectMessage.VIDEO_RESUME)
        // 截屏
        if (screenShotHelper == null) {
            screenShotHelper = ScreenShotHelper(this@ConnectHeartRatePatchActivity)
        }
        screenShotHelper?.startListen()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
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

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
        // The pause message is skipped when the flag is set, for example on type 1's close or skip
        // paths.
        if (!mStopFromDestroy) {
            stateMachine.handleMessage(ConnectMessage.VIDEO_PAUSE)
        }

        screenShotHelper?.stopListen()
    }

    companion object {
        /**
         * Milliseconds after a popup dismissal during which the popup can't reopen and the
         * play-state button ignores taps.
         */
        const val BAND_POP_SHOW_INTERVAL = 500L
        /**
         * The bundle is used both as extras, carrying "type", and as the options argument; the
         * result set in setListener returns under requestCode.
         */
        fun launch(context: Activity, bundle: Bundle, requestCode: Int) {
            val intent = Intent(context, ConnectHeartRatePatchActivity::class.java)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, requestCode, bundle)
        }
    }
}
