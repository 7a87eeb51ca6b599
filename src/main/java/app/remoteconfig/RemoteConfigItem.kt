/*
 * Gson model for one remote configuration entry: a key and value with an integer type and a
 * comment, plus who created and last changed it and when, as long timestamps.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

data class RemoteConfigItem(
    @SerializedName("dataChangeCreatedBy") var dataChangeCreatedBy: String,
    @SerializedName("dataChangeLastModifiedBy") var dataChangeLastModifiedBy: String,
    @SerializedName("dataChangeCreatedTime") var dataChangeCreatedTime: Long,
    @SerializedName("dataChangeLastModifiedTime") var dataChangeLastModifiedTime: Long,
    @SerializedName("key") var key: String,
    @SerializedName("value") var value: String,
    @SerializedName("type") var type: Int,
    @SerializedName("comment") var comment: String
)
