package com.melranor.common.push.data

import com.melranor.base.util.AppUtil
import com.melranor.base.util.ContextUtil
import com.google.gson.annotations.SerializedName as JsonKey

data class PushBindRequestData(
    @JsonKey("deviceToken")
    val deviceToken: String,
    @JsonKey("deviceType")
    var deviceType: String = "Android",
    @JsonKey("deviceId")
    val deviceId:String? = AppUtil.getAndroidID(ContextUtil.getContext()),
    val authInfo:Map<String, Boolean>
)
