package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * One namespace of the front config, as front-config/front/config returns it.
 */
data class RemoteConfig(
    @SerializedName("appId") var appId: String? = null,
    @SerializedName("namespaceName") var namespaceName: String? = null,
    @SerializedName("items") var items: List<RemoteConfigItem>? = null
)
