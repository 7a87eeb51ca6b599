/*
 * Retrofit endpoint that looks up hardware upgrade data for a given version and type.
 */
package app.api.health

import retrofit2.http.GET
import retrofit2.http.Query
import app.network.result.ApiResult
import com.melranor.bledevice.model.UpgradeData

interface UpgradeApi {

    /**
     * Both values are sent as query parameters.
     */
    @GET("blood-lipid/hardware/upgrade")
    suspend fun fetchUpgradeData(
        @Query("version") version:String,
        @Query("type") type:String
    ):ApiResult<UpgradeData>

}
