/*
 * Asks the estimation service for the active estimation and returns the result wrapped in
 * ApiResult.
 */
package com.melranor.train.test.repo

import api.EstimationSearchApi
import app.network.result.ApiResult
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.train.data.EstimationSearchData

class TestReadyRepository : BaseRepository() {

    /**
     * Created on the first search and kept for this repository's lifetime.
     */
    private val service: EstimationSearchApi by lazy {
        NetworkManager.createService(EstimationSearchApi::class.java)
    }

    /**
     * 搜索评测
     */
    suspend fun searchEstimation(): ApiResult<EstimationSearchData> {
        // Calls searchActiveEstimation with no arguments from this side.
        return executeRequest { service.searchActiveEstimation() }
    }

}
