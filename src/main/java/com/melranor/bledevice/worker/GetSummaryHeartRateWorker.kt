/*
 * Pulls heart-rate summary records from the connected BLE device and uploads them to the server,
 * but only when a session id is stored. The request window runs from the last successful upload,
 * or from one week back, up to now. The worker thread blocks on a latch until the device callback
 * has stored its result, then posts the records as JSON. Only an accepted upload saves the end
 * time, so the next run starts from it. Every path returns success.
 */
package com.melranor.bledevice.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.api.health.HealthyLifeApi
import cn.wandersnail.ble.EasyBLE
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.util.KvStore
import com.melranor.base.util.DeviceInfo
import com.melranor.bledevice.BleSensorCaller
import com.melranor.bledevice.BleDeviceManager
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.PairUtils
import event.PageEvent
import log2.XLogger
import app.analytics.TrackUtil
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 心率汇总
 */
class GetSummaryHeartRateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Has a count of one and is counted down by the sendRequest callback, which makes doWork wait
     * for the device's answer before reading summaryData.
     */
    private val latch by lazy { CountDownLatch(1) }

    override fun doWork(): Result {
        // An empty session id ends the run as success, so WorkManager does not retry it.
        val sessionId = KvStore.getInstance().getString("wechat_session_id")
        if (sessionId.isEmpty()) {
            logInfo("心率汇总：未登录")
            reportSummaryEvent("未登录")
            return Result.success()
        }
        TrackUtil.trackEventMap("c_bandData_528", mapOf("type" to "心率汇总"))
        var summaryData: List<Map<String, Any>>? = null
        val endTime = System.currentTimeMillis()
        // With no stored time and endTime 1,000,000,000,000 ms, the start is 999,395,200,000 ms.
        val startTime = getLastCollectTime(endTime)
        logInfo("同步心率汇总:" + formatTime(startTime) + "\n" + formatTime(endTime))
        reportSummaryEvent("**心率汇总：" + formatTime(startTime) + "\n" + formatTime(endTime)+"**")
        // Both bounds go to the device in whole seconds: 1,700,000,123,456 ms becomes
        // 1,700,000,123.
        BleSensorCaller.getInstance().sendRequest("getSummaryHeartRate", arrayOf(startTime / 1000, endTime / 1000)) { result ->
            summaryData = result.getOrNull()
            summaryData?.let {
                reportSummaryEvent("拉取心率汇总成功:" + it.size+"***\n"+it)
            }
            result.exceptionOrNull()?.let {
                reportSummaryEvent("拉取心率汇总错误:$it")
            }
            // Counts down after summaryData is set, whether the request succeeded or failed.
            latch.countDown()
        }
        try {
            // await returns true once the callback has counted down, and false after 60 seconds
            // without it.
            val reachTimeout = latch.await(60, TimeUnit.SECONDS)
            if (!reachTimeout) {
                reportSummaryEvent("心率汇总接口超时:$summaryData")
                return Result.success()
            }
            summaryData?.let {
                // An empty list skips the upload and keeps the stored time, so the next run asks
                // for the same start again.
                if (it.isEmpty()) {
                    reportSummaryEvent("心率汇总内容为空")
                    return Result.success()
                }
                // runBlocking lets the suspend postDailySummary call run on the worker thread.
                runBlocking {
                    val summaryApi = NetworkManager.createService(HealthyLifeApi::class.java)
                    val pairs = arrayOf(PairUtils.pair("summaryType", "heartRate"), PairUtils.pair("summaryData", it))
                    // List values are re-parsed into JSON arrays before being put into the body
                    val json = JSONObject()
                    for (pair in pairs) {
                        if (pair.second is List<*>) {
                            json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                        } else {
                            json.put(pair.first, pair.second)
                        }
                    }
                    val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                    val response = summaryApi.postDailySummary(body)
                    // Only code 0 moves the stored start forward. Any other code reports nothing
                    // and leaves the window to be requested again.
                    if (response.code == 0) {
                        KvStore.getInstance().putLong("last_collect_summary_heart_rate_time", endTime)
                        reportSummaryEvent("心率汇总上传服务端成功")
                    }
                }
            } ?: run {
                // Reached when the device returned an error, so getOrNull gave null.
                reportSummaryEvent("心率汇总内容为空")
            }
        } catch (e: Exception) {
            // An interrupted wait, a serialization error or a network error lands here. The stored
            // time stays unchanged and the run still returns success.
            logInfo("同步心率汇总-失败")
            reportSummaryEvent("同步心率汇总-失败 $e-- $summaryData")
        }
        return Result.success()
    }

    companion object SummaryLogHelper {

        /**
         * Builds a new formatter on each call, using the default locale and time zone.
         */
        @JvmStatic
        fun formatTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time)

        // Defaults to one week (in milliseconds) before the given time
        @JvmStatic
        fun getLastCollectTime(default: Long): Long = KvStore.getInstance()
            .getLong("last_collect_summary_heart_rate_time", default - 604800000L)

        @JvmStatic
        fun reportSummaryEvent(msg: String?) {
            // Every event goes to the log with a "heart##" prefix, whatever the build type.
            XLogger.logJson("heart##$msg")
            TrackUtil.trackTechData(
                PageEvent.Builder()
                    .setEventName("get_summary_heart_rate_event")
                    .addParam("log", msg)
                    .addParam("device-name", BleDeviceManager.currentDevice?.name)
                    .addParam("mac-address", BleDeviceManager.currentDevice?.address)
                    .addParam("firmware", BleDeviceManager.macAddress)
                    .addBooleanParam("bluetooth-on", EasyBLE.getInstance().isBluetoothOn())
                    .build()
            )
        }

        @JvmStatic
        fun logInfo(msg: String) {
            // Unlike reportSummaryEvent, this writes only in non-release builds.
            if (isDebugBuild()) {
                XLogger.logJson(msg)
            }
        }

        @JvmStatic
        fun isDebugBuild(): Boolean {
            // Any build type other than "release" counts as debug.
            return DeviceInfo.buildType != "release"
        }
    }
}
