/*
 * Gson-mapped upload result holding a file id, a URL and a private flag.
 */
package com.melranor.network.upload.data

import com.google.gson.annotations.SerializedName

data class UploadInfoData(
    @SerializedName("fileId") val fileId: String,
    @SerializedName("url") val url: String,
    @SerializedName("private") val `private`: Boolean
)
