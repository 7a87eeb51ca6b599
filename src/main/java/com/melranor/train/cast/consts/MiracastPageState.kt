/*
 * Names the five pages of the cast flow; each page widget reports its own one through getSate.
 */
package com.melranor.train.cast.consts

enum class MiracastPageState {
    /**
     * 显示wifi设置等初始说明相关的
     */
    WIFI_SET,

    /**
     * 搜索设备中
     */
    SEARCHING,

    /**
     * 显示设备列表
     */
    DEVICE_LIST,

    /**
     * 显示没有找到设备的页面
     */
    DEVICE_NOT_FIND,

    /**
     * 帮助页面
     */
    HELP
}
