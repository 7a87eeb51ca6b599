package com.melranor.train.test.state.connect.message

/**
 * 连接消息
 */
enum class ConnectMessage {

    // 恢复网络
    NETWORK_RESUME,

    // 蓝牙未连接视频暂停
    BL_UN_CONNECTED,

    // 蓝牙连接成功
    BL_CONNECTED,

    // 蓝牙连接中
    BL_CONNECTING,

    // 蓝牙搜索中
    BL_SEARCHING,

    // 蓝牙未挂载
    BL_UN_MOUNT,

    // 视频暂停
    VIDEO_PAUSE,

    // 视频恢复
    VIDEO_RESUME,

    // 进入评估
    BTN_ENTER,

    // 重新搜索
    BTN_SEARCHING,

    // 打开蓝牙
    BTN_OPEN_BL,

    // 打开定位
    BTN_OPEN_GPS,

    // 授予定位权限
    BTN_GRANT_LOCATION;
}
