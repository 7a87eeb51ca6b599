/*
 * Gson-mapped credentials and target for an OSS upload: a temporary key pair with security token,
 * region, bucket and directory, plus a category code and token duration.
 */
package com.melranor.network.upload.data

import com.google.gson.annotations.SerializedName

data class OSSTokenResponseData(
    @SerializedName("accessKeyId") val accessKeyId: String,
    @SerializedName("accessKeySecret") val accessKeySecret: String,
    @SerializedName("securityToken") val securityToken: String,
    @SerializedName("regionId") val regionId: String,
    @SerializedName("requestId") val requestId: String,
    @SerializedName("bucket") val bucket: String,
    @SerializedName("dir") val dir: String,
    @SerializedName("categoryCode")val categoryCode:String,
    @SerializedName("tokenDuration")val tokenDuration:Int
)
