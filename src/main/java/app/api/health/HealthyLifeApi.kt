/*
 * Retrofit endpoints that upload health data collected on the phone and save its sync settings,
 * each taking a prebuilt request body.
 */
package app.api.health

import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody
import app.network.result.ApiResult

interface HealthyLifeApi {

    /**
     * The leading slash makes Retrofit resolve this from the host root and drop any path in the
     * base URL. `saveSyncConfig` has no leading slash, so it resolves relative to the base URL.
     */
    @POST("/gateway/healthy-life/dataCollect/detail")
    suspend fun postDetail(@Body body: RequestBody): ApiResult<String>

    @POST("/gateway/healthy-life/dataCollect/dailySummary")
    suspend fun postDailySummary(@Body body: RequestBody): ApiResult<String>

    @POST("healthy-life/user-phone/sync-config/save")
    suspend fun saveSyncConfig(@Body body: RequestBody): ApiResult<String>


}
