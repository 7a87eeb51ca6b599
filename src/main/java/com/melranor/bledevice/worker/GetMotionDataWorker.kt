/*
 * Runs as a WorkManager background job that pulls motion records from the connected BLE band and
 * uploads them to the server. `doWork` first checks for a stored session id. It then repeats the
 * daily-detail sync until a round returns false, and after that does the same for the sport-detail
 * sync. Each round sends `getMotionData` through `BleSensorCaller` and blocks on a
 * `CountDownLatch` until the callback arrives. It then posts the batch as JSON with a client
 * sequence number, stores that number in `KvStore`, asks the band to move its cursor with
 * `updateSeq`, and saves the batch through `MotionDataStore`.
 */
package com.melranor.bledevice.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.api.health.HealthyLifeApi
import storage.MotionDataStore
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import log2.XLogger
import app.analytics.TrackUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

class GetMotionDataWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {

        @JvmStatic
        fun isDebugBuild(): Boolean {
            // Any build type other than exactly "release" counts as debug, so `logDebug` output
            // appears in every non-release variant.
            return DeviceInfo.buildType != "release"
        }

        @JvmStatic
        fun reportMotionEvent(log: String?) {
            // Each call both writes a prefixed line to `XLogger` and sends a tracking event
            // carrying the current device's name and address and the Bluetooth state; the device
            // fields use safe calls, so they are null when no device is set.
            XLogger.logJson("motion##$log")
            TrackUtil.trackTechData(PageEvent.Builder()
                .setEventName("get_motion_event")
                .addParam("log", log)
                .addParam("device-name", BleDeviceManager.currentDevice?.name)
                .addParam("mac-address", BleDeviceManager.currentDevice?.address)
                .addParam("firmware", BleDeviceManager.macAddress)
                .addBooleanParam("bluetooth-on", EasyBLE.getInstance().isBluetoothOn())
                .build())
        }

        @JvmStatic
        fun logDebug(msg: String) {
            if (isDebugBuild()) {
                XLogger.logJson(msg)
            }
        }
    }

    /**
     * Every path returns success, so the sync outcome never makes WorkManager retry this job;
     * failures are visible only through `reportMotionEvent`.
     */
    override fun doWork(): Result {
        val sid = KvStore.getInstance().getString("wechat_session_id")
        // An empty session id means nothing is pulled from the band at all.
        if (sid.isEmpty()) {
            logDebug("同步采样：未登录")
            reportMotionEvent("未登录")
            return Result.success()
        }
        logDebug("同步采样数据")
        TrackUtil.trackEventMap("c_bandData_528", mapOf("type" to "日常明细"))
        // Keep pulling batches from the band until a round brings nothing more
        var index = 0
        // The do-while runs at least one round, and `index` only labels the log lines. The loop
        // stops at the first false, which comes from a timeout, an empty batch, a failed upload, a
        // failed cursor update or an exception.
        do {
            reportMotionEvent("**日常明细第[${index}]次**")
            index++
        } while (syncDailyMotionData())

        // The sport loop starts only after the daily loop has ended, so the two syncs never wait
        // on the band at the same time.
        TrackUtil.trackEventMap("c_bandData_528", mapOf("type" to "运动明细"))
        index = 0
        do {
            reportMotionEvent("**运动明细第[${index}]次**")
            index++
        } while (syncSportMotionData())
        return Result.success()
    }

    /**
     * Returns true only when the whole round succeeded: a non-empty pull, an upload with code 0, a
     * confirmed `updateSeq` and a local save. That result tells `doWork` to pull another batch.
     */
    private fun syncDailyMotionData(): Boolean {
        val countDownLatch = CountDownLatch(1)
        var motionList: List<Map<String, Any?>>? = null
        // The callback stores the list and counts down on both success and failure, so the `await`
        // below does not have to wait out its timeout. The `false` flag here and in `updateSeq` is
        // what separates this stream from the sport calls, which pass `true`.
        BleSensorCaller.getInstance().sendRequest("getMotionData", arrayOf(288, false)) {
            val result = it.getOrNull()
            if (result != null) {
                reportMotionEvent("拉取日常明细成功:${result.size}***\n$result")
            }
            motionList = result
            val exception = it.exceptionOrNull()
            if (exception != null) {
                logDebug(exception.message ?: "拉取日常明细错误")
                reportMotionEvent("拉取日常明细错误:$exception")
            }
            countDownLatch.countDown()
        }
        try {
            // Waits at most 60 seconds. On a timeout the round ends with false, even if the
            // callback fires later.
            val isResponded = countDownLatch.await(60, TimeUnit.SECONDS)
            if (isResponded && (motionList?.size ?: 0) > 0) {
                // The sequence is the stored value plus one: a stored 4 sends 5. The value is
                // written back only after a successful upload, so a failed upload sends 5 again
                // next time.
                val seq = KvStore.getInstance().getLong("daily_seq_key", 0) + 1
                var uploadSuccess = false
                // `runBlocking` lets the suspending `postDetail` run on the worker's own
                // background thread, and the round waits for the upload result.
                runBlocking {
                    val extInfo = HashMap<String, Any?>()
                    val extInfo1 = extInfo.apply {
                        this["clientSeqId"] = seq
                    }
                    val api = NetworkManager.createService(HealthyLifeApi::class.java)
                    val pairs = arrayOf(
                        PairUtils.pairOf("motionData", motionList!!),
                        PairUtils.pairOf("extInfo", extInfo1)
                    )
                    val json = JSONObject()
                    for (pair in pairs) {
                        // List values are serialized to a string and parsed back into a fastjson
                        // array. The `extInfo` map is put in as it is.
                        if (pair.second is List<*>) {
                            json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                        } else {
                            json.put(pair.first, pair.second)
                        }
                    }
                    val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                    // A response code of 0 is the only outcome treated as success.
                    uploadSuccess = api.postDetail(body).code == 0
                }
                if (!uploadSuccess) {
                    return false
                }
                reportMotionEvent("上传日常明细数据到服务端成功 $seq")
                // The counter is saved before `updateSeq` is sent. If the band then fails or times
                // out, the stored number has already moved forward.
                KvStore.getInstance().putLong("daily_seq_key", seq)
                val countDownLatch1 = CountDownLatch(1)
                var isUpdated = false
                BleSensorCaller.getInstance().sendCommand(
                    "updateSeq",
                    arrayOf(false)
                ) {
                    if (it.isSuccess) {
                        isUpdated = true
                        reportMotionEvent("移动日常明细游标成功,日常明细序号:$seq")
                    }
                    countDownLatch1.countDown()
                }
                // Because of short-circuiting, `MotionDataStore.save` runs only when the cursor
                // update was confirmed within 10 seconds. The list is known to be non-empty at
                // this point, so the size check passes once the save runs.
                return if (countDownLatch1.await(
                        10,
                        TimeUnit.SECONDS
                    ) && isUpdated && (motionList?.let { MotionDataStore.save(it); it.size } ?: 0) > 0
                ) {
                    true
                } else {
                    false
                }
            } else {
                reportMotionEvent(
                    "蓝牙接口是否超时?${!isResponded},日常明细是否为空？${motionList?.size == 0}"
                )
                return false
            }
        } catch (e: Exception) {
            logDebug("日常明细-失败")
            reportMotionEvent("同步日常明细失败：" + Log.getStackTraceString(e))
            return false
        }
    }

    /**
     * Follows the same steps as `syncDailyMotionData`. The differences are the `true` flag, the
     * request argument 288 + 12 and its own `sport_seq_key` counter, so the two streams number
     * their uploads separately.
     */
    private fun syncSportMotionData(): Boolean {
        val countDownLatch = CountDownLatch(1)
        var motionList: List<Map<String, Any?>>? = null
        BleSensorCaller.getInstance().sendRequest("getMotionData", arrayOf(288 + 12, true)) {
            val result = it.getOrNull()
            if (result != null) {
                reportMotionEvent("拉取运动明细成功:${result.size}***\n$result")
            }
            motionList = result
            val exception = it.exceptionOrNull()
            if (exception != null) {
                logDebug(exception.message ?: "拉取运动明细错误")
                reportMotionEvent("拉取运动明细错误:$exception")
            }
            countDownLatch.countDown()
        }
        try {
            val isResponded = countDownLatch.await(60, TimeUnit.SECONDS)
            if (isResponded && (motionList?.size ?: 0) > 0) {
                val seq = KvStore.getInstance().getLong("sport_seq_key", 0) + 1
                var uploadSuccess = false
                runBlocking {

                    val extInfo = HashMap<String, Any?>()
                    val extInfo1 = extInfo.apply {
                        this["clientSeqId"] = seq
                    }
                    val api = NetworkManager.createService(HealthyLifeApi::class.java)
                    val pairs = arrayOf(
                        PairUtils.pairOf("motionData", motionList!!),
                        PairUtils.pairOf("extInfo", extInfo1)
                    )
                    val json = JSONObject()
                    for (pair in pairs) {
                        if (pair.second is List<*>) {
                            json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                        } else {
                            json.put(pair.first, pair.second)
                        }
                    }
                    val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                    uploadSuccess = api.postDetail(body).code == 0
                }
                if (!uploadSuccess) {
                    return false
                }
                reportMotionEvent("上传日常明细数据到服务端成功 $seq")
                KvStore.getInstance().putLong("sport_seq_key", seq)
                val countDownLatch1 = CountDownLatch(1)
                var isUpdated = false
                BleSensorCaller.getInstance().sendCommand(
                    "updateSeq",
                    arrayOf(true)
                ) {
                    if (it.isSuccess) {
                        isUpdated = true
                        reportMotionEvent("移动运动明细游标成功,运动明细序号:$seq")
                    }
                    countDownLatch1.countDown()
                }
                return if (countDownLatch1.await(
                        10,
                        TimeUnit.SECONDS
                    ) && isUpdated && (motionList?.let { MotionDataStore.save(it); it.size } ?: 0) > 0
                ) {
                    true
                } else {
                    false
                }
            } else {
                reportMotionEvent(
                    "蓝牙接口是否超时?${!isResponded},运动明细是否为空？${motionList?.size == 0}"
                )
                return false
            }
        } catch (e: Exception) {
            logDebug("运动明细-失败")
            reportMotionEvent("同步运动明细失败：" + Log.getStackTraceString(e))
            return false
        }
    }
}
