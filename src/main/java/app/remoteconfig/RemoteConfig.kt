package app.remoteconfig

import com.google.gson.annotations.SerializedName as c_2

/**
 * One namespace of the front config, as front-config/front/config returns it.
 */
data class RemoteConfig(
    @c_2("appId") var appId: String? = null,
    @c_2("namespaceName") var namespaceName: String? = null,
    @c_2("items") var items: List<RemoteConfigItem>? = null
)
