// Stand-in for Umeng share (com.umeng.umsdk:share-core, not served): the platform keys. Sharing is an outside
// service here (ShareAction reaches no platform), so the keys are only kept.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<String, String> keys = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        keys.put("weixin", appId);
    }

    public static void setWXFileProvider(String authority) {
        keys.put("weixin.fileProvider", authority);
    }

    public static void setWXWorkFileProvider(String authority) {
        keys.put("wxwork.fileProvider", authority);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        keys.put("sina", appKey);
    }

    public static void setSinaFileProvider(String authority) {
        keys.put("sina.fileProvider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put("qq", appId);
    }

    public static void setQQFileProvider(String authority) {
        keys.put("qq.fileProvider", authority);
    }

    public static void setAlipay(String appId) {
        keys.put("alipay", appId);
    }
}
