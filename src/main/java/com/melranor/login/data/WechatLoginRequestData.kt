/*
 * Keep-annotated WeChat login request carrying wxCode. site and type default to enum type values,
 * and the redirect URL and phone code default to empty.
 */
package com.melranor.login.data

import androidx.annotation.Keep
import com.melranor.login.enum_.WechatLoginSource
import com.melranor.login.enum_.WechatLoginType
import com.google.gson.annotations.SerializedName

@Keep
data class WechatLoginRequestData(
    var site: Int = WechatLoginSource.LIPID.type,
    var type: Int = WechatLoginType.WECHAT.type,
    @SerializedName("wxCode")
    val wxCode: String,
    @SerializedName("redirectUrl")
    var reDirectUrl: String = "",
    @SerializedName("phoneCode")
    var phoneCode: String = ""
)
