/*
 * Wraps the Lelink source SDK in a process-wide singleton that finds cast receivers, starts and
 * stops screen mirroring, and reports both to UI listeners. Browse results arrive through
 * browseListener in onBrowseResult, which rebuilds the shared devices list under lock and posts a
 * snapshot to browse listeners on the main thread. startMirror records castingDevice and hands a
 * LelinkPlayerInfo to the SDK. The SDK's player callbacks then update castingDevice,
 * selectedDevice and each device's state, and post the outcome to cast listeners. The first
 * getInstance call builds the manager, which binds the SDK and registers every callback.
 */
package com.melranor.train.cast.manager

import app.analytics.TrackUtil
import android.Manifest
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.hjq.permissions.XXPermissions
import com.hpplay.sdk.source.api.INewPlayerListener
import com.hpplay.sdk.source.api.LelinkPlayerInfo
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.bean.CastBean
import com.hpplay.sdk.source.browse.api.AuthListener
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.melranor.base.util.AppContext
import com.melranor.base.util.AppInfoUtils
import com.melranor.base.util.KvStore
import com.melranor.train.R
import identity.UidProvider

class ViaCastManager private constructor() {

    companion object {
        /**
         * Together with the second null check inside synchronized, this lets only the first racing
         * thread build the manager, and other threads see the finished object.
         */
        @Volatile
        private var instance: ViaCastManager? = null

        // 静态变量锁
        private val lock = Any()

        /**
         * The first call runs the constructor, and with it the init block that calls initSdk.
         */
        fun getInstance(): ViaCastManager {
            if (instance == null) {
                synchronized(ViaCastManager::class.java) {
                    if (instance == null) {
                        instance = ViaCastManager()
                    }
                }
            }
            return instance!!
        }
    }

    // 所有可选设备列表
    private val devices = mutableListOf<CastDevice>()

    // 正在推流的设备
    @Volatile
    private var castingDevice: CastDevice? = null

    // 推流成功的设备，可能跟castingDevice不一致
    @Volatile
    private var selectedDevice: CastDevice? = null

    /**
     * Both sets are iterated only inside runnables posted to the main looper, but they are added
     * to and removed from by whatever thread calls the public methods.
     */
    private val browseListeners = mutableSetOf<DeviceListListener>()
    private val castListeners = mutableSetOf<CastDeviceListener>()

    /**
     * Each callback that changes state reads castingDevice, which only startMirror sets. When it
     * is null, nothing is updated or reported and only a log line is written. All but onStop also
     * refresh permissionCache.
     */
    private val playerListener: INewPlayerListener = object : INewPlayerListener {
        override fun onStart(bean: CastBean) {
            permissionCache = hasCastPermissions()
            castingDevice?.let { casting ->
                casting.state = DeviceState.SUCCESS.value
                casting.isMirroring = true
                // selectedDevice now points at the same object as castingDevice, so a later
                // startMirror to another device still leaves this record of the last successful
                // one.
                selectedDevice = castingDevice
                // Both keys are overwritten on every successful start, so only the most recent
                // pair is kept.
                KvStore.instance.putString("last_cast_device_id", casting.deviceId)
                KvStore.instance.putString("last_cast_device_name", casting.deviceName)
                // Browsing creates new CastDevice objects, so entries are matched by deviceId
                // rather than identity. Every entry that does not match is reset to NORMAL.
                synchronized(lock) { for (d in devices) {
                    if (TextUtils.equals(d.deviceId, casting.deviceId)) {
                        d.state = DeviceState.SUCCESS.value
                        d.isMirroring = true
                    } else {
                        d.state = DeviceState.NORMAL.value
                        d.isMirroring = false
                    }
                } }
                // Tracking reports status "1" on a successful start, and onError reports "0".
                sendScreenStatus("1", casting.deviceName)
                // Listeners run on the main thread and receive the live devices list, not a copy.
                postOnMain {
                    castListeners.forEach {
                        it.onDeviceRemoved(casting, devices)
                    }
                }
            }
            logMessage("onStart-->$castingDevice,castListeners.size:${castListeners.size}")
        }

        override fun onStop(bean: CastBean) {
            castingDevice?.let { casting ->
                casting.state = DeviceState.NORMAL.value
                casting.isMirroring = false
                // Clearing selectedDevice turns off the step in onBrowseResult that reinserts the
                // selected device when a browse does not return it.
                selectedDevice = null
                // Unlike onStart and onError, every entry is reset without comparing ids.
                synchronized(lock) { for (d in devices) {
                    d.state = DeviceState.NORMAL.value
                    d.isMirroring = false
                } }
                postOnMain {
                    castListeners.forEach {
                        it.onDeviceConnecting(casting, devices)
                    }
                }
            }
            logMessage("onStop(error:${bean.errorInfo})-->$castingDevice,castListeners.size:${castListeners.size}")
        }

        // A pause changes no state. It only refreshes the permission cache and notifies listeners.
        override fun onPause(bean: CastBean) {
            permissionCache = hasCastPermissions()
            castingDevice?.let { casting ->
                postOnMain {
                    castListeners.forEach {
                        it.onDeviceConnected(casting, devices)
                    }
                }
            }
            logMessage("onPause-->$castingDevice,castListeners.size:${castListeners.size}")
        }

        override fun onError(bean: CastBean, errorCode: Int, extra: Int) {
            permissionCache = hasCastPermissions()
            castingDevice?.let { casting ->
                casting.state = DeviceState.FAIL.value
                casting.isMirroring = false
                // Example: while mirroring to A (SUCCESS, selectedDevice = A), startMirror(B)
                // fails. B becomes FAIL, A copies selectedDevice's state and stays SUCCESS, and
                // all others become NORMAL. selectedDevice is not cleared here.
                synchronized(lock) { for (d in devices) {
                    if (TextUtils.equals(d.deviceId, casting.deviceId)) {
                        d.state = DeviceState.FAIL.value
                        d.isMirroring = false
                    } else if (TextUtils.equals(d.deviceId, selectedDevice?.deviceId)) {
                        d.state = selectedDevice?.state
                        d.isMirroring = selectedDevice?.isMirroring ?: false
                    } else {
                        d.state = DeviceState.NORMAL.value
                        d.isMirroring = false
                    }
                } }
                sendScreenStatus("0", casting.deviceName)
                postOnMain {
                    // Each known extra code overwrites these defaults with an index from 0 to 6
                    // and its string, and unknown codes keep -1 and the unknown message. The
                    // mapping runs inside forEach, so with no cast listener registered, the logged
                    // values stay at their defaults.
                    var castError = -1
                    var castErrorMsg = AppContext.context.getString(R.string.cast_err_unknown)
                    castListeners.forEach {
                        // Only extra is examined. errorCode plays no part in choosing the message.
                        when (extra) {
                            0, -2 -> {
                                castError = 0
                                castErrorMsg = AppContext.context.getString(R.string.cast_err_auth)
                            }
                            210004 -> {
                                castError = 1
                                castErrorMsg =
                                    AppContext.context.getString(R.string.cast_err_device_offline)
                            }
                            211001 -> {
                                castError = 2
                                castErrorMsg =
                                    AppContext.context.getString(R.string.cast_err_mirror_request_permission)
                            }
                            211002 -> {
                                castError = 3
                                castErrorMsg =
                                    AppContext.context.getString(R.string.cast_err_mirror_reject_permission)
                            }
                            211004 -> {
                                castError = 4
                                castErrorMsg =
                                    AppContext.context.getString(R.string.cast_err_mirror_device_unsupported)
                            }
                            211052 -> {
                                castError = 5
                                castErrorMsg =
                                    AppContext.context.getString(R.string.cast_err_mirror_sink_unsupported)
                            }
                            211050 -> {
                                castError = 6
                                castErrorMsg = AppContext.context.getString(R.string.cast_err_network)
                            }
                        }
                        it.onDeviceError(casting, castError, castErrorMsg, devices)
                    }
                    logMessage("onError-->$castingDevice,castError:$castError,castErrorMsg:$castErrorMsg,castListeners.size:${castListeners.size}")
                }
            }
        }

        // The informational callbacks below only log and change no state.
        override fun onInfo(bean: CastBean, what: Int, extra: Int) {
            logMessage("onInfo-->$castingDevice,what:$what,extra:$extra")
        }

        override fun onInfo(bean: CastBean, what: Int, data: String) {
            logMessage("onInfo-->$castingDevice,what:$what,data:$data")
        }

        override fun onSeekComplete(bean: CastBean, position: Int) {
            logMessage("onSeekComplete-->,position:$position")
        }

        override fun onPositionUpdate(bean: CastBean, duration: Long, position: Long) {
            logMessage("onPositionUpdate-->,duration:$duration,position:$position")
        }

        override fun onCompletion(bean: CastBean, type: Int) {
            logMessage("onCompletion-->,type:$type")
        }

        override fun onVolumeChanged(bean: CastBean, percent: Float) {
            logMessage("onVolumeChanged-->,percent:$percent")
        }

        // Only the castingDevice object is marked CONNECTING. Entries in devices keep their
        // previous state.
        override fun onLoading(bean: CastBean) {
            permissionCache = hasCastPermissions()
            castingDevice?.let { casting ->
                casting.state = DeviceState.CONNECTING.value
                casting.isMirroring = false
                postOnMain {
                    castListeners.forEach {
                        it.onDeviceFound(casting, devices)
                    }
                }
            }
            logMessage("onLoading-->$castingDevice,castListeners.size:${castListeners.size}")
        }
    }

    /**
     * Posting to the main-looper handler moves listener calls onto the main thread, whatever
     * thread the SDK called back on.
     */
    private fun postOnMain(runnable: Runnable) {
        handler.post(runnable)
    }

    private fun logMessage(message: String) {
        // The thread name in the tag shows which thread each SDK callback arrived on.
        val tag = "ViaCast-${Thread.currentThread().name}"
        Log.i(tag, message)
    }

    private fun onBrowseResult(code: Int, zenleRenServInfos: MutableList<LelinkServiceInfo>) {
        kotlin.run {
            logMessage("browseCode(${hashCode()}):$code,zenleRenServInfos:${zenleRenServInfos.map {
                "${it.name}:${it.uid}:${it.ip}:${it.port}"
            }}")
            val browseCode: Int
            val browseMsg: String
            // Codes -1 and -2 both become -1. Any code not listed is treated like 1 with an empty
            // message.
            when (code) {
                1 -> {
                    browseCode = 1
                    browseMsg = ""
                }
                -1, -2 -> {
                    browseCode = -1
                    browseMsg = AppContext.context.getString(R.string.browse_err_auth)
                }
                2 -> {
                    browseCode = 2
                    browseMsg = AppContext.context.getString(R.string.browse_err_stop)
                }
                3 -> {
                    browseCode = 3
                    browseMsg = AppContext.context.getString(R.string.browse_err_timeout)
                }
                4 -> {
                    browseCode = 4
                    browseMsg = AppContext.context.getString(R.string.browse_err_network)
                }
                else -> {
                    browseCode = 1
                    browseMsg = ""
                }
            }
            // 浏览停止时通知空列表
            if (browseCode == 2) {
                postOnMain {
                    notifyBrowseError(browseCode, browseMsg)
                }
                // Returning here leaves devices holding the previous results. Only the listeners
                // are given an empty list. Codes -1, 3 and 4 do not return, so the list is still
                // rebuilt from whatever infos came with them.
                return
            }
            // 先转为自定义的设备列表
            var zenleRenCastDevices = zenleRenServInfos.map {
                ZenlerenCastDevice(it)
            }
            // 上次推流设备排第一个，其余设备按名称排序
                .sortedWith(compareBy({ !it.isLastCastDevice() }, { it.deviceName }))
            // A device counts as selected only when both its id and its name equal
            // selectedDevice's.
            fun isSelected(d: CastDevice): Boolean =
                TextUtils.equals(
                    selectedDevice?.deviceId,
                    d.deviceId
                ) && TextUtils.equals(selectedDevice?.deviceName, d.deviceName)
            // 更新选中设备状态
            zenleRenCastDevices.find { d ->
                isSelected(d)
            }?.let {
                // A fresh ZenlerenCastDevice would otherwise lose the SUCCESS or CONNECTING state
                // that was set on the previous instance.
                it.state = selectedDevice?.state ?: DeviceState.NORMAL.value
                it.isMirroring = selectedDevice?.isMirroring ?: false
            }
            // Clearing and refilling under the same lock the player callbacks use stops them from
            // iterating a half-rebuilt list.
            synchronized(lock) {
                devices.clear()
                devices.addAll(zenleRenCastDevices)
                // 防止出现场景：推流状态时搜索不到选中设备
                if (selectedDevice != null && isMirrorSupported) {
                    if (!zenleRenCastDevices.any { d ->
                            isSelected(d)
                        }) {
                        if (devices.find { d -> isSelected(d) } == null) {
                            selectedDevice?.let {
                                logMessage("(${hashCode()}) seed up search $it")
                                devices.add(0, it)
                            }
                        }
                    }
                }
                // notifyBrowseResult takes its snapshot later on the main thread. If another
                // browse result lands first, listeners see the newer list.
                postOnMain {
                    notifyBrowseResult(browseCode, browseMsg)
                }
            }
        }
    }

    private fun notifyBrowseResult(browseCode: Int, errMsg: String) {
        // Copying under the lock gives listeners a list that later browse results cannot change
        // while they read it.
        val snapshot = synchronized(lock) { devices.toList() }
        logMessage("onBrowse(${hashCode()}):${snapshot.map { it.deviceName }}")
        browseListeners.forEach {
            it.onDeviceListUpdated(browseCode, errMsg, snapshot)
        }
    }

    private fun notifyBrowseError(browseCode: Int, errMsg: String) {
        browseListeners.forEach {
            it.onDeviceListUpdated(browseCode, errMsg, emptyList())
        }
    }

    // 乐播绑定回调
    private fun onBindSdkResult(bind: Boolean) {
        // The bind result is only logged. A failed bind is not retried here.
        logMessage("bind :$bind")
    }

    /**
     * null until the first read of isMirrorAvailable or the first refresh. It is refreshed by
     * startMirror and by onStart, onPause, onError and onLoading, but not by onStop.
     */
    @Volatile
    private var permissionCache: Boolean? = null

    /**
     * The first read computes the value and stores it. After that, the cache only changes when a
     * player callback or startMirror refreshes it.
     */
    val isMirrorAvailable: Boolean
        get() {
            val cached = permissionCache
            return if (cached != null) {
                cached
            } else {
                val available = hasCastPermissions()
                permissionCache = available
                available
            }
        }

    /**
     * The SDK option is queried again on every read, with no caching. Only the values 5 and 11
     * count as supported.
     */
    val isMirrorSupported: Boolean
        get() = when (LelinkSourceSDK.getInstance().getOption(1048626)) {
            5, 11 -> true
            else -> false
        }

    /**
     * Kept in a field so that initSdk and startBrowse register the same listener instance.
     */
    private val browseListener = IBrowseListener { code, infos ->
        onBrowseResult(code, infos)
    }

    /**
     * The bind, browse and player listeners and the app credentials are all set on the builder
     * chain before bindSdk is called. The auth listener is installed afterwards through option
     * 65540.
     */
    private fun initSdk() {
        LelinkSourceSDK.getInstance()
            .setBindSdkListener {
                onBindSdkResult(it)
            }.setBrowseResultListener(browseListener)
            .setNewPlayListener(playerListener)
            .setSdkInitInfo(
                AppContext.context,
                AppContext.context.getString(R.string.lebo_app_id),
                AppContext.context.getString(R.string.lebo_app_secret)
            )
            .bindSdk()
        LelinkSourceSDK.getInstance().setOverlayPermission(0)
        // 乐播SDK授权回调
        LelinkSourceSDK.getInstance().setOption(65540, object : AuthListener {

            override fun onAuthSuccess(userid: String?, vipGrade: String?) {
                logMessage("onAuthSuccess $userid,$vipGrade")
                // The flag makes the uid-based setPermissionMode call happen on the first auth
                // success only. Later successes are just logged.
                if (awaitingAuth) {
                    LelinkSourceSDK.getInstance()
                        .setPermissionMode(
                            1,
                            UidProvider.getUid(AppContext.context)
                        )
                    awaitingAuth = false
                }
            }

            override fun onAuthFailed(error: Int) {
                logMessage("onAuthFailed $error")
                // 授权失败
            }
        })
    }

    /**
     * Runs during construction, that is, inside the first getInstance call.
     */
    init {
        initSdk()
    }

    /**
     * Property initializers and init blocks run in declaration order, so this becomes true only
     * after initSdk has returned.
     */
    private var awaitingAuth = true

    /**
     * The Handler is created on the first post and bound to the main looper.
     */
    private val handlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }

    private val handler: Handler
        get() = handlerLazy.value

    /**
     * The browse listener is set again before every browse, so results always go to
     * onBrowseResult.
     */
    fun startBrowse() {
        logMessage("startBrowse")
        LelinkSourceSDK.getInstance().setBrowseResultListener(
            browseListener
        )
        LelinkSourceSDK.getInstance().startBrowse(true, false)
    }

    /**
     * A null device only logs. A ZenlerenCastDevice is marked CONNECTING and handed to the SDK,
     * and the outcome then arrives through playerListener.
     */
    fun startMirror(cast: CastDevice?, timeout: Int = 10, force: Boolean = false) {
        if (cast == null) {
            logMessage("startMirror: cast device is null")
            return
        }
        LelinkSourceSDK.getInstance().setOverlayPermission(0)
        print("startMirror:$cast,timeout:$timeout")
        // Skips a device that already matches selectedDevice by id and name and is mirroring.
        // force = true bypasses this check and restarts the mirror.
        if (!force && TextUtils.equals(
                selectedDevice?.deviceId,
                cast.deviceId
            ) && TextUtils.equals(
                selectedDevice?.deviceName,
                cast.deviceName
            ) && selectedDevice?.isMirroring == true
        ) {
            logMessage("startMirror: $selectedDevice has already mirroring")
            return
        }
        // Only ZenlerenCastDevice carries the serviceInfo the SDK needs. Any other CastDevice type
        // is skipped without a callback.
        if (cast is ZenlerenCastDevice) {
            // 直接更新为正在连接
            cast.state = DeviceState.CONNECTING.value
            permissionCache = hasCastPermissions()
            val mAlbumPlayerInfo = LelinkPlayerInfo()
            mAlbumPlayerInfo.setAutoBitrate(true)
            mAlbumPlayerInfo.setLelinkServiceInfo(cast.serviceInfo)
            mAlbumPlayerInfo.setBitRateLevel(4)
            mAlbumPlayerInfo.setResolutionLevel(3)
            mAlbumPlayerInfo.setMirrorAudioType(2)
            mAlbumPlayerInfo.setFullScreen(1)
            // Set right before the SDK call, so the callbacks for this attempt update this device.
            castingDevice = cast
            LelinkSourceSDK.getInstance().startMirror(mAlbumPlayerInfo)
        }
    }

    /**
     * Does nothing when the SDK does not report mirror support. Otherwise the state reset happens
     * later in onStop.
     */
    fun stopMirror() {
        if (isMirrorSupported) {
            logMessage("stop $castingDevice")
            LelinkSourceSDK.getInstance().stopPlay()
        }
    }

    /**
     * This is true only when XXPermissions.isGranted accepts RECORD_AUDIO and isAndroidQOrLater() also holds.
     */
    fun hasCastPermissions(): Boolean {
        return XXPermissions.isGranted(
            AppContext.context,
            Manifest.permission.RECORD_AUDIO
        ) && AppInfoUtils.isAndroidQOrLater()
    }

    /**
     * Sends one tracking event carrying the status and the device name as properties.
     */
    private fun sendScreenStatus(screenStatus: String, screenDevice: String) {
        val properties = HashMap<String, String>()
        properties["screenStatus"] = screenStatus
        properties["screenDevice"] = screenDevice
        TrackUtil.trackEventWithProperties("st_screentatus_245", "", properties)
    }

    /**
     * Listeners are kept in sets, so adding the same instance twice has no effect. A screen removes
     * its own when it is destroyed.
     */
    fun addBrowseListener(listener: DeviceListListener) {
        browseListeners.add(listener)
    }

    fun addCastListener(listener: CastDeviceListener) {
        castListeners.add(listener)
    }

    /**
     * Removing a listener that was never added has no effect.
     */
    fun removeBrowseListener(listener: DeviceListListener) {
        browseListeners.remove(listener)
    }

    fun removeCastListener(listener: CastDeviceListener) {
        castListeners.remove(listener)
    }
}
