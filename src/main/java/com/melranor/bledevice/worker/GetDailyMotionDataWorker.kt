/*
 * Pulls daily motion detail records from the connected band over BLE in batches and uploads each
 * batch to the server. It then tells the band to move its cursor, and repeats until a batch is
 * empty, fails or times out. doWork drives the loop and the progress updates, while
 * fetchDailyMotionData does one fetch-upload-acknowledge round and returns true only when another
 * round should follow. Progress goes out on the "data_sync" event bus, and after the loop an
 * animator raises it to 100 before doWork returns. The batch sequence number is kept in KvStore
 * under "daily_seq_key", and reportEvent records tracking data at each BLE and network step.
 */
package com.melranor.bledevice.worker

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.Log
import android.view.animation.LinearInterpolator
import cn.wandersnail.ble.EasyBLE
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleSensorCaller
import com.melranor.bledevice.SyncActionData
import com.melranor.bledevice.UnLoginException
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.PairUtils
import com.melranor.network.util.GsonUtil
import app.analytics.TrackUtil
import app.api.health.HealthyLifeApi
import app.network.result.ApiResult
import log2.XLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import event.PageEvent
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * 拉取日常明细数据
 */
class GetDailyMotionDataWorker : SyncTask {
    // 是否拉取到日常明细数据
    private var dataUploaded = false

    /**
     * The value 4 matches the second argument that postProgress passes to SyncActionData.
     */
    override val type: Int
        get() = 4

    override val name: String
        get() = "日常明细数据"

    override fun doWork(): Result<Boolean> {
        // An empty session id counts as not logged in, so the task fails with UnLoginException
        // before any BLE work starts.
        val sid = KvStore.getInstance().getString("wechat_session_id")
        if (sid.isEmpty()) {
            log("未登录")
            return Result.failure(UnLoginException())
        }
        // When isReady() returns true the task logs and reports success without fetching anything,
        // so dataUploaded stays false and no tracking event is sent.
        if (BleDeviceManager.isReady()) {
            log("升级中，返回")
            return Result.success(true)
        }
        var progress = 0.0
        postProgress(progress)
        try {
            var index = 0
            while (true) {
                index++
                log("**日常明细第[$index]次**")
                // Progress grows by 0.2 per round and is capped at 0.8, leaving the rest for the
                // final animation: round 1 gives 0.2, round 4 gives 0.8, and round 5 still gives
                // 0.8.
                progress = (index * 0.2).coerceAtMost(0.80)
                postProgress(progress)
                // Any exception thrown by a round ends the loop and lands in the catch below, so
                // doWork returns failure and skips the animation.
                val r = fetchDailyMotionData()
                if (!r) {
                    break
                }
            }
            runBlocking {
                // This blocks the worker thread until the 300 ms animation from the last progress
                // value to 100 has ended, for example from 40 when the loop stopped in round 2.
                animateToSuccess(progress.times(100).toFloat())
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
        // This is set as soon as any round fetched a non-empty batch, even if that batch's upload
        // then failed.
        if (dataUploaded)
            TrackUtil.trackEventMap("c_bandData_528", mapOf("type" to "日常明细"))
        return Result.success(true)
    }

    private fun fetchDailyMotionData(): Boolean {
        // The BLE reply arrives in a callback, so this latch turns the call into a blocking wait
        // of up to 60 seconds.
        val countDownLatch = CountDownLatch(1)
        var bleApiErr: Throwable? = null
        var result: List<Map<String, Any>>? = null
        BleSensorCaller.getInstance().sendRequest(
            "getMotionData", arrayOf(288, false)
        ) {
                result = it.getOrNull()
                result?.let { list ->
                    log("拉取日常明细成功:${list}")
                    reportEvent(
                        PairUtils.pairOf("ble-api", list.toString())
                    )
                }
                val exception = it.exceptionOrNull()
                if (exception != null) {
                    log("拉取日常明细错误:${exception}")
                    bleApiErr = exception
                    reportEvent(
                        PairUtils.pairOf("ble-api-err", exception.toString())
                    )
                }
                // This counts down on both success and error paths, so the wait below ends as soon
                // as a reply arrives.
                countDownLatch.countDown()
            }
        try {
            val timeOut = !countDownLatch.await(60, TimeUnit.SECONDS)
            if (bleApiErr != null) {
                // A BLE error takes priority over timeout or empty checks and is rethrown through
                // the catch at the end of this method.
                throw bleApiErr!!
            }
            if (timeOut || result.isNullOrEmpty()) {
                log("蓝牙接口是否超时?${timeOut},日常明细是否为空？${result?.isEmpty() == true}")
                return false
            }

            dataUploaded = true

            // The sequence id is the stored value plus one and is saved only after a successful
            // upload, so a failed upload sends the same id next time: stored 5 sends 6 and stores
            // 6 on success.
            val clientSeqId =
                KvStore.getInstance().getLong("daily_seq_key", 0) + 1
            val params = arrayOf<Pair<String, Any?>>(
                PairUtils.pairOf("motionData", result!!),
                PairUtils.pairOf("extInfo", HashMap<String, Any>().apply {
                    put("clientSeqId", clientSeqId)
                })
            )
            // 列表类型的值先转换为 fastjson 的数组再放入请求体
            val json = JSONObject()
            for (pair in params) {
                if (pair.second is List<*>) {
                    // List values are converted to a fastjson array through a JSON string round
                    // trip, while other values such as the extInfo map are put in as they are.
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    json.put(pair.first, pair.second)
                }
            }
            val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            // 上传失败时最多重试两次
            var uploadBody: ApiResult<String>? = upload(requestBody)
            var count = 0
            // A null result, which means upload caught an exception, or a non-zero code counts as
            // failure; the first call plus two retries gives at most three requests.
            while (uploadBody == null || uploadBody.code != 0) {
                if (count >= 2) {
                    break
                }
                count++
                uploadBody = upload(requestBody)
            }
            val success =
                uploadBody != null && uploadBody.code == 0
            reportEvent(
                PairUtils.pairOf("network-api", GsonUtil.toJson(uploadBody))
            )
            log("上传日常明细数据到服务端成功 " + (if (success) "成功" else "失败"))
            if (!success) {
                return false
            }
            KvStore.getInstance().putLong("daily_seq_key", clientSeqId)

            // 服务端写入成功后，通知手环移动日常明细游标
            val ackDailyMotionCountDownLatch = CountDownLatch(1)
            // This is set only by a successful updateSeq reply; a wait longer than 10 seconds
            // leaves it false and the method returns false.
            var ackData = false
            BleSensorCaller.getInstance().sendCommand(
                "updateSeq", arrayOf(false)
            ) {
                if (it.isSuccess) {
                    ackData = true
                    log("移动日常明细游标成功")
                } else {
                    bleApiErr = it.exceptionOrNull()
                    log("移动日常明细游标失败")
                }
                ackDailyMotionCountDownLatch.countDown()
            }
            if (ackDailyMotionCountDownLatch.await(10, TimeUnit.SECONDS)) {
                if (bleApiErr != null) {
                    throw bleApiErr!!
                }
                // Returning true makes doWork fetch the next batch, which happens only after the
                // band has confirmed the cursor move.
                if (ackData && result?.isNotEmpty() == true) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            reportEvent(
                PairUtils.pairOf("network-api-err", "错误(${e})：${'\n'}${Log.getStackTraceString(e)}")
            )
            log("同步日常明细失败：${Log.getStackTraceString(e)}")
            // Every exception is reported with its stack trace and then rethrown, so doWork turns
            // it into a failed Result.
            throw e
        }
    }

    /**
     * 将动画当前值换算为同步进度
     */
    private object ProgressUpdateListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val nowValue = (animation.animatedValue as Float)
            // The animator runs from a percentage up to 100, so dividing by 100 gives the 0 to 1
            // progress scale used by postProgress.
            postProgress(nowValue / 100.0)
        }
    }

    /**
     * The coroutine resumes only from onAnimationEnd. The animator is set up on the calling thread
     * but started on the main thread through MainScope.
     */
    private suspend fun animateToSuccess(nowPercent: Float) = suspendCoroutine<Boolean> { continuation ->
        val valueAnimator = ValueAnimator.ofFloat(nowPercent, 100f)
        with(valueAnimator) {
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener(ProgressUpdateListener)
        }
        MainScope().launch(Dispatchers.Main) {
            //动画结束通知
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    continuation.resume(true)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            valueAnimator.start()
        }
    }

    /**
     * runBlocking lets the worker thread call the suspend API, and a thrown exception is reported
     * and turned into null so the retry loop treats it as a failed upload.
     */
    private fun upload(requestBody: RequestBody): ApiResult<String>? {
        return runBlocking {
            try {
                NetworkManager.createService(HealthyLifeApi::class.java)
                    .postDetail(
                        requestBody
                    )
            } catch (e: Exception) {
                reportEvent(
                    PairUtils.pairOf("network-api-err", "错误(${e})：${'\n'}${Log.getStackTraceString(e)}")
                )
                null
            }
        }
    }

    companion object {
        @JvmStatic
        fun log(message: String) {
            // Each message is tagged with a fixed prefix so that all log lines from this worker
            // can be grouped together.
            XLogger.logJson("sync#daily_motion#" + "#${message}")
        }

        fun postProgress(progress: Double) {
            val data = SyncActionData(
                2,
                4,
                "日常明细数据",
                progress
            )
            // Each call posts a new SyncActionData on the "data_sync" channel with this task's
            // type and name together with the given progress.
            LiveEventBus.get("data_sync", SyncActionData::class.java).post(data)
        }

        @JvmStatic
        fun reportEvent(vararg pairs: Pair<String, Any?>) {
            TrackUtil.trackTechData(
                PageEvent.Builder()
                    .eventName("get_daily_motion_event")
                    .putString(
                        "device-name",
                        BleDeviceManager.currentDevice?.name
                    ).putString(
                        "mac-address", BleDeviceManager.currentDevice?.address
                    ).putString(
                        "firmware", BleDeviceManager.getMacAddress()
                    ).putBoolean(
                        "bluetooth-on", EasyBLE.getInstance().isBluetoothOn()
                    ).also { builder ->
                        pairs.forEach {
                            // Caller pairs are added after the fixed device fields, so a caller
                            // key with the same name as a device field is put again over it.
                            builder.put(it.first, it.second)
                        }
                    }.build()
            )
        }
    }
}
