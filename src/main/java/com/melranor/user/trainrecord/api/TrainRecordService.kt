package com.melranor.user.trainrecord.api

import app.network.result.ApiResult
import com.melranor.user.trainrecord.data.ReachTrainRecordData
import com.melranor.user.trainrecord.data.TrainRecordData
import retrofit2.http.GET

/** The suspend form of [TrainRecordApi] that TrainRecordRepository calls, on the same paths. */
interface TrainRecordService {

    @GET("blood-lipid/user/sports/summary")
    suspend fun trainList(): ApiResult<List<TrainRecordData>>

    @GET("blood-lipid/user/sports/reachStandard")
    suspend fun reachStandard(): ApiResult<ReachTrainRecordData>
}
