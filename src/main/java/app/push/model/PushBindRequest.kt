package app.push.model

import com.melranor.base.util.AppContext
import com.melranor.base.util.DeviceInfo
import com.google.gson.annotations.SerializedName as c_2

/**
 * authInfo has no annotation, unlike the other fields. The deviceId default is read again for
 * every new instance.
 */
data class PushBindRequest(
    @c_2("deviceToken")
    val deviceToken: String,
    @c_2("deviceType")
    var deviceType: String = "Android",
    @c_2("deviceId")
    val deviceId: String? = DeviceInfo.getAndroidId(AppContext.getContext()),
    val authInfo: Map<String, Boolean>
)
