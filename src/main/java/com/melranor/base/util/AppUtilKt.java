/*
 * Holds only a private log tag string, "AppUtil".
 */
package com.melranor.base.util;

import org.jetbrains.annotations.NotNull;

public final class AppUtilKt {
    @NotNull
    private static final String TAG = "AppUtil";
}
