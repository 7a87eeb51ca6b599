package api

import app.network.result.ApiResult
import retrofit2.http.Body as a
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import com.melranor.train.data.EstimationSearchData
import com.melranor.train.data.TestResultData
import com.melranor.train.data.TrainSolutionData
import okhttp3.RequestBody as z_2

/**
 * Suspending endpoints whose results are wrapped in ApiResult. searchActiveEstimation repeats the
 * path used in EstimationSearchApi. Unlike the other calls, getShowPageCode carries its own
 * connect, read and write timeout values of 3000 each.
 */
interface TrainApi {
    
    /**
     * 生成训练方案
     */
    @o_2("blood-lipid/solution/generate")
    suspend fun generateSolution(
        @a body: z_2
    ): ApiResult<TrainSolutionData>
    
    /**
     * 搜索活跃的估算记录
     */
    @f_2("blood-lipid/estimation/search-active-estimation")
    suspend fun searchActiveEstimation(
    ): ApiResult<EstimationSearchData>
    
    /**
     * 保存测定记录
     */
    @o_2("blood-lipid/estimation/estimationRecord")
    suspend fun saveEstimationRecord(
        @a body: z_2
    ): ApiResult<TestResultData>
    
    /**
     * 获取测定记录
     */
    @f_2("blood-lipid/estimation/estimationRecord/{recordId}")
    suspend fun getEstimationRecord(
        @s_2("recordId") recordId: String
    ): ApiResult<TestResultData>
    
    /**
     * 获取showPageCode
     */
    @f_2("blood-lipid/onboard/getShowPageCode")
    @k_2("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000")
    suspend fun getShowPageCode(
    ): ApiResult<HashMap<String, String>>
    
}
