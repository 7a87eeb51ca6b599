/*
 * Retrofit service with one suspend GET for the active estimation, the same path TrainApi also
 * declares.
 */
package api

import app.network.result.ApiResult
import retrofit2.http.GET
import com.melranor.train.data.EstimationSearchData

interface EstimationSearchApi {
    @GET("blood-lipid/estimation/search-active-estimation")
    suspend fun searchActiveEstimation(
    ): ApiResult<EstimationSearchData>
}
