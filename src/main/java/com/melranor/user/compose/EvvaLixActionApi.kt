/*
 * Declares four parameterless suspending Retrofit GET calls on sibling paths under one action
 * prefix, each returning an untyped ApiResult.
 */
package com.melranor.user.compose

import retrofit2.http.GET
import app.network.result.ApiResult

internal interface EvvaLixActionApi {

    @GET("blood-lipid/version/action/popup")
    suspend fun popup(): ApiResult<Any>

    @GET("blood-lipid/version/action/redirect")
    suspend fun redirect(): ApiResult<Any>

    @GET("blood-lipid/version/action/toast")
    suspend fun toast(): ApiResult<Any>

    @GET("blood-lipid/version/action/upgrade")
    suspend fun upgrade(): ApiResult<Any>

}
