/*
 * Fetches heart-lung estimation records from a network service, passing each call through the base
 * repository's executor so that it returns an ApiResult.
 */
package com.melranor.user.heartlung.repo

import app.api.estimation.EstimationApi
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.user.heartlung.data.HeartLungData as HeartLungItem
import app.network.result.ApiResult
import com.melranor.user.heartlung.data.HeartLungResultData
import app.network.result.Resource

class HeartLungRepository : BaseRepository() {
    companion object {
        /**
         * Both the singleton and the service are created on first use, and Kotlin's default lazy
         * is synchronized.
         */
        private val repositoryLazy = lazy { HeartLungRepository() }

        private val repository: HeartLungRepository by repositoryLazy

        fun getInstance() = repository
    }

    private val serviceLazy = lazy {
        NetworkManager.createService(EstimationApi::class.java)
    }

    private val service by serviceLazy

    /**
     * The params map goes to postEstimationRecord unchanged.
     */
    suspend fun getHeartLungList(params: HashMap<String, Any>): ApiResult<Resource<HeartLungItem>> {
        return executeRequest {
            service.postEstimationRecord(params)
        }
    }

    /** One test's full result, as HeartLungResultActivity shows it. */
    suspend fun getHeartLungResult(recordId: String): ApiResult<HeartLungResultData> {
        return executeRequest {
            service.getEstimationRecord(recordId)
        }
    }
}
