/*
 * Retrofit endpoints that fetch share data: a simple summary keyed by an efficient-duration value,
 * and a stage-goal summary.
 */
package com.melranor.train.course.api

import app.network.result.ApiResult
import com.melranor.train.course.data.share.CompleteShareData
import com.melranor.train.course.data.share.StageGoalSummaryShareData
import retrofit2.http.GET
import retrofit2.http.Query

interface ShareApi {

    /**
     * duration is sent as the efficientDuration query parameter.
     */
    @GET("blood-lipid/share/simpleSummary")
    suspend fun fetchSimpleSummary(@Query("efficientDuration") duration: Int):
            ApiResult<CompleteShareData>

    @GET("blood-lipid/share/reachStageGoalSummary")
    suspend fun fetchStageGoalSummary(): ApiResult<StageGoalSummaryShareData>
}
