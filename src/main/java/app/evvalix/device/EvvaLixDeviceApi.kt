package app.evvalix.device

import app.devicemodel.DeviceData
import app.network.result.ApiResult
import com.melranor.bledevice.model.UpgradeData
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 定义了血脂设备相关的网络请求接口
 */
interface EvvaLixDeviceApi {

    /**
     * 获取用户已绑定的设备列表
     * @return 设备数据列表的异步网络请求结果
     */
    @GET("blood-lipid/user/my-devices")
    suspend fun getMyDevices(): ApiResult<List<DeviceData>>

    /**
     * Calls the reset endpoint under the user's device list path. It takes no parameters, unlike
     * deleteDevice, which targets one MAC, and wraps a string result in ApiResult.
     */
    @GET("blood-lipid/user/my-devices/reset")
    suspend fun resetMyDevices(): ApiResult<String>

    /**
     * 根据指定的 MAC 地址删除已绑定的设备
     * @param mac 要删除设备的 MAC 地址
     * @return 删除操作结果的字符串信息的异步网络请求结果
     */
    @DELETE("blood-lipid/user/my-devices/{mac}")
    suspend fun deleteDevice(@Path("mac") mac: String): ApiResult<String>

    /**
     * 检查血脂设备是否有可供升级的更新
     * @param version 当前设备固件版本
     * @param type 设备类型
     * @return 升级信息的异步网络请求结果
     */
    @GET("blood-lipid/hardware/upgrade")
    suspend fun checkUpgrade(
        @Query("version") version: String,
        @Query("type") type: String,
    ): ApiResult<UpgradeData>

}
