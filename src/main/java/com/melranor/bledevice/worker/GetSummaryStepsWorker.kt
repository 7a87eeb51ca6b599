/*
 * Runs as a background worker that pulls step summaries from the connected BLE device and uploads
 * them to the server. If no session id is stored it stops at once. Otherwise it builds a window
 * from the last successful upload time (or seven days back) up to now and requests that range
 * through BleSensorCaller in seconds. It then blocks on a latch for up to 60 seconds until the
 * callback fires, posts any rows as JSON and, on code 0, stores the end time so the next run
 * starts there. The companion helpers send every step to XLogger and to tracking.
 */
package com.melranor.bledevice.worker

import android.content.Context
import android.util.Log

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
 * 获取步数汇总
 */
class GetSummaryStepsWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    /**
     * One-count latch, created lazily and used once per worker run. The request callback counts it
     * down on both success and failure, so await returns true as soon as the device answers.
     */
    private val countDownLatch = lazy { CountDownLatch(1) }

    override fun doWork(): Result {
        //没登录，直接返回
        if (KvStore.getInstance().getString("wechat_session_id").isNullOrEmpty()){
            logDebug("步数汇总：未登录")
            reportEvent("未登录")
            return Result.success()
        }

        TrackUtil.trackEventMap("c_bandData_528", mapOf("type" to "步数汇总"))
        var summarySteps: List<Map<String, Any>>? = null
        val endTime = System.currentTimeMillis()
        // With nothing stored and endTime = 1,000,000,000,000 ms, startTime is endTime minus
        // 604,800,000 ms, which is 999,395,200,000.
        val startTime = getLastCollectTime(endTime)

        val times = "${formatTime(startTime)}\n${formatTime(endTime)}"
        logDebug("同步步数汇总:$times")
        reportEvent("**步数汇总：$times**")
        // Millisecond times are divided by 1000 before sending. The callback assigns summarySteps
        // before counting down, so the thread waiting on the latch sees the value once await
        // returns true.
        BleSensorCaller.getInstance().sendRequest(
            "getSummarySteps",
            arrayOf(startTime / 1000L, endTime / 1000L)
        ) {
            it.getOrNull()?.let { it1 ->
                @Suppress("UNCHECKED_CAST")
                summarySteps = it1 as List<Map<String, Any>>
                reportEvent("拉取步数汇总成功:${summarySteps!!.size}***\n$summarySteps")
            }

            it.exceptionOrNull()?.let { it1 ->
                reportEvent(Log.getStackTraceString(it1))
                reportEvent("拉取步数汇总错误：$it1")
            }
            countDownLatch.value.countDown()
        }

        try {
            // A timeout still ends in success, but the stored time is left unchanged, so the next
            // run asks for the same window again.
            val ok = countDownLatch.value.await(60, TimeUnit.SECONDS)

            if (!ok) {
                reportEvent("步数汇总接口超时")
            } else {
                // A null or empty result also leaves the stored time untouched.
                if (summarySteps.isNullOrEmpty()) {
                    reportEvent("步数汇总内容为空")
                } else {
                    // runBlocking bridges this synchronous doWork into a coroutine for the upload
                    // call, holding the worker thread until the call returns.
                    runBlocking {
                        val pairs = arrayOf(
                            PairUtils.pair("summaryType", "steps"),
                            PairUtils.pair("summaryData", summarySteps!!),
                        )
                        // 列表先经 fastjson 转成 JSONArray 再放入请求体
                        val json = JSONObject()
                        for (pair in pairs) {
                            if (pair.second is List<*>) {
                                // The round trip turns each row map into a fastjson JSONObject
                                // inside a JSONArray. Non-list values, such as the summary type
                                // string, are put directly.
                                json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                            } else {
                                json.put(pair.first, pair.second)
                            }
                        }
                        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                        val upload = NetworkManager.createService(HealthyLifeApi::class.java).postDailySummary(body)
                        // Only code 0 moves the window forward. Any other code ends in success
                        // without saving endTime, so the same range is sent again next time.
                        if (upload.code == 0) {
                            KvStore.getInstance().putLong("last_collect_summary_steps_time", endTime)
                            reportEvent("步数汇总上传服务端成功")
                        }
                    }
                }
            }
            return Result.success()
        } catch (e: Exception) {
            logDebug("同步步数汇总-失败")
            reportEvent("同步步数汇总-失败 $e")
            return Result.failure()
        }
    }

    companion object {
        @JvmStatic
        fun getLastCollectTime(endTime: Long): Long {
            return KvStore.getInstance()
                .getLong("last_collect_summary_steps_time", endTime - 7 * 24 * 60 * 60 * 1000L)
        }

        @JvmStatic
        fun reportEvent(content: String?) {
            XLogger.logJson("steps##$content")
            TrackUtil.trackTechData(
                PageEvent.Builder()
                    .setEventName("get_summary_steps_event")
                    .addParam("log", content)
                    .addParam("device-name", BleDeviceManager.currentDevice?.name)
                    .addParam("mac-address", BleDeviceManager.currentDevice?.address)
                    .addParam("firmware", BleDeviceManager.macAddress)
                    .addBooleanParam("bluetooth-on", EasyBLE.getInstance().isBluetoothOn())
                    .build()
            )
        }

        @JvmStatic
        fun formatTime(time: Long): String {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads. Formatting a Long works because format accepts any Number.
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time)
        }

        @JvmStatic
        fun logDebug(msg: String) {
            // Output happens only when the build type is anything other than "release".
            if (isDebugBuild())
                XLogger.logJson(msg)
        }

        @JvmStatic
        fun isDebugBuild(): Boolean {
            return DeviceInfo.buildType != "release"
        }
    }
}
