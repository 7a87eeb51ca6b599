/*
 * Holds the extra key for passing a host type to the debug screen.
 */
package com.melranor.patient.debug;

import org.jetbrains.annotations.NotNull;

//调试界面的传值
public final class DebugActivityKt {
    @NotNull
    public final static String HOST_TYPE = "host_type";
}
