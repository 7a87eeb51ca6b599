package com.melranor.login.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * msgId has no default, so every instance must be given one.
 */
@Keep
data class PhoneBindResponseData(
    @c_2("msgId")
    val msgId: String
)
