package com.melranor.bledevice.quabevio;

/**
 * Reordering these constants changes ordinal() and compareTo() results.
 */
public enum QuabeVioStatus {
    /**
     * 未挂载
     */
    UN_MOUNT,
    /**
     * 未连接
     */
    UN_CONNECTED,
    /**
     * 搜索中（正在搜索）
     */
    SEARCHING,
    /**
     * 准备中
     */
    PREPARING,
    /**
     * 连接中
     */
    CONNECTING,
    /**
     * 连接成功
     */
    CONNECTED,
    /**
     * 连接失败
     */
    CONNECT_FAILED
}
