package com.melranor.login.data

import androidx.annotation.Keep
import com.melranor.login.enum_.WechatLoginSource
import com.melranor.login.enum_.WechatLoginType
import com.google.gson.annotations.SerializedName as c_2

/**
 * site and type default to LIPID and WECHAT; redirect URL and phone code default to empty.
 */
@Keep
data class WechatLoginRequestData(
    var site: Int = WechatLoginSource.LIPID.type,
    var type: Int = WechatLoginType.WECHAT.type,
    @c_2("wxCode")
    val wxCode: String,
    @c_2("redirectUrl")
    var reDirectUrl: String = "",
    @c_2("phoneCode")
    var phoneCode: String = ""
)
