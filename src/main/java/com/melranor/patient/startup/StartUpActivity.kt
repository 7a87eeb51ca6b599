/*
 * Runs the app's startup side tasks from one shared object. startup fires each task in turn:
 * cold-boot notice, receiver registration, upgrade check, log-upload check, splash image fetch,
 * BLE sync and reconnect, with health sync delayed by a second. Most network tasks launch their
 * own MainScope coroutine, do the request on Dispatchers.IO and log caught exceptions, so one
 * failing task does not stop the rest. State is shared through KvStore keys (splash image path,
 * upgrade flags, saved device MAC and name) and through this object's application and
 * loadingDialog fields.
 */
package com.melranor.patient.startup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import cn.wandersnail.ble.EasyBLE
import download.DownloadListener
import app.session.SessionState
import app.window.WindowQueue
import app.window.WindowWrapper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.melranor.base.popmanager.WindowType
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.AppContext
import com.melranor.base.util.AppInfoUtils
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.FileUtils
import com.melranor.base.util.KvStore
import com.melranor.base.util.TimeUtils
import com.melranor.base.util.ZipUtils
import com.melranor.bledevice.BleCommandData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.model.UpgradeData
import com.melranor.common.upgrade.repository.UpgradeRepository
import com.melranor.healthkit.iml.HealthKit
import com.melranor.home.ui.dialog.UpgradeDialog
import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import com.melranor.network.basedata.State
import com.melranor.network.upload.UploadListener
import com.melranor.network.upload.UploadManager
import com.melranor.patient.SplashActivity
import com.melranor.patient.startup.bean.StartupImage
import com.melranor.viaui.dialog.ViaLoadingDialog
import com.melranor.videocache.VideoCacheController
import toast.ToastUtil
import log2.XLogger
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A singleton, so its fields live across every call to startup, fetchUpgrade or uploadLogZip for
 * the whole process.
 */
object StartUpActivity {

    /**
     * Set through setApplication; buildSplashImagePath reads its external cache dir to place
     * downloaded splash images.
     */
    private var application: Application? = null
    /**
     * Holds the upload progress dialog between uploadLogZip and the upload callbacks; any of
     * onSuccess, onFinish or onError dismisses it and sets it back to null.
     */
    private var loadingDialog: ViaLoadingDialog?= null

    private val repository = StartUpRepository()
    private val commonHeaderManager = CommonHeaderManager()
    private val versionManager = VersionManager()

    private val upgradeRepository = UpgradeRepository()

    /**
     * syncBleData runs before directBleConnect, so it only acts on a connection that already
     * existed; in that case directBleConnect sees CONNECTED and returns without reconnecting.
     */
    fun startup(context: Activity) {
        preloadVideo()
        coldBootNotify()
        commonHeaderManager.registerReceiver()
        versionManager.registerReceiver()
        fetchUpgrade()
        needUploadLog()
        requestStartupImage()
        syncBleData()
        // HealthKit sync is posted to the main looper 1000 ms later rather than started with the
        // other tasks.
        Handler(Looper.getMainLooper()).postDelayed({
            initHealthKit()
        }, 1000)
        directBleConnect(context)
    }

    private fun preloadVideo() {
        // Wi-Fi only; the stored definition picks the quality
        VideoCacheController.preload(VideoCacheController.defaultUrls, false)
    }

    private fun initHealthKit() {
        // The flag defaults to false, so sync starts unless an audit flag of true has been stored.
        val isAudit = KvStore.instance.getBoolean("is_audit", false)
        if (!isAudit) {
            HealthKit.startHealthDataSync()
        }
    }

    private fun coldBootNotify() {
        MainScope().launch {
            withContext(Dispatchers.IO) {
                try {
                    repository.coldBootNotify()
                } catch (e: Exception) {
                    XLogger.logError("StartUpActivity", e.toString())
                }
            }
        }
    }


    /**
     * The server decides whether logs are wanted. Only a Boolean true under enableUploadZip
     * triggers the upload; a missing key or a string value skips it. A failed cast of data to Map
     * is caught below and logged.
     */
    private fun needUploadLog() {
        MainScope().launch {
            try {
                withContext(Dispatchers.IO) {
                    val result = repository.uploadLog()
                    when (result.state) {
                        State.Success -> {
                            result.data?.let {
                                val data = it as Map<*, *>
                                val canUpload = data["enableUploadZip"]
                                if (canUpload == true) {
                                    uploadLogZip()
                                }
                            }
                        }

                        else -> XLogger.logDebug("StartUpActivity", result.msg)
                    }
                }
            } catch (e: Exception) {
                XLogger.logError("StartUpActivity", e.toString())
            }
        }
    }

    /**
     * 日志
     */
    suspend fun uploadLogZip(context: Context? = null) {
        // The whole xlog directory is zipped into a sibling file under healthapp. The name joins
        // the Android ID with a yyyyMMddHHmmss timestamp, so two uploads within the same second
        // produce the same name.
        val path = AppContext.instance.filesDir.absolutePath + "/healthapp/xlog/"
        val zipName = "Android-" + DeviceInfo.getAndroidId(AppContext.instance) + "-" + TimeUtils.getCurrentTime("yyyyMMddHHmmss") + ".zip"
        val zipPath = AppContext.instance.filesDir.absolutePath + "/healthapp/" + zipName
        try {
            withContext(Dispatchers.IO) {
                ZipUtils.zip(path, zipPath)
            }
            val tag = UUID.randomUUID().toString()
            // Maps the build type to the upload's exDir folder: uat gives test, debug gives dev,
            // and every other type gives prod.
            val env = when (DeviceInfo.buildType) {
                "uat" -> "test"
                "debug" -> "dev"
                else -> "prod"
            }
            // The dialog and the success toast appear only when a context is passed; the startup
            // path calls without one, so that upload runs silently.
            context?.let {
                withContext(Dispatchers.Main) {
                    loadingDialog = ViaLoadingDialog(it, "上传中")
                    loadingDialog?.show()
                }
            }
            withContext(Dispatchers.Main) {
                UploadManager.uploadSingleFile(
                    AppContext.instance,
                    tag,
                    File(zipPath),
                    Category.ZIP_LOG,
                    SourceType.BLOOD_LIPID,
                    object : UploadListener {
                        // Reports the file name to the server in a fresh coroutine, then removes
                        // the local zip so zips do not pile up between startups.
                        override fun onSuccess(tag: String, url: String?, key: String?) {
                            MainScope().launch {
                                uploadLogSuccess(zipName, zipPath)
                            }
                            deleteFile(zipPath)
                            loadingDialog?.dismiss()
                            loadingDialog = null
                            context?.let {
                                ToastUtil.makeText(AppContext.instance, "日志上传成功").show()
                            }
                        }

                        override fun onProgress(tag: String, progress: Int) {}

                        // onFinish and onError repeat the same cleanup. A second delete of an
                        // already removed file returns false and throws nothing, and a null dialog
                        // is skipped.
                        override fun onFinish(tag: String, success: Boolean, error: String?) {
                            deleteFile(zipPath)
                            loadingDialog?.dismiss()
                            loadingDialog = null
                        }

                        override fun onError(tag: String, error: String?) {
                            deleteFile(zipPath)
                            loadingDialog?.dismiss()
                            loadingDialog = null
                        }
                    },
                    exDir = env
                )
            }
        } catch (e: Exception) {
            XLogger.logError("StartUpActivity", e.toString())
        }
    }

    /**
     * Only the file name is sent to the repository; any failure is logged and does not affect the
     * already finished upload.
     */
    private suspend fun uploadLogSuccess(fileName: String?, srcPath: String?) {
        try {
            withContext(Dispatchers.IO) {
                repository.uploadLogSuccess(fileName)
            }
        } catch (e: Exception) {
            XLogger.logError("StartUpActivity", e.toString())
        }
    }

    /**
     * Runs only when a device is already connected. It posts a sync command and then an OTA check
     * command, in that order, on the ble_command channel from the main thread.
     */
    private fun syncBleData() {
        if (BleDeviceManager.status == BleStatus.CONNECTED) {
            UpgradeData.resetHasShown()
            MainScope().launch(Dispatchers.Main) {
                XLogger.logJson("-------syncBleData-------")
                LiveEventBus.get(
                    "ble_command",
                    BleCommandData::class.java
                ).post(
                    BleCommandData(
                        "ble_command_sync"
                    )
                )
                LiveEventBus.get(
                    "ble_command",
                    BleCommandData::class.java
                ).post(
                    BleCommandData(
                        "ble_command_ota_check"
                    )
                )
            }
        }
    }

    /**
     * isStartup is passed as shouldCheckIgnorable, so a call with false shows the dialog for any
     * available upgrade without comparing against the stored version.
     */
    fun fetchUpgrade(isStartup: Boolean = true) {
        MainScope().launch {
            val result = try {
                withContext(Dispatchers.IO) {
                    upgradeRepository.checkUpgrade(
                        version = AppInfoUtils.getVersionName(AppContext.instance)
                    )
                }
            } catch (e: Exception) {
                // A failed check yields null, so nothing is stored or shown.
                e.printStackTrace()
                null
            }

            result?.data?.let { info ->
                if (info.hasUpgrade()) {
                    val act = ActivityManager.currentActivity
                    // While the splash screen is up or no activity is tracked, no dialog can be
                    // shown. The upgrade details are stored instead, and
                    // upgrade_dialog_should_show is set to true for a later screen.
                    if (act is SplashActivity || act == null) {
                        KvStore.instance.putBoolean("upgrade_dialog_should_show", true)
                        SessionState.accessToken = info.apkUrl
                        SessionState.refreshToken = info.versionName
                        SessionState.firstLaunch = info.isIgnorable
                        // A missing md5 is stored as an empty string.
                        KvStore.instance.putString("upgrade_md5", info.md5 ?: "")
                    } else {
                        if (shouldUpgrade(info.versionName ?: "", info.isIgnorable, isStartup)) {
                            showUpgradeDialog(info.apkUrl ?: "", info.versionName ?: "", info.isIgnorable, act, info.md5 ?: "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Only an AppCompatActivity is handled, because the dialog needs its supportFragmentManager;
     * any other activity, or null, is ignored. The dialog is queued at priority 99 and then the
     * queue is asked to show.
     */
    fun showUpgradeDialog(apkUrl: String, versionName: String, isIgnorable: Boolean, act: Activity? = ActivityManager.currentActivity, md5: String = ""){

        act?.let { activity ->
            if (activity is AppCompatActivity) {
                val upgradeDialog = UpgradeDialog.newInstance(apkUrl, versionName, isIgnorable, md5)
                WindowQueue.addWindow(
                    WindowWrapper.WindowWrapperBuilder()
                        .withPriority(99)
                        .withType(WindowType.DIALOG)
                        .withWindow(upgradeDialog)
                        // the name the dialog is shown under: the queue frees the window only when the two match
                        .withName(UpgradeDialog::class.java.simpleName)
                        .withShouldShow(true)
                        .build()
                )
                WindowQueue.showWindow(activity, activity.supportFragmentManager)
            }
        }
    }

    /**
     * Any non-success state leaves the stored splash path as it was.
     */
    private fun requestStartupImage() {
        MainScope().launch {
            try {
                withContext(Dispatchers.IO) {
                    val result = repository.requestStartupImage()
                    when (result.state) {
                        State.Success -> {
                            val data = result.data as StartupImage?
                            saveImage(data)
                        }

                        else -> {}
                    }
                }
            } catch (e: Exception) {
                XLogger.logArgs("StartUpActivity", arrayOf("requestStartupImage", "e = ${e.message}"))
            }
        }
    }

    /**
     * A missing response or empty URL clears the stored path. Otherwise the download starts only
     * when the computed local path differs from the stored one, so the same image file name is not
     * fetched again.
     */
    private fun saveImage(data: StartupImage?) {
        val url = data?.url
        if (data == null || url.isNullOrEmpty()) {
            KvStore.instance.putString("StartUpImagePath", "")
            return
        }
        val file = buildSplashImagePath(url)
        XLogger.logWarn("StartUpActivity", "saveImage: path = $file")
        if (isImagePathChanged(file)) {
            XLogger.logWarn("StartUpActivity", "saveImage: needUpdateImage")
            FileDownloader.getImpl().create(url)
                .setPath(file)
                .setListener(ImageDownloadListener(file, data))
                .start()
        }
    }

    /**
     * Writes the splash path to KvStore once the download ends, whether it succeeds or fails.
     */
    class ImageDownloadListener(
        private val savePath: String,
        private val image: StartupImage
    ) :
        DownloadListener() {
        /**
         * Stores the new local path, then deletes every other file in the splashImage folder so
         * only the current image remains.
         */
        override fun completed(task: BaseDownloadTask?) {
            super.completed(task)
            val loadFile = File(savePath)
            KvStore.instance.putString("StartUpImagePath", loadFile.path)
            FileUtils.deleteOthers(loadFile.parent, loadFile.name)
            XLogger.logWarn("StartUpActivity", "saveImage: completed = ${loadFile.path}")
        }

        /**
         * On failure the remote URL is stored. It cannot equal a local path, so the next startup's
         * isImagePathChanged returns true and the download is tried again.
         */
        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            super.error(task, e)
            KvStore.instance.putString("StartUpImagePath", image.url ?: "")
            XLogger.logWarn("StartUpActivity", "saveImage: error = ${e?.message}")
        }
    }

    fun setApplication(application: Application) {
        this.application = application
    }

    /**
     * Uses the last path segment as the file name: "a/b/c.png" gives "c.png", and any query string
     * stays part of the name. A URL with no slash splits into one element and gets a timestamp
     * name, which differs on every call and so always downloads again.
     */
    private fun buildSplashImagePath(url:String): String {
        val imgArr = url.split("/")
        val imageName =
            if(imgArr.size > 1) imgArr[imgArr.size - 1] else "${System.currentTimeMillis()}.jpg"
        return "${application?.externalCacheDir?.path}${File.separator}splashImage${File.separator}$imageName"
    }

    /**
     * Compares against the stored value with a default of "", so the first download always counts
     * as changed.
     */
    private fun isImagePathChanged(file:String): Boolean {
        val oldFile = KvStore.instance.getString("StartUpImagePath", "")
        return oldFile != file
    }

    /**
     * With shouldCheckIgnorable false, it always returns true. Otherwise it compares against the
     * stored version, which defaults to "0.0.0". compareVersion returning 1 gives true, any other
     * non-zero value gives false, and 0 (same version) gives true only when the upgrade is not
     * ignorable.
     */
    fun shouldUpgrade(versionName: String, isIgnorable: Boolean, shouldCheckIgnorable: Boolean = true) :Boolean{
        if (!shouldCheckIgnorable) {
            return true
        }
        val oldVersion = KvStore.instance.getString("upgrade_version_name", "0.0.0")
        val result = DeviceInfo.compareVersion(versionName, oldVersion)
        return if(result != 0) {
            result == 1
        } else {
            !isIgnorable
        }
    }

    /**
     * Only SecurityException is caught; File.delete on a missing file just returns false.
     */
    private fun deleteFile(path: String){
        try {
            File(path).delete()
        } catch (e: SecurityException) {
            XLogger.logError("StartUpActivity", e.toString())
        }
    }

    /**
     * Returns early when the phone's Bluetooth is off, or when a connection is already in progress
     * or up, so no second connection is started.
     */
    private fun directBleConnect(act:Activity) {
        //查看手机蓝牙是否开启
        EasyBLE.getInstance().let {
            if (!it.isBluetoothOn()) {
                XLogger.logJson("-------phone bluetooth not on -------")
                return
            }
        }

        if (BleDeviceManager.status == BleStatus.CONNECTING
            || BleDeviceManager.status == BleStatus.CONNECTED
        ) {
            return
        }
        // The MAC and name are the values saved in KvStore. An empty MAC means no saved device,
        // and no connection is tried.
        val mac = KvStore.instance.getString("device_mac_info")
        val deviceName = KvStore.instance.getString("device_name")
        try {
            if (mac.isNotEmpty()) {
                BleDeviceManager.startConnectByMac(act, mac,deviceName)
            }
        } catch (e: Exception) {
            XLogger.logJson("directBleConnect err: $e\n stacktrace: ${Log.getStackTraceString(e)}")
        }
    }

}
