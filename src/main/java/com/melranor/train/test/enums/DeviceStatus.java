/*
 * Two outcomes of a device connection attempt: connected or failed.
 */
package com.melranor.train.test.enums;

public enum DeviceStatus {
    /**
     * 设备连接成功
     */
    CONNECTED,

    /**
     * 设备连接失败
     */
    CONNECT_EXCEPTION
}
