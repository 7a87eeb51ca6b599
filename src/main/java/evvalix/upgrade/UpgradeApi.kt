package evvalix.upgrade

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import app.network.result.ApiResult
import upgrade.data.UpgradeInfo

interface UpgradeApi {

    /**
     * Checks for an upgrade using the given platform and version strings.
     */
    @f_2("blood-lipid/version/upgrade")
    suspend fun checkUpgrade(
        @t_2("platform") platform: String,
        @t_2("version") version: String,
    ): ApiResult<UpgradeInfo>

}
