/*
 * Runs a firmware upgrade for the connected BLE device in three steps: it downloads the firmware
 * file, or reuses a stored copy whose MD5 matches, then triggers a data sync, then sends the file
 * with the "startOTA" command. When all three succeed, it clears a home red dot and schedules a
 * reconnect five seconds later. The UI sees progress through two LiveData streams: the OTAStatus
 * phase and a progress fraction from 0 to 1. Animators fill 0.001–0.096 during the sync, and
 * device progress fills 0.1–1.0. onRestoreState must run before ota(), because upgradeData is only
 * assigned there.
 */
package com.melranor.user.device.viewmodel

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.AppContext
import com.melranor.base.util.FileUtils
import com.melranor.base.util.Md5Utils
import com.melranor.base.util.NetworkStatus
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.bledevice.BleCommandData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleSensorCaller
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.SyncActionData
import com.melranor.bledevice.model.UpgradeData
import com.melranor.bledevice.worker.BleSyncWorker
import com.melranor.home.router.IHomeService
import download.DownloadListener
import log2.XLogger
import router.Router
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OtaViewModel : BaseViewModel() {

    companion object {
        /**
         * Directory under the app's filesDir, e.g. "/OTA/" on a system whose separator is "/".
         */
        private val otaDirPath = File.separator + "OTA" + File.separator

        private fun getFileName(url: String): String {
            val path = Uri.parse(url).path.orEmpty()
            return path.substring(path.lastIndexOf('/') + 1)
        }

        /**
         * The same URL always maps to the same local path, which is what lets downloadFirmware
         * find and reuse an earlier download.
         */
        private fun buildOtaFilePath(url: String): String {
            return AppContext.getApplication().filesDir
                    ?.path + otaDirPath + getFileName(url)
        }

        /**
         * Returns the whole file as bytes, or logs and returns null on an IOException.
         */
        private fun readBinFile(file: File): ByteArray? = try {
            FileInputStream(file).use { inputStream ->
            val buffer = ByteArray(inputStream.available())
            val outputStream = ByteArrayOutputStream()
            while (true) {
                val len = inputStream.read(buffer)
                if (len == -1) break
                outputStream.write(buffer, 0, len)
            }
            outputStream.toByteArray()
            }
        } catch (e: IOException) {
            XLogger.logJson("readBinFile error:$e")
            null
        }
    }

    /**
     * Latest progress fraction, written by both animators and by the upgrade callback; the
     * animator guards compare against it.
     */
    private var progress = 0f

    private val _progressLiveData by lazy {
        SingleLiveData<Float>().apply { value = 0f }
    }
    val progressLiveData: LiveData<Float> = _progressLiveData

    /**
     * The lazy initial value reflects the BLE connection state at first access: READY if
     * connected, otherwise UNREADY.
     */
    private val _otaStatusLiveData by lazy {
        SingleLiveData<OTAStatus>().apply {
            value = if (BleDeviceManager.status == BleStatus.CONNECTED)
                OTAStatus.READY else OTAStatus.UNREADY
        }
    }
    val otaStatusLiveData: LiveData<OTAStatus> = _otaStatusLiveData

    /**
     * Fake sync progress that eases from 0.001 to 0.08 over 5 s, because the sync itself reports
     * no percentage.
     */
    private val progressAnimator = ValueAnimator.ofFloat(.001f, .08f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 5000
        addUpdateListener { onProgressUpdate(it) }
    }

    /**
     * Runs after the sync finishes and moves progress from 0.08 to 0.096 in 1 s, just under the
     * 0.1 where upgrade progress starts.
     */
    private val finishAnimator = ValueAnimator.ofFloat(.08f, .096f).apply {
        interpolator = LinearInterpolator()
        duration = 1000
        addUpdateListener { onFinishUpdate(it) }
    }

    /**
     * Time of the last posted upgrade progress, used to throttle posts; it is volatile so writes
     * are visible across threads.
     */
    @Volatile private var lastUpdateTime = 0L
    /**
     * Holds the MAC address after restore and the new version name after a successful upgrade.
     */
    lateinit var firmWare: String
    lateinit var upgradeData: UpgradeData

    private fun onFinishUpdate(animation: ValueAnimator) {
        // Stops once progress has gone past 0.1, so the animation cannot pull back progress that
        // the upgrade has already reported.
        if (progress > .1f) return
        progress = (animation.animatedValue as Float)
        _progressLiveData.postValue(progress)
    }

    private fun onProgressUpdate(animation: ValueAnimator) {
        // Ignores frames once progress is above 0.08, the end of the sync range.
        if (progress > .08f) return
        progress = (animation.animatedValue as Float)
        _progressLiveData.postValue(progress)
    }

    /**
     * A null bundle or a missing "upgrade_data" entry makes the non-null cast throw. Status is set
     * to READY here whatever the connection state.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        firmWare = BleDeviceManager.macAddress.orEmpty()
        upgradeData = bundle?.getSerializable("upgrade_data")
                as UpgradeData
        _otaStatusLiveData.value = OTAStatus.READY
    }

    fun onBleConnect() {
        XLogger.logJson("ota#onBleConnect:${_otaStatusLiveData.value}")
        // Only UNREADY moves to READY, so a reconnect during download or upgrade leaves the
        // current phase as it is.
        if (_otaStatusLiveData.value == OTAStatus.UNREADY) {
            _otaStatusLiveData.postValue(OTAStatus.READY)
        }
    }

    fun onBleDisconnect() {
        XLogger.logJson("ota#onBleDisconnect:${_otaStatusLiveData.value}")
        // The outcome depends on the phase. A drop while READY becomes UNREADY, and a drop during
        // download fails the download. During UPGRADE, progress already at 1.0 counts as success
        // and anything lower as failure.
        when (_otaStatusLiveData.value) {
            OTAStatus.READY -> {
                _otaStatusLiveData.postValue(OTAStatus.UNREADY)
            }
            OTAStatus.DOWNLOAD -> {
                _otaStatusLiveData.postValue(OTAStatus.DOWNLOAD_FAILED)
            }
            OTAStatus.UPGRADE -> {
                if ((_progressLiveData.value ?: 0f) >= 1.0) {
                    _otaStatusLiveData.postValue(OTAStatus.UPGRADE_SUCCESS)
                } else {
                    _otaStatusLiveData.postValue(OTAStatus.UPGRADE_FAILED)
                }
            }
            else -> {
                // doNothing
            }
        }
    }

    /**
     * Each step posts its own failure status and returns false or null, which ends the chain at
     * that point.
     */
    fun ota() {
        launchOnUI {
            val file = downloadFirmware() ?: return@launchOnUI
            if (!bleSync()) return@launchOnUI
            if (upgrade(file).not()) return@launchOnUI

            clearHomeRedDot()
            BleDeviceManager.clearUpgradeData()
            // Launched on GlobalScope, so the delayed reconnect does not depend on viewModelScope,
            // which is cancelled when the ViewModel is cleared.
            GlobalScope.launch {
                delay(5000)
                reconnectDevice()
            }
        }
    }

    private fun clearHomeRedDot() {
        (Router.build("/home/service").navigation() as IHomeService).clearRedDot(3)
    }

    /**
     * Status becomes UPGRADE before the sync starts, so a disconnect during the sync goes through
     * onBleDisconnect's UPGRADE branch. The coroutine resumes only on sync status 3 (true) or 4
     * (false); every other status is ignored.
     */
    private suspend fun bleSync() =
        suspendCoroutine<Boolean> { continuation ->
            _otaStatusLiveData.postValue(OTAStatus.UPGRADE)
            LiveEventBus.get("ble_command", BleCommandData::class.java)
                .post(BleCommandData("ble_command_sync"))

            // When a sync is already running, the animation starts at once instead of waiting for
            // status 1.
            if (BleSyncWorker.isSyncing) progressAnimator.start()
            val observer = object : Observer<SyncActionData> {
                override fun onChanged(value: SyncActionData) {
                    when (value.syncStatus) {
                        // sync started
                        1 -> {
                            if (progressAnimator.isStarted.not()) progressAnimator.start()
                        }
                        // sync finished
                        3 -> {
                            // end() jumps the first animator to 0.08, and the finish animator
                            // continues from there. The 1.5 s delay before resuming lets the 1 s
                            // finish animation complete before the upgrade begins.
                            progressAnimator.end()
                            finishAnimator.start()
                            viewModelScope.launch {
                                delay(1500)
                                continuation.resume(true)
                            }
                            // The observer is removed on both final statuses, so the continuation
                            // is resumed only once.
                            LiveEventBus.get("data_sync", SyncActionData::class.java)
                                .removeObserver(this)
                        }
                        // sync failed
                        4 -> {
                            progress = 0f
                            _progressLiveData.postValue(progress)
                            _otaStatusLiveData.postValue(OTAStatus.UPGRADE_FAILED)
                            LiveEventBus.get("data_sync", SyncActionData::class.java)
                                .removeObserver(this)
                            continuation.resume(false)
                        }
                    }
                }
            }
            // observeForever needs no lifecycle owner, so the observer's own removal above is what
            // detaches it.
            LiveEventBus.get("data_sync", SyncActionData::class.java)
                .observeForever(observer)
        }

    /**
     * A stored file whose MD5 matches, compared case-insensitively, is returned at once without
     * changing status. With no network, it fails immediately. Otherwise it downloads to the path
     * derived from the URL.
     */
    private suspend fun downloadFirmware() = suspendCoroutine<File?> { continuation ->
        val filePath = buildOtaFilePath(upgradeData.otaUrl)
        val target = File(filePath)
        if (target.exists() &&
                Md5Utils.getFileMD5(target).equals(upgradeData.md5, true)) {
            XLogger.logJson("ota#download: has ready $target ${upgradeData.md5}")
            continuation.resume(target)
        } else if (NetworkStatus.isNetworkConnected().not()) {
            XLogger.logJson("ota#download: network err")
            _otaStatusLiveData.postValue(OTAStatus.DOWNLOAD_FAILED)
            continuation.resume(null)
        } else {
            _progressLiveData.postValue(0f)
            _otaStatusLiveData.postValue(OTAStatus.DOWNLOAD)
            // Deletes any stale or partial file at the path before a fresh download.
            FileUtils.deleteRecursively(filePath)
            FileDownloader.getImpl().create(upgradeData.otaUrl).setPath(filePath)
                    .setListener(object : DownloadListener() {
                        override fun completed(task: BaseDownloadTask?) {
                            super.completed(task)
                            XLogger.logJson("ota#download: completed file = ${task?.path}")
                            // The completed file is checked against the expected MD5; on a
                            // mismatch it is deleted and the download reported as failed.
                            if (Md5Utils.getFileMD5(target).equals(upgradeData.md5, true).not()) {
                                XLogger.logJson("ota#download: md5 mismatch ${upgradeData.md5}")
                                FileUtils.deleteRecursively(filePath)
                                _otaStatusLiveData.postValue(OTAStatus.DOWNLOAD_FAILED)
                                continuation.resume(null)
                                return
                            }
                            _otaStatusLiveData.postValue(OTAStatus.DOWNLOAD_SUCCESS)
                            continuation.resume(target)
                        }

                        override fun error(task: BaseDownloadTask?, e: Throwable?) {
                            super.error(task, e)
                            XLogger.logJson("ota#download: error = ${e?.message}")
                            _otaStatusLiveData.postValue(OTAStatus.DOWNLOAD_FAILED)
                            continuation.resume(null)
                        }
                    })
                    .start()
        }
    }

    /**
     * Sends the whole file in a single command. The callback runs many times with progress
     * numbers; a failure result or a String value ends the upgrade as failed.
     */
    private suspend fun upgrade(file: File) = suspendCoroutine<Boolean> { continuation ->
        val binStream = readBinFile(file)
        BleSensorCaller.getInstance()
            .sendCommand("startOTA", arrayOf(binStream)) {
                val value = it.getOrNull()
                when {
                    it.isFailure -> {
                        progress = 0f
                        _progressLiveData.postValue(progress)
                        _otaStatusLiveData.postValue(OTAStatus.UPGRADE_FAILED)
                        continuation.resume(false)
                        XLogger.logJson("ota#error: ${it.exceptionOrNull()}")
                    }
                    value is String -> {
                        progress = 0f
                        _progressLiveData.postValue(progress)
                        _otaStatusLiveData.postValue(OTAStatus.UPGRADE_FAILED)
                        continuation.resume(false)
                        XLogger.logJson("ota#error: $value")
                    }
                    else -> {
                        // Maps the device's 0–100 percent into 0.1–1.0; for example, 50 gives 0.1
                        // + 50 × 0.9 / 100 = 0.55, and 100 gives 1.0.
                        progress = ((0.1f + ((value as Float) * 0.9f / 100f)))
                        if (progress >= 1.0f) {
                            // A null versionName is stored as an empty string.
                            firmWare = upgradeData.versionName.orEmpty()
                            _progressLiveData.postValue(1.0f)
                            _otaStatusLiveData.postValue(OTAStatus.UPGRADE_SUCCESS)
                            continuation.resume(true)
                        } else {
                            val curTime = System.currentTimeMillis()
                            // Intermediate progress is posted at most once per second. The final
                            // 1.0 is always posted by the branch above.
                            if (curTime - lastUpdateTime >= 1_000) {
                                _progressLiveData.postValue(progress)
                                lastUpdateTime = curTime
                            }
                        }
                    }
                }
            }
    }

    private fun reconnectDevice() {
        // Reconnects with the stored MAC and name, and only when a top activity exists; otherwise
        // nothing happens and nothing is logged.
        val deviceMac = KvStore.instance.getString("device_mac_info")
        val deviceName = KvStore.instance.getString("device_name")
        ActivityManager.getTopActivity()?.let {
            BleDeviceManager.startConnectByMac(it, deviceMac, deviceName)
            XLogger.logJson("ota#reconnect:$deviceMac")
        }
    }
}
