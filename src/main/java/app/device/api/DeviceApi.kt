package app.device.api

import app.network.result.ApiResult
import co.a
import co.o_2
import okhttp3.z_2

interface DeviceApi {
    /**
     * Returns a Boolean wrapped in ApiResult; the body is sent as given.
     */
    @o_2(value = "user/device/persist")
    suspend fun persistDevice(@a postBean: z_2): ApiResult<Boolean>
}
