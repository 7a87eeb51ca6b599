/*
 * Defines a header name and a lookup map from short keys to alternate base URLs.
 */
package com.melranor.network.http;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class MoreBaseUrlInterceptorKt {

    @NotNull
    public final static  String extraBaseUrlHeader= "baseUrl";

    /**
     * This is a package-private, mutable HashMap, and only the keys wechat_login and melranor_cc
     * are defined here.
     */
    @NotNull
    final static HashMap<String,String> extraBaseUrlMap = MapsKt.hashMapOf(

            TuplesKt.to("wechat_login", "https://api.weixin.qq.com/"),
            TuplesKt.to("melranor_cc", "http://dev.upload.example/")
    );
}
