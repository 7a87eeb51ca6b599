/*
 * Sends assessment-related HTTP calls through a TrainApi service that is created on first use.
 * Each call runs inside the inherited executeRequest, so every method returns an ApiResult. Most
 * methods hand their argument straight to one service call. generateSolution instead builds a JSON
 * body from its two parameters before calling.
 */
package com.melranor.train.test.repo

import api.TrainApi
import com.alibaba.fastjson.JSONObject
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.train.data.EstimationSearchData
import com.melranor.train.data.TestResultData
import com.melranor.train.data.TrainSolutionData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.network.result.ApiResult

/**
 * tester page<br/>
 */
class TestResultRepository : BaseRepository() {

    /**
     * Built on first access and then reused by every request made through this repository
     * instance.
     */
    private val service: TrainApi by lazy {
        NetworkManager.createService(TrainApi::class.java)
    }

    /**
     * get assessment result
     */
    suspend fun assessmentResult(
        body: RequestBody
    ): ApiResult<TestResultData> {
        return executeRequest { service.saveEstimationRecord(body) }
    }

    /**
     * generate solution
     */
    suspend fun generateSolution(type: String, estimationId: String?): ApiResult<TrainSolutionData> {
        // A null estimationId is still put into the map, as a null entry under its key.
        val params = HashMap<String, Any?>()
        params["estimationId"] = estimationId
        params["type"] = type
        return executeRequest {
            // The body is built inside the executeRequest block. For example, estimationId "e1"
            // and type "t" become a JSON object with those two keys, sent as UTF-8 JSON.
            val json = JSONObject(params)
            val body = json.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            service.generateSolution(body)
        }
    }

    /**
     * get test estimation result by record id
     */
    suspend fun getTestEstimationResult(recordId: String): ApiResult<TestResultData> {
        return executeRequest { service.getEstimationRecord(recordId) }
    }

    /**
     * get tester page show
     */
    suspend fun requestPageShow(): ApiResult<HashMap<String, String>> {
        return executeRequest { service.getShowPageCode() }
    }

    /**
     * search active test activity
     */
    suspend fun searchEstimation(): ApiResult<EstimationSearchData> {
        return executeRequest {
            service.searchActiveEstimation()
        }
    }
}
