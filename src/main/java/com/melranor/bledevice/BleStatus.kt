package com.melranor.bledevice

/**
 * Connection states. UN_CONNECTED covers both unbound and disconnected devices.
 */
enum class BleStatus {
    /** 解绑 */
    UN_MOUNT,

    /** 解绑或断开 */
    UN_CONNECTED,

    /** 搜索中 */
    SEARCHING,

    /** 初始化中  */
    PREPARING,

    /** 连接中 */
    CONNECTING,

    /** 已连接 */
    CONNECTED,

    /** 连接失败 */
    CONNECT_FAILED,
}
