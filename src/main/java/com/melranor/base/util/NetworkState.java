/*
 * Defines integer codes for network status and helpers to test them, reading the current code from
 * NetworkLiveData when no code is given. Codes 1, 2 and 3 all count as connected; 0 and null do
 * not.
 */
package com.melranor.base.util;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class NetworkState {
    public static final int $stable = 0;

    /**
     * 没有网络。
     */
    public static final int NONE = 0;

    /**
     * 已连接网络。
     */
    public static final int CONNECT = 1;

    /**
     * WiFi网络。
     */
    public static final int WIFI = 2;

    /**
     * 移动网络。
     */
    public static final int CELLULAR = 3;

    @NotNull
    public static final NetworkState INSTANCE = new NetworkState();

    private NetworkState() {}


    /**
     * 判断是否有网络连接。
     * 存在返回true，不存在返回false。
     */
    @JvmStatic
    public static final boolean isNetworkConnect() {
        // A null value is passed on as it is and counts as disconnected.
        Integer currentState = NetworkLiveData.obtain().getValue();
        return isNetworkConnect(currentState);
    }

    /**
     * 已连接、WiFi 或移动网络均视为有网络。
     */
    @JvmStatic
    public static final boolean isNetworkConnect(@Nullable Integer networkState) {
        // Compares against CONNECT, WIFI and CELLULAR by value: for example, 2 returns true, while
        // 0, 4 or null return false. Each null check comes before unboxing, so a null never
        // throws.
        return networkState != null && networkState == 1 || networkState != null && networkState == 2 || networkState != null && networkState == 3;
    }

    /**
     * 是不是WiFi网络。
     */
    @JvmStatic
    public static final boolean isWifiNetwork(int networkState) {
        return networkState == 2;
    }

    /**
     * 是不是移动网络。
     */
    @JvmStatic
    public static final boolean isCellularNetwork(int networkState) {
        return networkState == 3;
    }
}
