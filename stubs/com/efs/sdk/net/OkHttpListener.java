/*
 * Stand-in for the network monitor of Umeng's APM SDK (com.umeng.umsdk:apm, efs netsdk): the real
 * one times each call's phases for Umeng's servers, an outside service that can't be had here.
 * Its listener hears the calls and reports nothing.
 */
package com.efs.sdk.net;

import okhttp3.EventListener;

public class OkHttpListener extends EventListener {
    public static EventListener.Factory get() {
        return call -> new OkHttpListener();
    }
}
