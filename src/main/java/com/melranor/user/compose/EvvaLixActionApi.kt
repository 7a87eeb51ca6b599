package com.melranor.user.compose

import retrofit2.http.GET as Endpoint
import app.network.result.ApiResult

/**
 * All endpoints share the blood-lipid/version/action/ prefix, and each returns an untyped
 * ApiResult.
 */
internal interface EvvaLixActionApi {

    @Endpoint("blood-lipid/version/action/popup")
    suspend fun popup(): ApiResult<Any>

    @Endpoint("blood-lipid/version/action/redirect")
    suspend fun redirect(): ApiResult<Any>

    @Endpoint("blood-lipid/version/action/toast")
    suspend fun toast(): ApiResult<Any>

    @Endpoint("blood-lipid/version/action/upgrade")
    suspend fun upgrade(): ApiResult<Any>

}
