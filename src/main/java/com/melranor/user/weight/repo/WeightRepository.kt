/*
 * Wraps the weight endpoints of WeightService in suspend calls that return ApiResult, passing each
 * request through the executeRequest inherited from BaseRepository. One shared instance is created
 * on the first getInstance call, and NetworkManager builds the service only when a request first
 * needs it.
 */
package com.melranor.user.weight.repo

import com.melranor.user.weight.api.WeightService
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.user.weight.data.WeightData
import okhttp3.RequestBody
import app.network.result.ApiResult
import app.network.result.Resource

class WeightRepository : BaseRepository() {

    companion object {
        /**
         * Kotlin lazy is synchronized by default, so concurrent first calls to getInstance still
         * get the same instance.
         */
        private val instanceLazy = lazy { WeightRepository() }

        fun getInstance(): WeightRepository {
            return instanceLazy.value
        }
    }

    private val service by lazy {
        NetworkManager.createService(
            WeightService::class.java
        )
    }


    /**
     * 上传体重
     */
    suspend fun uploadWeight(body: RequestBody): ApiResult<String> {
        return executeRequest { service.uploadWeight(body) }
    }

    suspend fun getWeightList(map: HashMap<String, Any>): ApiResult<Resource<WeightData>> {
        return executeRequest { service.getWeightList(map) }
    }

}
