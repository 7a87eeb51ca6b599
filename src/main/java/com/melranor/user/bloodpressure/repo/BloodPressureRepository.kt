/*
 * Sends blood-pressure requests through a BloodPressureService that is created on first use. Each
 * call runs inside executeRequest and returns an ApiResult. The OCR call builds its JSON body from
 * key-value pairs, while the single-entry call forwards a body the caller built. One shared
 * repository is reached through the companion's lazily created instance.
 */
package com.melranor.user.bloodpressure.repo

import com.melranor.user.bloodpressure.api.BloodPressureService
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.PairUtils
import com.melranor.user.bloodpressure.data.BloodPressureOcrData as BloodPressureOcrResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.network.result.ApiResult

class BloodPressureRepository: BaseRepository() {

    private val serviceLazy: Lazy<BloodPressureService> =
        lazy { NetworkManager.createService(BloodPressureService::class.java) }

    /**
     * 图片识别血压结果
     */
    suspend fun bloodPressurePhotoOcr(fileId: String): ApiResult<BloodPressureOcrResult> {
        return executeRequest {
            // With only the fileId pair, the loop below yields a one-key JSON object keyed fileId.
            val pairs: Array<Pair<String, Any?>> = arrayOf(PairUtils.createPair("fileId", fileId))
            val json = JSONObject()
            for (pair in pairs) {
                // list values are serialized into a JSON array
                if (pair.second is List<*>) {
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    // Non-list values, null included, are put unchanged.
                    json.put(pair.first, pair.second)
                }
            }
            // The object is sent as a UTF-8 JSON request body.
            val requestBody = json.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            service.bloodPressureOCR(requestBody)
        }
    }

    /**
     * 血压单条录入
     */
    suspend fun singleSubmit(requestBody: RequestBody): ApiResult<String> {
        return executeRequest {
            service.bloodPressureSingle(requestBody)
        }
    }

    /**
     * Each read goes through serviceLazy, so the service is created on the first request and
     * reused after that.
     */
    private val service: BloodPressureService
        get() = serviceLazy.value

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so threads racing on first access still share one
         * repository.
         */
        private val repositoryLazy: Lazy<BloodPressureRepository> =
            lazy { BloodPressureRepository() }

        val instance: BloodPressureRepository
            get() = repositoryLazy.value
    }

}
