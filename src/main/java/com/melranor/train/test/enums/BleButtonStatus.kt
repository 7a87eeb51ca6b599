package com.melranor.train.test.enums

//蓝牙按钮状态
enum class BleButtonStatus {
    /**
     * Ordinals follow this declaration order, so reordering changes any compared or stored
     * ordinal.
     */
    OPEN_SERVICE,        //开蓝牙服务
    OPEN_BLUETOOTH,      //开蓝牙
    GRANT_PERMISSION,    //授权限
    SEARCH_DEVICE,       //搜索设备
    ENTER,
    ELSE,
}
