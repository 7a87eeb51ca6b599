/*
 * Gson request body that binds a push device token. deviceType defaults to "Android", and deviceId
 * defaults to the Android ID read when the object is constructed. authInfo has no @SerializedName,
 * so Gson writes it under its field name.
 */
package com.melranor.common.push.data

import com.melranor.base.util.AppUtil
import com.melranor.base.util.AppContext
import com.google.gson.annotations.SerializedName

data class PushBindRequestData(
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("deviceType")
    var deviceType: String = "Android",
    @SerializedName("deviceId")
    val deviceId:String? = AppUtil.getAndroidID(AppContext.getContext()),
    val authInfo:Map<String, Boolean>
)
