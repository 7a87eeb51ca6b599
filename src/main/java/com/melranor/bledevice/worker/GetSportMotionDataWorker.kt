/*
 * Pulls sport motion records from the connected band in rounds, uploads each batch to the health
 * server, and moves the device cursor only after the server accepts the batch. doWork calls
 * fetchSportMotionData again while it returns true, posting progress before each round, then
 * blocks while an animation carries progress to 100. Each round waits on a CountDownLatch for the
 * BLE callback, builds a JSON body with a stored client sequence id, retries the upload, then
 * sends updateSeq and waits on a second latch. The flag hasUploadedData is shared across rounds
 * and decides whether a tracking event is sent at the end.
 */
package com.melranor.bledevice.worker

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.Log
import android.view.animation.LinearInterpolator
import app.analytics.TrackUtil
import app.api.health.HealthyLifeApi
import cn.wandersnail.ble.EasyBLE
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleSensorCaller
import com.melranor.bledevice.SyncActionData
import com.melranor.bledevice.UnLoginException
import com.melranor.bledevice.util.BleRecovery
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.PairUtils
import com.melranor.network.util.GsonUtil
import log2.XLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import event.PageEvent
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class GetSportMotionDataWorker(private val finishBatch: Boolean) : SyncTask {

    /**
     * Set by fetchSportMotionData when any round gets a nonempty batch, and read by doWork after
     * the loop; nothing resets it.
     */
    private var hasUploadedData = false

    override val type: Int = 5

    override val name: String = "运动明细数据"

    /**
     * Blocks its thread on latches and runBlocking while the animation runs on Main, so it must
     * not be called on the main thread or the animation can never finish.
     */
    override fun doWork(): Result<Boolean> {
        if (KvStore.getInstance()
                .getString("wechat_session_id").isEmpty()
        ) {
            logMessage("未登录")
            return Result.failure(UnLoginException())
        }
        // When BleDeviceManager.isReady() is true, the sync is skipped and reported as success
        // rather than failure.
        if (BleDeviceManager.isReady()) {
            logMessage("升级中，返回")
            return Result.success(true)
        }

        var progressValue = 0.0

        postProgress(progressValue)

        try {
            var hasMore: Boolean
            var sqe = 0
            do {
                logMessage("**运动明细第[${++sqe}]次**")

                // Progress rises 0.2 per round and is capped at 0.8: rounds 1 to 4 post 0.2, 0.4,
                // 0.6 and 0.8, and every later round stays at 0.8.
                progressValue = sqe * 0.2
                if (progressValue >= 0.8) {
                    progressValue = 0.8
                }

                postProgress(progressValue)
                hasMore = fetchSportMotionData()
            } while (hasMore)

            // The animation starts from the last posted value, e.g. 0.4 becomes 40f and animates
            // to 100f over 300 ms; runBlocking holds this thread until onAnimationEnd resumes it.
            runBlocking {
                //进度动画显示完成
                playProgressAnimation((progressValue * 100).toFloat())
            }

        } catch (e: Exception) {
            // Any exception from a round, such as a BLE error or an updateSeq failure, ends the
            // loop here, so the tracking event and the finishBatch upload are skipped.
            return Result.failure(e)
        }

        if (hasUploadedData) {
            //运动明细数据
            TrackUtil.trackEventMap("c_bandData_528", mapOf("type" to "运动明细"))
        }

        // When finishBatch is false, one extra body holding only finishBatch=true is uploaded; its
        // result is ignored, and uploadMotionData gives null on failure instead of throwing.
        if (!finishBatch) {
            val requestBody = createJsonRequestBody(
                PairUtils.pairOf("finishBatch", true)
            )
            uploadMotionData(requestBody)
        }

        return Result.success(true)
    }

    /**
     * Returns true only when a nonempty batch was uploaded and updateSeq succeeded within 10 s,
     * which makes doWork run another round. Returns false on a BLE timeout, empty data, an upload
     * that fails after retries, or an updateSeq timeout, and throws on BLE errors.
     */
    private fun fetchSportMotionData(): Boolean {
        val finishLatch = CountDownLatch(1)
        var pendingData: List<Map<String, Any>>? = null
        var bleApiErr: Throwable? = null
        // The callback fills pendingData or bleApiErr and then releases the latch, so the waiting
        // thread reads them only after countDown.
        val callback: (Result<List<Map<String, Any>>>) -> Unit = { result ->
            pendingData = result.getOrNull()
                ?.also {
                    logMessage("拉取运动明细成功:${result.getOrNull()}")
                    uploadEvent(PairUtils.pairOf("ble-api", it.toString()))
                }
            bleApiErr = result.exceptionOrNull()
                ?.also {
                    logMessage("拉取运动明细错误:${result.exceptionOrNull()}")
                    uploadEvent(PairUtils.pairOf("ble-api-err", it.toString()))
                }
            finishLatch.countDown()
        }

        BleSensorCaller.getInstance().sendRequest("getMotionData", arrayOf(300, true), callback)
        try {
            // If no callback arrives within 60 s, await is false and the round logs and returns
            // false.
            val await: Boolean = finishLatch.await(60, TimeUnit.SECONDS)
            // A BLE error is caught below, reported as a tech event, and rethrown to doWork.
            if (bleApiErr != null) throw bleApiErr!!

            if (await && pendingData?.isNotEmpty() == true) {
                hasUploadedData = true
                // The id is the stored value plus one, e.g. 41 becomes 42; it is saved only after
                // a successful upload, so a failed upload reuses 42 next time.
                val seq = KvStore.getInstance().getLong("sport_seq_key", 0) + 1
                // Walk resume requests go into the body only when the firmware check passes and
                // the loaded list is nonempty.
                val walkRequests = if (BleRecovery.isFirmwareSupported()) {
                    BleRecovery.loadWalkResumeRequests()
                } else {
                    emptyList()
                }
                val requestBody = if (walkRequests.isNotEmpty()) {
                    createJsonRequestBody(
                        PairUtils.pairOf("motionData", pendingData!!),
                        PairUtils.pairOf("walkResumeRequestVOList", walkRequests),
                        PairUtils.pairOf(
                            "extInfo", hashMapOf(
                                "clientSeqId" to seq
                            )
                        )
                    )
                } else {
                    createJsonRequestBody(
                        PairUtils.pairOf("motionData", pendingData!!),
                        PairUtils.pairOf(
                            "extInfo", hashMapOf(
                                "clientSeqId" to seq
                            )
                        )
                    )
                }
                var apiRtn = uploadMotionData(requestBody)
                var upCount = 0
                // This gives at most three attempts in all: the first call plus two retries, each
                // made when the response is null or its code is not 0.
                while ((apiRtn == null || apiRtn.code != 0) && upCount < 2) {
                    upCount++
                    apiRtn = uploadMotionData(requestBody)
                }
                val success = apiRtn?.code == 0
                // BleRecovery.process runs only after a successful upload that carried walk
                // requests.
                if (success && walkRequests.isNotEmpty()) {
                    BleRecovery.process(pendingData, walkRequests)
                }

                uploadEvent(PairUtils.pairOf("network-api", GsonUtil.toJson(apiRtn)))

                logMessage("上传日常明细数据到服务端 " + if (success) "成功" else "失败")

                // On upload failure neither the stored seq nor the device cursor is moved.
                if (!success) return false

                // The seq is stored before updateSeq is confirmed, so a later updateSeq failure
                // still leaves the new value stored.
                KvStore.getInstance().putLong("sport_seq_key", seq)

                val seqLatch = CountDownLatch(1)
                var seqSuccess = false
                BleSensorCaller.getInstance().sendCommand("updateSeq", arrayOf(true)) {
                    if (it.isSuccess) {
                        seqSuccess = true
                        logMessage("移动运动明细游标成功")
                    } else {
                        bleApiErr = it.exceptionOrNull()
                        logMessage("移动运动明细游标失败")
                    }
                    seqLatch.countDown()
                }
                // If updateSeq does not answer within 10 s, the round returns false without an
                // exception.
                if (seqLatch.await(10, TimeUnit.SECONDS)) {

                    // An updateSeq failure stores its exception in bleApiErr, which is thrown
                    // here.
                    if (bleApiErr != null) throw bleApiErr!!

                    // pendingData was already checked to be nonempty, so seqSuccess is what
                    // decides this check.
                    if (seqSuccess && (pendingData?.size ?: 0) > 0) {
                        return true
                    }
                }

            } else {
                logMessage("蓝牙接口是否超时?${!await},运动明细是否为空？${pendingData?.isEmpty() == true}")
            }
        } catch (e: Exception) {
            uploadEvent(PairUtils.pairOf("network-api-err", "错误($e)：\n" + Log.getStackTraceString(e)))
            logMessage("同步运动明细失败：${Log.getStackTraceString(e)}")
            throw e
        }
        return false
    }

    /**
     * Builds one JSON object from the pairs in order, so a later pair overwrites an earlier pair
     * with the same key; values that are not lists, including maps and null, are put as given.
     */
    private fun createJsonRequestBody(vararg pairs: Pair<String, Any?>): RequestBody {
        val json = JSONObject()
        for (pair in pairs) {
            // lists are copied into fastjson arrays
            if (pair.second is List<*>) {
                json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
            } else {
                json.put(pair.first, pair.second)
            }
        }
        return json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    /**
     * Suspends until the animator's onAnimationEnd fires; onAnimationCancel does not resume, so
     * the caller would stay suspended. Each update posts value/100, e.g. 70f posts 0.7.
     */
    private suspend fun playProgressAnimation(
        start: Float,
    ) = suspendCoroutine<Boolean> {
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(start, 100f)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = 300L
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            postProgress(value / 100.0)
        }


        val mainScope = MainScope()
        // The listener is added and the animator started on the main thread, whatever thread
        // called this.
        mainScope.launch(Dispatchers.Main) {
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    it.resume(true)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            valueAnimator.start()
        }
    }

    /**
     * Blocks the caller for the suspend call; any exception is reported as a tech event and turned
     * into null, which callers count as a failed attempt.
     */
    private fun uploadMotionData(body: RequestBody) = runBlocking {
        try {
            NetworkManager.createService(HealthyLifeApi::class.java)
                .postDetail(body)
        } catch (e: Exception) {
            uploadEvent(PairUtils.pairOf("network-api-err", "错误($e)：\n" + Log.getStackTraceString(e)))
            null
        }
    }

    companion object SportLogger {


        @JvmStatic
        fun logMessage(msg: String?) {
            XLogger.logJson("BleService#sport_motion##$msg")
        }

        /**
         * progress is a fraction from 0.0 to 1.0, as passed by doWork and by the animation
         * updates.
         */
        fun postProgress(progress: Double) {
            // 发布事件以刷新进度
            val now = SyncActionData(
                2,
                5,
                "运动明细数据",
                progress
            )
            LiveEventBus.get("data_sync", SyncActionData::class.java).post(now)
        }

        /**
         * Each event carries the current device's name and address, the value of getMacAddress
         * under "firmware", and the Bluetooth state, followed by the caller's pairs in order.
         */
        fun uploadEvent(vararg params: Pair<String, Any?>) {
            val pageEvent = PageEvent.Builder()
                .event("get_sport_motion_event")
                .put("device-name", BleDeviceManager.getCurrentDevice()?.name)
                .put("mac-address", BleDeviceManager.getCurrentDevice()?.address)
                .put("firmware", BleDeviceManager.getMacAddress())
                .putBoolean("bluetooth-on", EasyBLE.getInstance().isBluetoothOn())
                .apply {
                    params.forEach { (key, value) ->
                        put(key, value)
                    }
                }.build()
            TrackUtil.trackTechData(pageEvent)
        }
    }
}
