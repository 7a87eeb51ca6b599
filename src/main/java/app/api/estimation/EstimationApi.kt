/*
 * Retrofit endpoints for blood-lipid estimation records, used from coroutines through suspend
 * functions.
 */
package app.api.estimation

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import com.melranor.user.heartlung.data.HeartLungData
import com.melranor.user.heartlung.data.HeartLungResultData
import java.util.HashMap
import app.network.result.ApiResult
import app.network.result.Resource

interface EstimationApi {
    /**
     * Despite the "post" name, this is a GET, and every map entry is sent as a query parameter.
     */
    @GET("blood-lipid/estimation/estimationRecord")
    suspend fun postEstimationRecord(@QueryMap params: HashMap<String, Any>):
            ApiResult<Resource<HeartLungData>>

    /**
     * The id fills the `{recordId}` path segment.
     */
    @GET("blood-lipid/estimation/estimationRecord/{recordId}")
    suspend fun getEstimationRecord(@Path("recordId") recordId: String): ApiResult<HeartLungResultData>
}
