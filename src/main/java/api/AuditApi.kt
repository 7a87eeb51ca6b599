package api

import app.network.result.ApiResult
import retrofit2.http.GET

interface AuditApi {

    /**
     * 审核中的版本号，没有时为空
     */
    @GET("blood-lipid/version/audit")
    suspend fun getAuditVersion(): ApiResult<String>
}
