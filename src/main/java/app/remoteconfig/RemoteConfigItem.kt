package app.remoteconfig

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are mutable, non-null and have no defaults, so every value must be supplied at
 * construction.
 */
data class RemoteConfigItem(
    @c_2("dataChangeCreatedBy") var dataChangeCreatedBy: String,
    @c_2("dataChangeLastModifiedBy") var dataChangeLastModifiedBy: String,
    @c_2("dataChangeCreatedTime") var dataChangeCreatedTime: Long,
    @c_2("dataChangeLastModifiedTime") var dataChangeLastModifiedTime: Long,
    @c_2("key") var key: String,
    @c_2("value") var value: String,
    @c_2("type") var type: Int,
    @c_2("comment") var comment: String
)
