/*
 * Bridges a Flutter method channel to native app services such as storage, analytics, Bluetooth
 * device state, routing, sharing and health data. When attached, it opens the channel and forwards
 * three Boolean bus events to Dart, but only when their value is true. Dart calls arrive in
 * onMethodCall, which dispatches on the method name; some branches answer through result, while
 * others only cause side effects and send no reply. The observers list is shared between attach
 * and detach, so that every observer added with observeForever can be removed later.
 */
package com.melranor.android.flutter_iml

import android.content.Intent
import androidx.annotation.Keep
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.TrackUtil
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.AppContext
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.base.util.ShareUtils
import com.melranor.base.util.TopNotifier
import com.melranor.bledevice.BleCommandData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.common.share.ShareActivity
import com.melranor.common.share.data.WebShareData
import com.melranor.healthkit.iml.HealthKit
import com.melranor.network.http.NetworkManager
import config2.AppConfig
import home.event.HomeCourseRefreshEvent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log2.XLogger
import router.Router
import toast.ToastUtil
import train.api.TrainService
import io.flutter.embedding.engine.plugins.FlutterPlugin

@Keep
class FlutterNativePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Each bus key is kept next to its observer, because removal has to look up the same bus
     * channel by key.
     */
    private val observers = mutableListOf<Pair<String, Observer<Boolean>>>()

    /**
     * Records the observer for later removal and returns that same instance, so it can be passed
     * inline to observeForever.
     */
    private fun track(key: String, observer: Observer<Boolean>): Observer<Boolean> {
        observers.add(key to observer)
        return observer
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val bus = MethodChannel(flutterPluginBinding.binaryMessenger, "com.melranor/nativeUtil")
        // The handler is a new plugin instance, not this one. Method calls therefore run on a
        // separate object, and its observers list stays empty.
        bus.setMethodCallHandler(FlutterNativePlugin())

        // observeForever is not tied to any lifecycle. These observers stay registered until
        // onDetachedFromEngine removes them. Each one sends an empty-string argument to Dart.
        LiveEventBus.get("login_success", Boolean::class.java).observeForever(track("login_success", Observer { success ->
            // 登录成功
            if (success) {
                //更新 token
                bus.invokeMethod("update_token", "")
            }

        }))

        LiveEventBus.get("refresh_home", Boolean::class.java).observeForever(track("refresh_home", Observer { success ->
            // 首页数据刷新
            if (success) {
                bus.invokeMethod("refresh_home", "")
            }

        }))

        LiveEventBus.get("refresh_pressure", Boolean::class.java).observeForever(track("refresh_pressure", Observer { success ->
            // 压力数据刷新
            if (success) {
                bus.invokeMethod("refresh_pressure", "")
            }

        }))

    }

    /**
     * Every call is logged except nativeLog. Skipping it keeps Flutter's own log traffic from
     * being logged twice.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "nativeLog") {
            XLogger.logWarn("Flutter", "onMethodCall(${call.method}(${call.arguments}))")
        }

        when (call.method) {
            "getPlatformEvn" -> {
                // Stored host_type values 1, 3 and 2 map to dev, uat and prod. Any other value
                // falls back to the build type, where anything other than debug or uat counts as
                // prod.
                var evnType = "dev"
                when (KvStore.instance.getInt("host_type", 0)) {
                    1 -> evnType = "dev"
                    3 -> evnType = "uat"
                    2 -> evnType = "prod"

                    else -> when (DeviceInfo.buildType) {
                        "debug" -> {
                            evnType = "dev"
                        }

                        "uat" -> {
                            evnType = "uat"
                        }

                        else -> {
                            evnType = "prod"
                        }
                    }
                }
                // A release build always reports prod, overriding host_type. For example,
                // host_type 1 on a release build gives prod, not dev.
                if (DeviceInfo.buildType == "release") {
                    evnType = "prod"
                }
                result.success(evnType)
            }

            "getEntrance" -> {
                // Always answers null.
                result.success(null)
            }

            "updateSessionid" -> {
                result.success(KvStore.instance.getString("wechat_session_id", ""))
            }

            "getHttpHeader" -> {
                val config = AppConfig
                // The User-Agent is assembled from the version, channel, user and device fields of
                // AppConfig, separated by slashes.
                val headers = mutableMapOf<String, Any>(
                    "User-Agent" to "Patient-Android/${config.versionName}/${config.versionCode}/${config.channel}/Android${config.userId}/${config.deviceId}",
                    "cookie" to "deviceId=${config.accessToken}"
                )

                BleDeviceManager.currentDevice?.also {
                    // The Watch-Name header is added only when a current device exists and its name is
                    // non-null.
                    it.name?.let { it1 -> headers["Watch-Name"] = it1 }
                }

                // The Firmware header is sent only when the stored version is non-empty.
                KvStore.instance.getString("firmware_version").also { str ->
                    if (str.isNotEmpty()) {
                        headers["Firmware"] = str
                    }
                }


                result.success(headers)
            }

            "nativeLog" -> {
                try {
                    // A missing module or props, or an argument of the wrong type, throws a cast
                    // exception that the catch below swallows. No reply is sent either way.
                    val dataMap = call.arguments as Map<*, *>
                    val module = dataMap["module"] as String
                    val props = dataMap["props"] as Map<*, *>
                    XLogger.logWarn("Flutter", "$module--${Gson().toJson(props)}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "trackEvent" -> {
                try {
                    val dataMap = call.arguments as Map<String, Any?>
                    val eventId = dataMap["eventId"] as String
                    val pageName = dataMap["pageName"] as String
                    // A missing or non-map props value becomes an empty map, so the event is still
                    // tracked. A missing eventId or pageName throws and is swallowed.
                    val props = (dataMap["props"] as? Map<String, Any>) ?: LinkedHashMap<String, Any>()
                    TrackUtil.trackEventWithProperties(eventId, pageName, props)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            "trackBusiness" -> {
                try {
                    // The whole argument map is forwarded as properties, under the fixed event
                    // name flutter_tech with an empty page name.
                    val dataMap = call.arguments as Map<String, String>
                    TrackUtil.trackTechEventWithProperties("flutter_tech", "", dataMap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "gotoUnauthorized" -> {
                Router.build("/login/unauthorized").navigation()
            }

            "isBleConnected" -> {
                result.success(BleDeviceManager.getStatus() == BleStatus.CONNECTED)
            }

            "showTrainPage" -> {
                (Router.build("/train/service").navigation() as TrainService).showTrainPage()
            }

            "dealCommonHeader" -> {
                // action and info may be null, and they are put into the broadcast as they are.
                val dataMap = call.arguments as Map<*, *>
                val action = dataMap["action"] as? String
                val info = dataMap["info"] as? String
                LocalBroadcastManager.getInstance(NetworkManager.application).sendBroadcast(
                    Intent("com.melranor.action.header")
                        .putExtra("header_action_extra", action)
                        .putExtra("header_data_extra", info)
                )
            }

            "retryDataSync" -> {
                // Runs on the main thread, so the toast can be shown. When the device is not
                // connected, it returns before any sync command is posted.
                MainScope().launch(Dispatchers.Main) {
                    XLogger.logJson("-------retryDataSync-------")
                    if (BleDeviceManager.getStatus() != BleStatus.CONNECTED) {
                        ToastUtil.makeText(AppContext.getContext(), "智能腕带未连接，请先连接腕带").show()
                        return@launch
                    }
                    LiveEventBus.get("ble_command", BleCommandData::class.java).post(BleCommandData("ble_command_sync"))
                }
            }

            "shareArticle" -> {
                // Each field is read with a safe cast, so absent or non-string values become null.
                // The page source is fixed.
                val dataMap = call.arguments as Map<*, *>
                val webShareData = WebShareData.Builder()
                    .setCoverUrl(dataMap["imageUrl"] as? String)
                    .setUrl(dataMap["url"] as? String)
                    .setDescription(dataMap["desc"] as? String)
                    .setPageSource("文章详情页")
                    .setTitle(dataMap["title"] as? String)
                    .setId(dataMap["articleId"] as? String)
                    .build()
                // The intent and the start both use whatever activity is on top at that moment. If
                // there is none, nothing is started, but the call still succeeds with null.
                val intent = Intent(ActivityManager.getTopActivity(), ShareActivity::class.java)
                intent.putExtra("shareData",webShareData)
                ActivityManager.getTopActivity()?.startActivity(intent)
                result.success(null)
            }

            "isShowConfigRedDot" -> {
                // The dot shows whenever an OTA update object exists.
                result.success(BleDeviceManager.getOtaIfNeeded() != null)
            }

            "isShowMessageRedDot" -> {
                // A count of zero, or no stored count, hides the dot.
                result.success(KvStore.instance.getInt("msd_unread_num", 0) > 0)
            }

            "isSupportHealth" -> {
                result.success(HealthKit.getSupportType())
            }

            "uploadHealthData" -> {
                // The reply is asynchronous. Dart gets its answer only when the HealthKit callback
                // runs.
                HealthKit.uploadHealthData {
                    result.success(it)
                }
            }
            "showTheHeartRate" -> {
                LiveEventBus.get("ble_command", BleCommandData::class.java).post(
                    BleCommandData(
                        "ble_heart_rate_measure"
                    )
                )
            }

            //文件分享
            "shareFile"->{
                val dataMap = call.arguments as Map<*, *>
                val path = dataMap["path"] as? String
                // A null path does nothing. A non-null path is shared only if a top activity
                // exists when the coroutine runs.
                path?.let {
                    MainScope().launch {
                        withContext(Dispatchers.Main){
                            ActivityManager.getTopActivity()?.let {topActivity->
                                ShareUtils.shareFile(topActivity, path)
                            }

                        }
                    }
                }
            }
            "showTopNotification"->{
                val dataMap = call.arguments as Map<*, *>
                // Both fields are non-null casts. A missing title or content throws before the
                // coroutine starts, and this branch has no catch.
                val title = dataMap["title"] as String
                val content = dataMap["content"] as String
                MainScope().launch {
                    withContext(Dispatchers.Main){
                        TopNotifier.showTopNotification(title, content)
                    }
                }
            }

            "sportFinishNotifyHome"->{
                // Posts a course refresh with refreshNow set to false, plus an empty-string clock
                // notification event.
                val event = HomeCourseRefreshEvent(refreshNow = false)
                LiveEventBus.get("home_course_refresh", HomeCourseRefreshEvent::class.java).post(event)
                LiveEventBus.get<String>("event_notification_clock").post("")
            }

            else -> {
                // Unknown method names report notImplemented back to Dart.
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Removes each tracked observer from the bus channel under its stored key. Clearing the
        // list afterwards means a later attach starts with no stale entries.
        observers.forEach { (key, observer) ->
            LiveEventBus.get(key, Boolean::class.java).removeObserver(observer)
        }
        observers.clear()

    }
}
