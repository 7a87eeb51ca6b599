/*
 * Defines three string names for connect, read and write timeout overrides.
 */
package com.melranor.network.http;

import org.jetbrains.annotations.NotNull;

//自定义时间拦截器
public final class TimeoutInterceptorKt {
    /**
     * Each value equals its own constant name.
     */
    @NotNull
    public final static  String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    @NotNull
    public final static String READ_TIMEOUT = "READ_TIMEOUT";
    @NotNull
    public final static String WRITE_TIMEOUT = "WRITE_TIMEOUT";
}
