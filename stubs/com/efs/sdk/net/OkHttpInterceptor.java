/*
 * Stand-in for the network monitor of Umeng's APM SDK (com.umeng.umsdk:apm, efs netsdk): the real
 * one measures each call and reports it to Umeng's servers, an outside service that can't be had
 * here. The request goes on unchanged.
 */
package com.efs.sdk.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class OkHttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
