/*
 * Collects heart-rate readings during a measurement, uploads them in batches, drives the dialog's
 * status and shows the last sync result. Construction posts MEASURING or DISCONNECTED from the
 * current BLE status and starts fetching the last sync description. Calling init starts a timer
 * that uploads every 6 seconds. addSampleData buffers readings in a lock-guarded list, and upload
 * sends a snapshot of it and, on code 0, removes exactly those samples. save runs one more upload
 * outside the view model's scope, and onCleared cancels the timer.
 */
package com.melranor.home.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import log2.XLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class HeartRateMeasureVM : ViewModel() {

    companion object {
        // 六位随机数字
        @JvmStatic
        private fun createFlowId(): String {
            // Math.random is in [0,1), so 1+r*9 is in [1,10) and the result is 100000..999999,
            // always six digits; r=0.5 gives 550000.
            return ((1 + Math.random() * 9) * 100000).toInt().toString()
        }
    }

    private val apiServ: ApiService by lazy {
        NetworkManager.instance.createService(ApiService::class.java)
    }

    /**
     * The hrStatus initializer below reads this, so it is created during construction anyway.
     */
    private val _hrStatusLiveData: SingleLiveData<Status> by lazy { SingleLiveData() }

    val hrStatus: LiveData<Status> = _hrStatusLiveData

    // 后台最近一次同步结果的描述
    private val _latestSyncResultDesc: SingleLiveData<String> by lazy { SingleLiveData() }

    val latestSyncResultDesc: LiveData<String> = _latestSyncResultDesc

    // 每次检测都用一个新的 flowId
    var flowId: String = createFlowId()


    /**
     * Set around the network call so that timer uploads and save do not send the same snapshot
     * twice at once. It is volatile because save runs on an IO thread.
     */
    @Volatile
    private var uploading = false

    /**
     * Guarded by synchronizing on the list itself. Each entry maps heartRateValue and timeStamp.
     */
    private val sampleData = mutableListOf<ConcurrentMap<String, Any>>()

    /**
     * A java.util.Timer cannot schedule again once cancelled, so calling init after cancelTimer
     * throws IllegalStateException.
     */
    private val timer = Timer()

    init {
        // 状态显示
        if (BleDeviceManager.status == BleStatus.CONNECTED) {
            scheduleMeasuringStatus()
        } else {
            scheduleDisconnectedStatus()
        }

        // 拉取接口，最近一次同步结果的信息
        viewModelScope.launch {
            getLastSyncHeartRateInfo()
        }
    }

    private suspend fun getLastSyncHeartRateInfo() {
        try {
            val result = apiServ.queryHeartRateInfo()
            if (result.code == 0) {
                XLogger.logWarn(
                    "HeartRateMeasureDialog", "getLastSyncHeartRateInfo: ${result.data}"
                )
                val resultMap = result.data
                // A missing data map or key gives an empty description. A non-string value makes
                // the cast throw, which goes to the catch below and posts nothing.
                val resultDesc = resultMap?.get("latestSyncResultDesc") as String? ?: ""

                // Setting value directly works because viewModelScope resumes on the main thread.
                _latestSyncResultDesc.value = resultDesc
            }
        } catch (e: Exception) {
            XLogger.logWarn("HeartRateMeasureDialog", "getLastSyncHeartRateInfo: error:$e")
        }
    }

    private fun scheduleMeasuringStatus() {
        // 蓝牙 已连接
        Handler(Looper.getMainLooper()).postDelayed({
            _hrStatusLiveData.value = Status.MEASURING
        }, 20)
    }

    fun cancelTimer() {
        timer.cancel()
    }

    fun scheduleDisconnectedStatus() {
        // 蓝牙 未连接
        Handler(Looper.getMainLooper()).postDelayed({
            _hrStatusLiveData.value = Status.DISCONNECTED
        }, 10)
    }

    fun init(bundle: Bundle?) {
        // Delay 0 and period 6000 ms mean one upload at once and then one every 6 seconds. The
        // task runs on the timer thread but launches upload in viewModelScope on the main thread.
        // Each call to init adds another task.
        timer.schedule(object : TimerTask() {
            override fun run() {
                viewModelScope.launch {
                    try {
                        upload()
                    } catch (e: Exception) {
                        XLogger.logWarn(
                            "HeartRateMeasureDialog", "time#upload $e"
                        )
                    }
                }
            }
        }, 0, 6000)
    }

    override fun onCleared() {
        super.onCleared()
        XLogger.logWarn("HeartRateMeasureDialog", "onCleared")

        // Stops periodic uploads. Samples not yet uploaded stay only in memory unless save was
        // called.
        cancelTimer()
    }

    fun save() {
        // A fresh MainScope is used instead of viewModelScope, so this upload is not cancelled
        // when the view model is cleared.
        MainScope().launch(Dispatchers.IO) {
            try {
                upload()
            } catch (e: Exception) {
                XLogger.logWarn(
                    "HeartRateMeasureDialog", "save#upload $e"
                )
            }
        }
    }


    fun scheduleSuccessStatus() {
        // 测量成功
        Handler(Looper.getMainLooper()).postDelayed({
            _hrStatusLiveData.value = Status.SUCCESS
        }, 10)
    }

    fun scheduleTransitionStatus() {
        Handler(Looper.getMainLooper()).postDelayed({
            _hrStatusLiveData.value = Status.TRANSITION
        }, 20)
    }

    fun addSampleData(heartRate: Int) {
        // Zero and negative readings are logged and dropped.
        if (heartRate <= 0) {
            XLogger.logWarn(
                "HeartRateMeasureDialog",
                "updateSampleData -- heartRate == $heartRate invalid"
            )
            return
        }
        val timestamp = System.currentTimeMillis()
        synchronized(sampleData) { sampleData.add(ConcurrentHashMap<String, Any>().apply {
            this["heartRateValue"] = heartRate
            this["timeStamp"] = timestamp
        }) }
        XLogger.logWarn(
            "HeartRateMeasureDialog",
            "updateSampleData -- heartRate == $heartRate"
        )
    }

    suspend fun upload() {
        // Copying under the lock lets the network call run without holding it. Samples added
        // meanwhile stay for the next upload.
        val sampleDataCopy = synchronized(sampleData) { sampleData.toMutableList() }
        if (sampleDataCopy.isEmpty()) {
            XLogger.logWarn(
                "HeartRateMeasureDialog", "upload -- sampleDataCopy is empty"
            )
            return
        }
        XLogger.logWarn("HeartRateMeasureDialog",
            "upload -- ${sampleDataCopy.map { sample -> "${sample["heartRateValue"]}-${sample["timeStamp"]}" }}")

        if (uploading) {
            XLogger.logWarn(
                "HeartRateMeasureDialog", "upload -- already uploading"
            )
            return
        }
        uploading = true
        try {
            val pairs: Array<Pair<String, Any?>> = arrayOf(
                pair("type", 3),
                pair("sampleData", sampleDataCopy),
                pair("flowId", flowId),
            )
            // List 值先转成 JSON 数组
            val json = JSONObject()
            for (entry in pairs) {
                // The list is serialized and parsed back into a JSON array, so json.toString emits
                // sampleData as a nested array of objects.
                if (entry.second is List<*>) {
                    json.put(entry.first, JSON.parseArray(JSON.toJSONString(entry.second)))
                } else {
                    json.put(entry.first, entry.second)
                }
            }
            val heartRateRecord = apiServ.addEvvaLixRecord(
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            if (heartRateRecord.code == 0) {
                // Removal is by identity, so only the instances that were sent are dropped, even
                // if a later sample has equal values. A non-zero code keeps everything for the
                // next tick.
                synchronized(sampleData) { sampleData.removeAll { sample -> sampleDataCopy.any { it === sample } } }
            }
        } finally {
            // Clearing in finally means a thrown request does not block every later upload.
            uploading = false
        }
    }

}
