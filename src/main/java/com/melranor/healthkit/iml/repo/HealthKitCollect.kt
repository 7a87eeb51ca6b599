/*
 * Uploads step records off the main thread. Each record becomes a StepSummaryData with formatted
 * start and end times, and the list is wrapped with system and source fields into a JSON body that
 * is posted through HealthDataApi. The callback gets success only when the response code is 0, and
 * failure for any other code or any thrown exception. It runs on a Default-dispatcher thread.
 */
package com.melranor.healthkit.iml.repo

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.util.TimeUtils
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.PairUtils

import log2.XLogger
import stepdata.StepRecord

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object HealthKitCollect {

    fun uploadStepData(steps: List<StepRecord>, callBack: (Result<Any?>) -> Unit) {
        XLogger.i("HealthKitCollect", "uploadStepData: steps = $steps")

        // A new scope is created for each call and is not tied to any lifecycle, so the upload
        // continues after the caller goes away.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val data = steps.map {
                    val start = TimeUtils.millis2String(it.startDate)
                    val end = TimeUtils.millis2String(it.endDate)
                    val step = it.stepCount
                    StepSummaryData(start, end, step)
                }

                val pairs = arrayOf(
                    PairUtils.pair("system", "Android"),
                    PairUtils.pair("source", "HealthKit"),
                    PairUtils.pair("data", data)
                )
                // List values are re-parsed into JSON arrays before being put into the body
                val json = JSONObject()
                for (pair in pairs) {
                    // Converting the list first makes data a nested array of objects, so the body
                    // takes the form {"system":"Android","source":"HealthKit","data":[...]}.
                    if (pair.second is List<*>) {
                        json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                    } else {
                        json.put(pair.first, pair.second)
                    }
                }
                val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

                val result = NetworkManager.createService(
                    HealthDataApi::class.java
                ).fetchHealthData(body)
                XLogger.i("HealthKitCollect", "uploadStepData-result: errorCode = ${result.code}")
                if (result.code == 0) {
                    callBack(Result.success(true))
                } else {
                    callBack(Result.failure(Exception("步数汇总出错")))
                }
            } catch (ex: Exception) {
                callBack(Result.failure(ex))
                XLogger.i("HealthKitCollect", "uploadStepData-result: ex = ${ex.message}")
            }
        }

    }

}
