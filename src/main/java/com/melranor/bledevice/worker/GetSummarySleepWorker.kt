/*
 * Pulls the band's sleep summary for the span from the last successful upload up to now, uploads
 * it to the server and stores the new upload time. doWork runs synchronously: it sends a BLE
 * request and blocks on a latch until the callback arrives, then uses runBlocking for the suspend
 * network call and the closing animation. A ValueAnimator fakes progress from 10 to 80 percent
 * while waiting. A second animator runs 80 to 100 percent on success. Both post fractions to the
 * "data_sync" event bus. Each step reports a tracking event and writes a log line.
 */
package com.melranor.bledevice.worker

import app.analytics.TrackUtil
import android.animation.Animator
import android.animation.ValueAnimator
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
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
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.pair
import com.melranor.network.util.GsonUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import log2.XLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import event.PageEvent

/**
 * 获取睡眠汇总
 */
internal class GetSummarySleepWorker : SyncTask {

    /**
     * The BLE callback counts this down once, and doWork waits on it for at most 60 seconds.
     */
    private val countDownLatch: CountDownLatch by lazy {
        CountDownLatch(1)
    }

    private fun endProgress() {
        MainScope().launch(Dispatchers.Main) {
            progressAnimator.end()
        }
    }

    /**
     * Posts 0 at once, then starts the animator on the main thread, because ValueAnimator needs a
     * Looper thread.
     */
    private fun startProgress() {
        postProgress(0.0)
        MainScope().launch(Dispatchers.Main) {
            progressAnimator.start()
        }
    }

    /**
     * Over 4000 ms the value runs 10 to 80, which onProgressUpdate divides by 100. The posted
     * progress therefore runs from 0.1 to 0.8.
     */
    private val progressAnimator: ValueAnimator =
        ValueAnimator.ofFloat(10f, 80f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 4000
            addUpdateListener {
                onProgressUpdate(it)
            }
        }
    /**
     * Continues from where progressAnimator stops: 80 to 100 in 200 ms, which posts 0.8 to 1.0.
     */
    private val successAnimator: ValueAnimator =
        ValueAnimator.ofFloat(80f, 100f).apply {
            interpolator = LinearInterpolator()
            duration = 200
            addUpdateListener {
                onSuccessUpdate(it)
            }
        }

    /**
     * Suspends the caller until the success animation's onAnimationEnd fires, then resumes with
     * true. The listener is attached and the animation started on the main thread.
     */
    private suspend fun awaitSuccessAnimation(): Boolean {
        return suspendCoroutine { c ->
            MainScope().launch(Dispatchers.Main) {
                successAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        c.resume(true)
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                })
                successAnimator.start()
            }
        }
    }

    /**
     * 从手环拉取睡眠汇总并上传服务端
     */
    @kotlin.jvm.Throws(ParseException::class)
    override fun doWork(): Result<Boolean> {
        // 判断登陆状态
        val loginSSID = KvStore.FACTORY.instance.getString("wechat_session_id")
        // An empty session id means not logged in, and the task fails with UnLoginException.
        if (loginSSID.isEmpty()) {
            logSync("未登录")
            return Result.failure(UnLoginException())
        }

        // When isReady() returns true, the task reports success without querying the band.
        if (BleDeviceManager.isReady()) {
            logSync("升级中，返回")
            return Result.success(true)
        }

        startProgress()

        val cur = System.currentTimeMillis()
        // With no stored time, the window starts seven days before cur.
        val lastCollectTime = getLastCollectTime(cur)
        val timeStr = "${formatTime(lastCollectTime)},${formatTime(cur)}"

        logSync("**睡眠汇总：$timeStr")

        var bleApiErr: Throwable? = null
        var summaryData: List<Map<String, Any>>? = null
        // The band takes the window in seconds, so both millisecond values are divided by 1000.
        BleSensorCaller.getInstance().sendRequest("getSummarySleep", arrayOf(
            lastCollectTime / 1000,
            cur / 1000
        )) {
            // On failure getOrNull gives null, so summaryData stays null and the error is kept in
            // bleApiErr instead.
            summaryData = it.getOrNull()
            summaryData?.let { data ->
                logSync("拉取睡眠汇总成功:${data.size}***\n$data")

                reportEvent(
                    pair("ble-api", data.toString()),
                    pair("ble-api-param", timeStr)
                )
            }

            it.exceptionOrNull()?.let { e ->
                logSync("拉取睡眠汇总错误：$e")
                bleApiErr = e
            }

            // Counting down after both fields are written lets doWork read them once await
            // returns.
            countDownLatch.countDown()
        }
        try {
            // Returns false if the callback has not arrived within 60 seconds.
            val await = countDownLatch.await(60, TimeUnit.SECONDS)
            endProgress()

            if (!await) {
                logSync("睡眠汇总接口超时:$summaryData")
                reportEvent(pair("ble-api-err", "time out"))
                return Result.failure(Exception("蓝牙睡眠汇总接口超时"))
            }
            bleApiErr?.let {
                reportEvent(pair("ble-api-err", bleApiErr.toString()) )
                return Result.failure(it)
            }

            // A null or empty result still counts as success and plays the success animation.
            // Nothing is uploaded and the collect time is not saved, so the next run starts from
            // the same point.
            if (summaryData.isNullOrEmpty()) {
                runBlocking { awaitSuccessAnimation() }
                logSync("睡眠汇总内容为空")
                return Result.success(true)
            } else {
                TrackUtil.trackEventMap(
                    "c_bandData_528",
                    mapOf("type" to "睡眠汇总")
                )
            }

            // runBlocking lets the synchronous doWork call the suspend API and await the
            // animation.
            return runBlocking {
                //上报服务端
                val r = NetworkManager.createService(HealthyLifeApi::class.java)
                    .postDailySummary(
                        JSONObject().apply {
                            // Builds a body of the form
                            // {"summaryType":"sleep","summaryData":[...]}.
                            for (p in arrayOf(
                                pair("summaryType", "sleep"),
                                pair("summaryData", summaryData!!)
                            )) {
                                // 列表转为 fastjson 数组后写入
                                if (p.second is List<*>) {
                                    put(p.first, JSON.parseArray(JSON.toJSONString(p.second)))
                                } else {
                                    put(p.first, p.second)
                                }
                            }
                        }.toString()
                            .toRequestBody("application/json; charset=utf-8".toMediaType())
                    )
                reportEvent(pair("network-api", GsonUtil.toJson(r)))

                // Any non-zero code fails the task before the time is saved, so the same window is
                // sent again next run.
                if (r.code != 0) {
                    return@runBlocking Result.failure(Exception("睡眠汇总出错"))
                }

                // 上传成功,保存时间
                KvStore.FACTORY.instance.putLong(
                    "last_collect_summary_sleep_time",
                    cur
                )

                logSync("睡眠汇总上传服务端成功")
                // The success animation is awaited, so the task returns only after progress
                // reaches 1.0.
                awaitSuccessAnimation()
                return@runBlocking Result.success(true)
            }
        } catch (e: Exception) {
            // Catches interruption of the latch wait as well as network and serialization errors.
            // It also stops the progress animation.
            reportEvent(pair("network-api-err", "错误($e)：\n${Log.getStackTraceString(e)}"))
            endProgress()
            logSync("同步睡眠汇总-失败 $e")
            return Result.failure(e)
        }
    }

    companion object {
        private fun onProgressUpdate(it: ValueAnimator) {
            // animatedValue is a Float in the 10 to 100 range. Dividing by 100 gives a fraction,
            // so 45f becomes 0.45.
            postProgress(it.animatedValue as Float / 100.0)
        }

        private fun onSuccessUpdate(it: ValueAnimator) {
            postProgress(it.animatedValue as Float / 100.0)
        }

        @JvmStatic
        fun formatTime(time: Long): String {
            // A new formatter is made on each call. The Long is passed to DateFormat.format as a
            // Number of epoch milliseconds.
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time)
        }

        /**
         * 获取睡眠汇总数据上次的收集时间，默认一周前
         */
        @JvmStatic
        fun getLastCollectTime(cur: Long): Long {
            // The default is cur minus 1000 × 60 × 60 × 24 × 7 = 604,800,000 ms, one week before
            // cur.
            return KvStore.FACTORY.instance.getLong(
                "last_collect_summary_sleep_time",
                cur - 1000L * 60 * 60 * 24 * 7
            )
        }

        @JvmStatic
        fun logSync(content: String) {
            XLogger.logJson("sync#sleep##$content")
        }

        fun postProgress(p: Double) {
            // Every update, including 0 and the final 1.0, is posted on the "data_sync" channel
            // with this task's label.
            val d = SyncActionData(
                2,
                1,
                "睡眠汇总数据",
                p
            )

            LiveEventBus.get("data_sync", SyncActionData::class.java).post(d)
        }

        @JvmStatic
        fun reportEvent(vararg params: Pair<String, String>) {
            // Device fields come from the current device. When no device is set they are passed as
            // null.
            val builder = PageEvent.Builder()
                .setEventName("get_summary_sleep_event")
                .addParam("device-name", BleDeviceManager.getCurrentDevice()?.name)
                .addParam("mac-address", BleDeviceManager.getCurrentDevice()?.address)
                .addParam("firmware", BleDeviceManager.getMacAddress())
                .addBooleanParam("bluetooth-on", EasyBLE.getInstance().isBluetoothOn())

            // Caller pairs are added after the fixed device parameters.
            for (pair in params) {
                builder.addParam(pair.first, pair.second)
            }

            val build = builder.build()
            TrackUtil.trackTechData(build)
        }
    }

    override val type: Int = 1

    override val name = "睡眠汇总数据"
}
