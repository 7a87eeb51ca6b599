/*
 * Keep-annotated response whose single field maps the JSON key "msgId".
 */
package com.melranor.login.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PhoneBindResponseData(
    @SerializedName("msgId")
    val msgId: String
)
