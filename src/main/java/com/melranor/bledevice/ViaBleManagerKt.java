/*
 * Holds the string key under which device MAC information is stored or passed.
 */
package com.melranor.bledevice;

import org.jetbrains.annotations.NotNull;

public final class ViaBleManagerKt {
    @NotNull
    public static final String DEVICE_MAC_INFO = "device_mac_info";
}
