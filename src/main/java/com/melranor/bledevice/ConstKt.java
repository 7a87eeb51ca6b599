/*
 * String constants that name Bluetooth device events, covering adapter state, scanning, connection
 * progress, heart rate, battery level and errors. Every value is a distinct lowercase identifier,
 * so code that sends and code that receives an event can tell them apart by plain string equality.
 * Both sides should refer to these constants rather than retyping the literals.
 */
package com.melranor.bledevice;

import org.jetbrains.annotations.NotNull;

public final class ConstKt {
    @NotNull
    public static final String BLE_CONNECT_EVENT="ble_connect";

    @NotNull public static final String  BLE_ACTION_BLUETOOTH_OFF="ble_action_bluetooth_off";
    @NotNull public static final String  BLE_ACTION_BLUETOOTH_ON="ble_action_bluetooth_on";

    @NotNull public static final String BLE_ACTION_DEVICES="ble_action_devices";


    @NotNull public static final String  BLE_ACTION_BEGIN_SCAN="ble_action_begin_scan";
    /**
     * The value says end_scan rather than stop_scan, so anything matching on the raw string must
     * use this exact text.
     */
    @NotNull public static final String  BLE_ACTION_STOP_SCAN="ble_action_end_scan";

    @NotNull public static final String  BLE_ACTION_CONNECTING="ble_action_connecting";

    @NotNull public static final String  BLE_ACTION_CONNECTED="ble_action_connected";
    @NotNull public static final String  BLE_ACTION_DISCONNECT="ble_action_disconnect";

    @NotNull public static final String BLE_ACTION_HEART_RATE ="ble_action_heart_rate";
    @NotNull public static final String BLE_ACTION_BATTERY_LEVEL ="ble_action_battery_level";
   @NotNull public static final String  BLE_ACTION_LOW_BATTERY="ble_action_low_battery";

    @NotNull public static final String BLE_ACTION_CONNECTION_EXCEPTION ="ble_action_connection_exception";
    /**
     * Separate from the connection-exception value above, so the two failure kinds stay
     * distinguishable.
     */
    @NotNull public static final String BLE_ACTION_CONNECT_FAIL="ble_action_connect_fail";
    @NotNull public static final String BLE_ACTION_FOUND_IT="ble_action_found_it";

    @NotNull public static final String  BLE_ACTION_SCAN_ERROR="ble_action_scan_error";
}
