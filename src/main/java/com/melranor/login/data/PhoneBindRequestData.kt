/*
 * Keep-annotated phone-binding request. site defaults to WechatLoginSource.LIPID's type and
 * purpose defaults to PhonePurpose.BIND's type.
 */
package com.melranor.login.data

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject
import com.melranor.login.enum_.PhonePurpose
import com.melranor.login.enum_.WechatLoginSource

@Keep
data class PhoneBindRequestData(
    var site: Int = WechatLoginSource.LIPID.type,
    var purpose: Int = PhonePurpose.BIND.type,
    val phone: String,
    val sessionId: String,
    val captcha: JSONObject
)
