/*
 * Exposes the ShareApi calls through BaseRepository.executeRequest and creates the Retrofit
 * service from NetworkManager the first time it is used.
 */
package com.melranor.train.course.api

import app.network.result.ApiResult
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.train.course.data.share.CompleteShareData
import com.melranor.train.course.data.share.StageGoalSummaryShareData

class TrainShareRepository : BaseRepository() {

    /**
     * lazy delays creating the service until the first request and then reuses that one instance
     * for every later call.
     */
    private val service by lazy {
        NetworkManager.instance.createService(ShareApi::class.java)
    }

    suspend fun requestCompleteShareData(efficientDuration: Int): ApiResult<CompleteShareData> {
        return executeRequest { service.fetchSimpleSummary(efficientDuration) }
    }

    suspend fun requestStageGoalSummaryData(): ApiResult<StageGoalSummaryShareData> {
        return executeRequest { service.fetchStageGoalSummary() }
    }
}
