package app.devicemodel

import com.google.gson.annotations.SerializedName

/**
 * 设备数据模型类，用于表示用户绑定的设备信息
 * 该类将后端返回的 JSON 数据映射到 Kotlin 对象，并管理设备的显示状态
 */
data class DeviceData(

    /**
     * 设备唯一标识符
     * 对应后端返回的 JSON 字段："id"
     */
    @SerializedName("id")
    var id: String,

    /**
     * 设备 MAC 地址
     * 对应后端返回的 JSON 字段："mac"
     */
    @SerializedName("mac")
    var address: String,

    /**
     * 设备名称
     * 对应后端返回的 JSON 字段："name"
     */
    @SerializedName("name")
    var name: String,

    /**
     * 最后一次连接时间戳
     * 对应后端返回的 JSON 字段："lastConnectedTime"
     */
    @SerializedName("lastConnectedTime")
    var lastConnectedTime: Long,

    /**
     * 设备版本号
     * 对应后端返回的 JSON 字段："version"
     */
    @SerializedName("version")
    var version: String?,

    /**
     * 设备状态
     */
    var status: Int,

    /**
     * 设备电量信息（字符串形式）
     */
    var battery: String,

    /**
     * 电池电量对应的图标
     */
    var batteryIcon: Int,

    /**
     * 电池图标的颜色
     */
    var batteryColor: Int
)
