package config

import app.network.result.ApiResult
import app.remoteconfig.RemoteConfig
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface ConfigApi {

    /**
     * Suspend call, so it must run from a coroutine; the config comes back wrapped as
     * ApiResult<RemoteConfig>.
     */
    @f_2("front-config/front/config")
    suspend fun fetchConfig(@t_2("appId") appId: String, @t_2("namespaceName") namespaceName: String):
            ApiResult<RemoteConfig>
}
