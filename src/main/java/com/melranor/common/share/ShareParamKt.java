/*
 * Holds, as compile-time constants, the app ids and secrets for each share or payment service
 * named in the comments, plus one URL kept with the last of them.
 */
package com.melranor.common.share;

import org.jetbrains.annotations.NotNull;

public final class ShareParamKt {

    /**
     * 微信
     */
    @NotNull
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * As static final String constants, these values are copied into the code that reads them, so
     * changing one means rebuilding every user.
     */
    @NotNull
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * 支付宝
     */
    @NotNull
    public static final String Alipay_APP_ID = "YOUR_ALIPAY_APP_ID";
    /**
     * qq
     */
    @NotNull
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    @NotNull
    public static final String QQ_APP_SECRET = "YOUR_QQ_APP_SECRET";

    /**
     * 新浪微博
     */
    @NotNull
    public static final String SINA_APP_ID = "YOUR_SINA_APP_ID";
    @NotNull
    public static final String SINA_APP_SECRET = "YOUR_SINA_APP_SECRET";
    @NotNull
    public static final String SINA_APP_URL = "http://sns.whalecloud.com";

}
