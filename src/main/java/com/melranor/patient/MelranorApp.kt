/*
 * Bootstraps each app process. attachBaseContext gives every non-main process its own WebView data
 * directory. onCreate runs the full chain of initializers in the main process, but elsewhere only
 * sets up storage, analytics, crash reporting and upgrade. The main process is found by matching
 * the current pid against the running process list. Analytics SDK startup in initTracking waits
 * for a stored agreement flag, and the compliance dialog listener calls it again right after
 * agreement.
 */
package com.melranor.patient

import android.app.ActivityManager
import android.app.Application
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.ParcelUuid
import android.os.Process
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.melranor.track.TrackInit
import app.analytics.TrackerManager
import cn.wandersnail.ble.EasyBLE
import cn.wandersnail.ble.ScanConfiguration
import com.efs.sdk.launch.LaunchManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash
import com.melranor.android.flutter_iml.FlutterInitializer
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.common.CommonInitializer
import com.melranor.common.config.RemoteConfig
import com.melranor.health.HealthInitializer
import com.melranor.hybrid.iml.ViaWebInitializer
import com.melranor.login.LoginInitializer
import com.melranor.network.http.NetworkManager
import com.melranor.patient.debug.DebugDokit
import com.melranor.viaanalytics.http.UPLOAD_CATEGORY
import dagger.hilt.android.HiltAndroidApp
import app.download.DownloaderInitializer
import train.app.TrainAppHolder
import ne.NetRequestEventListener
import com.didichuxing.doraemonkit.DoKit
import router.Router
import config2.AppConfig
import config.UrlConfig

@HiltAndroidApp
class MelranorApp : Hilt_MelranorApp(), Configuration.Provider {

    /**
     * Returns the name of the process whose pid equals this one. It returns null when the system
     * gives no process list or no entry matches, which makes isMainProcess report false.
     */
    private fun getCurrentProcessName(context: Context): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (info in manager.runningAppProcesses ?: return null) {
            if (info.pid == Process.myPid() && info.processName != null) {
                return info.processName
            }
        }
        return null
    }

    private fun initBleScanner() {
        // 构建扫描设置
        val builder = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0L)

        // The callback type, match mode and match count setters exist only from API 23. Older
        // devices scan with just low latency and zero report delay, so results arrive one by one
        // instead of batched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
        }
        //配置过滤设备
        val filters = ArrayList<ScanFilter>()
        val heartRateUuid = ParcelUuid.fromString("0000180d-0000-1000-8000-00805f9b34fb")
        // Only advertisements carrying this service UUID pass the filter. The configuration below
        // also limits each scan to 20000 ms (20 s) and accepts only BLE devices, including ones
        // already connected to the system.
        val filter = ScanFilter.Builder().setServiceUuid(heartRateUuid).build()
        filters.add(filter)

        // 构建扫描配置
        val scanConfig = ScanConfiguration()
            .setScanPeriodMillis(20000)
            .setScanSettings(builder.build()) // 设置扫描条件
            .setFilters(filters)  // 过滤设备
            .setOnlyAcceptBleDevice(true)
            .setAcceptSysConnectedDevice(true)
        // 配置扫描引擎
        EasyBLE.getBuilder().setScanConfiguration(scanConfig).build().initialize(this)
        EasyBLE.getInstance().setLogEnabled(true)
    }

    override fun attachBaseContext(base: Context) {
        // Begin and end trace marks bracket the whole method. The suffix is set here, before
        // onCreate starts any initializer, because WebView rejects a data directory suffix once
        // WebView has been used in the process.
        LaunchManager.onTraceApp(this, "app_attachBaseContext", true)
        super.attachBaseContext(base)

        // 设置数据目录后缀
        setWebViewProcessSuffix(base)
        LaunchManager.onTraceApp(this, "app_attachBaseContext", false)
    }

    /**
     * Supplies WorkManager's configuration through Configuration.Provider, logging from DEBUG
     * level up.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setMinimumLoggingLevel(Log.DEBUG).build()

    override fun onCreate() {
        super.onCreate()
        // configureBuildInfo goes first because initUmeng and the crash callback read DeviceInfo
        // fields. KvStore is initialized before initUmeng and initTracking, which read it.
        // initUmeng precedes initTracking so that preInit runs before UMConfigure.init.
        if (isMainProcess(this)) {
            configureBuildInfo()
            TrackInit.init(this)
            Router.init(this)
            KvStore.FACTORY.init(this)
            initNetwork()
            ViaWebInitializer.init(this)
            initUmeng()
            initPluginsList()
            initBleScanner()
            RemoteConfig.fetch()
            initTracking()
            CommonInitializer.initUpgrade(this)
            DownloaderInitializer.initDownloader(this)
            LoginInitializer.initialize(this)
            HealthInitializer.init(this)
            TrainAppHolder.init(this)
            NetRequestEventListener.register(this)
            ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleMonitor())
        }
        else {
            // Secondary processes skip routing, network, web, BLE, DoKit and feature initializers.
            KvStore.FACTORY.init(this)
            TrackInit.init(this)
            initUmeng()
            initTracking()
            CommonInitializer.initUpgrade(this)

        }
        LaunchManager.onTraceApp(this, "app_onCreate", false)
    }

    /**
     * Called from onCreate and from the compliance dialog listener, but it acts only when the
     * agreement flag is true. On a first launch the flag is false, so onCreate does nothing here.
     * After the user agrees, the listener stores true and calls this method. On later launches,
     * onCreate performs the setup.
     */
    fun initTracking(){
        val isShow =
            KvStore.FACTORY.instance.getBoolean("LAGREE_AGREEMENT_V2", false)
        if (isShow){
            // The crash callback registered after this call builds its string when it is invoked,
            // so the user id and watch details reflect that moment rather than startup.
            UMConfigure.init(
                this,
                "YOUR_UMENG_APP_KEY",
                "xiaomi",
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET",
            )

            // 崩溃上报时附带的用户与设备信息
            UMCrash.registerUMCrashCallback {
                "userId: ${
                    KvStore.FACTORY.instance.getLong(
                        "user_id"
                    )
                }, deviceId: ${DeviceInfo.getAndroidId(this@MelranorApp)}, buildTime：${
                    DeviceInfo.buildType
                },,firmware:${BleDeviceManager.getMacAddress()},watch-name:${BleDeviceManager.currentDevice?.name}"

            }
            CommonInitializer.init()
            // Trackers and Flutter start only in the main process; other processes stop after
            // crash reporting and common init.
            if (isMainProcess(this)) {
                // Production uses the production tracker key and anything else uses the test key;
                // both trackers below share the chosen key.
                val appkey = if (UrlConfig.isProduction()) "YOUR_TRACKER_APP_KEY" else "YOUR_TRACKER_TEST_APP_KEY"
                TrackerManager.init(this, "melranor_patient", UrlConfig.getTrackUrl(), appkey, channelId = "")
                // A second tracker for technical events, with its own URL and the NEXT_CACHE
                // upload category.
                TrackerManager.init(this,
                    "melranor_patient_tech", UrlConfig.getTechTrackUrl(), appkey, UPLOAD_CATEGORY.NEXT_CACHE.value,null
                )
                FlutterInitializer.init(this)}

            // Runs in every process that gets past the agreement check.
            AppConfig.accessToken = DeviceInfo.getAndroidId(this)
        }

    }

    /**
     * The default process carries the package name, while extra processes have different names.
     * This therefore returns false in those processes, and also when the name lookup yields null.
     */
    private fun isMainProcess(context: Context): Boolean {
        val packageName = context.packageName
        val processName = getCurrentProcessName(context)
        return packageName == processName
    }

    /**
     * Application.getProcessName exists from API 28, so below that no suffix is set. The main
     * process keeps the default directory, and each other process gets a directory suffixed with
     * its own process name.
     */
    private fun setWebViewProcessSuffix(context: Context?) {
        val packageName = context?.packageName
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = Application.getProcessName()
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    /**
     * 配置应用构建信息
     */
    private fun configureBuildInfo() {
        // Fixed values, set only in the main process. initUmeng compares flavor with "debug", and
        // the crash report text includes buildType.
        DeviceInfo.flavor = "release"

        DeviceInfo.buildType = "2024-08-26 18:36:51"

        DeviceInfo.channel = "master"
    }


    private fun initUmeng() {
        UMConfigure.setLogEnabled(false)
        var bundle = Bundle()
        // enableNetLog is always on. enableJavaLog is turned off only in the main process when
        // flavor equals "debug".
        bundle.putBoolean("enableNetLog", true)
        // 主进程且为 debug 构建时关闭 Java 崩溃日志
        if (isMainProcess(this) && DeviceInfo.flavor == "debug") {
            bundle.putBoolean("enableJavaLog", false)
        }
        UMCrash.initConfig(bundle)
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "xiaomi")
        // Page views are recorded only when pages report them manually.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        // A stored user_id other than 0 means a signed-in user, and it is reported as a decimal
        // string (1024 becomes "1024"). The default 0 covers a missing key.
        if(KvStore.FACTORY.instance.getLong("user_id",0L)!=0L){
            MobclickAgent.onProfileSignIn(KvStore.FACTORY.instance.getLong("user_id",0L).toString())
        }
        // 设置进程模式下的精准统计
        UMConfigure.setProcessEvent(true)
    }

    private fun initNetwork() {
        // Version, channel and device values go into AppConfig's static setters before
        // NetworkManager.init receives the config instance.
        val config = AppConfig("release")
        AppConfig.setVersionName("2.11.0")
        AppConfig.setVersionCode(130)
        AppConfig.setDyChannel("xiaomi")
        AppConfig.setDyUserId(DeviceInfo.getOsVersion())
        AppConfig.setDyDeviceId(DeviceInfo.getModel())
        NetworkManager.init(this, config)
    }

    private fun initPluginsList() {
        // Registers a single custom DoKit kit on the DoKit builder.
        val plugins = mutableListOf<DebugDokit>()
        plugins.add(DebugDokit())
        DoKit.Builder(this)
            .customKits(plugins)
            .build()
    }


}
