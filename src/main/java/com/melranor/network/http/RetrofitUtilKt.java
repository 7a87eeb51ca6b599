/*
 * Holds a private logging tag string for the Retrofit utility.
 */
package com.melranor.network.http;

import org.jetbrains.annotations.NotNull;

public final class RetrofitUtilKt {
    @NotNull
    private final static  String TAG = "RetrofitUtil";
}
