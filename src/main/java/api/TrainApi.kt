/*
 * Retrofit service for training: it generates solutions, searches the active estimation, saves and
 * reads estimation records, and fetches the show-page code. Every call suspends and returns its
 * payload inside ApiResult, and each POST body is a RequestBody that the caller builds.
 */
package api

import app.network.result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import com.melranor.train.data.EstimationSearchData
import com.melranor.train.data.TestResultData
import com.melranor.train.data.TrainSolutionData
import okhttp3.RequestBody

/**
 * searchActiveEstimation repeats the path in EstimationSearchApi, so either interface reaches the
 * same endpoint. getEstimationRecord places recordId in the path. Only getShowPageCode sends the
 * CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers, each set to 3000, and it expects a
 * string-to-string map.
 */
interface TrainApi {
    
    /**
     * 生成训练方案
     */
    @POST("blood-lipid/solution/generate")
    suspend fun generateSolution(
        @Body body: RequestBody
    ): ApiResult<TrainSolutionData>
    
    /**
     * 搜索活跃的估算记录
     */
    @GET("blood-lipid/estimation/search-active-estimation")
    suspend fun searchActiveEstimation(
    ): ApiResult<EstimationSearchData>
    
    /**
     * 保存测定记录
     */
    @POST("blood-lipid/estimation/estimationRecord")
    suspend fun saveEstimationRecord(
        @Body body: RequestBody
    ): ApiResult<TestResultData>
    
    /**
     * 获取测定记录
     */
    @GET("blood-lipid/estimation/estimationRecord/{recordId}")
    suspend fun getEstimationRecord(
        @Path("recordId") recordId: String
    ): ApiResult<TestResultData>
    
    /**
     * 获取showPageCode
     */
    @GET("blood-lipid/onboard/getShowPageCode")
    @Headers("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000")
    suspend fun getShowPageCode(
    ): ApiResult<HashMap<String, String>>
    
}
