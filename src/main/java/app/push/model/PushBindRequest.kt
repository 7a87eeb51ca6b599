/*
 * Request body for binding a push device token, typed Android by default, with the Android ID read
 * from the app context when the object is built.
 */
package app.push.model

import com.melranor.base.util.AppContext
import com.melranor.base.util.DeviceInfo
import com.google.gson.annotations.SerializedName

data class PushBindRequest(
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("deviceType")
    var deviceType: String = "Android",
    @SerializedName("deviceId")
    val deviceId: String? = DeviceInfo.getAndroidId(AppContext.getContext()),
    val authInfo: Map<String, Boolean>
)
