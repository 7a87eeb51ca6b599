/*
 * Parameter keys for a device's address, name and id; the address key is "mac".
 */
package com.melranor.train.view;

import org.jetbrains.annotations.NotNull;

public final class BluetoothConnectViewKt {
    @NotNull
    public static final String PARAM_ADDRESS = "mac";

    @NotNull
    public static final String PARAM_NAME = "name";

    @NotNull
    public static final String PARAM_ID = "id";
}
