/*
 * Retrofit interface that fetches remote config for an app id and namespace, returned wrapped in
 * ApiResult.
 */
package config

import app.network.result.ApiResult
import app.remoteconfig.RemoteConfig
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {

    @GET("front-config/front/config")
    suspend fun fetchConfig(@Query("appId") appId: String, @Query("namespaceName") namespaceName: String):
            ApiResult<RemoteConfig>
}
