/*
 * Holds a response envelope that Gson maps from the code, msg, data and timestamp JSON keys.
 */
package com.melranor.network.basedata

import com.google.gson.annotations.SerializedName

/**
 * The state field has no serialized key and defaults to State.Error, and errorCode defaults to -1.
 */
class BaseData<T> (
    @SerializedName("code")
    var errorCode: Int = -1,
    @SerializedName("msg")
    var msg: String? = null,
    @SerializedName("data")
    var data: T? = null,
    @SerializedName("timestamp")
    var timestamp: Long = 0L,
    var state: State = State.Error
)
