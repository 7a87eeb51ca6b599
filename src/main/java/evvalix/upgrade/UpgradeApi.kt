/*
 * Retrofit suspend call that fetches UpgradeInfo, sending platform and version as query
 * parameters.
 */
package evvalix.upgrade

import retrofit2.http.GET
import retrofit2.http.Query
import app.network.result.ApiResult
import upgrade.data.UpgradeInfo

interface UpgradeApi {

    @GET("blood-lipid/version/upgrade")
    suspend fun checkUpgrade(
        @Query("platform") platform: String,
        @Query("version") version: String,
    ): ApiResult<UpgradeInfo>

}
