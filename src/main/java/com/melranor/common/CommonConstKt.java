/*
 * Shared configuration strings: app identifiers and keys for the push and sharing integrations,
 * followed by the fields of a share payload. Every field is a compile-time constant, so changing
 * any value means rebuilding the app.
 */
package com.melranor.common;

import org.jetbrains.annotations.NotNull;

public final class CommonConstKt {
    /**
     * The ID and key below are read as a pair, so both must be set together.
     */
    @NotNull
    public static final String MI_ID = "YOUR_MI_APP_ID";

    @NotNull
    public static final String MI_KEY = "YOUR_MI_APP_KEY";

    /**
     * The three sharing credentials below belong to one app registration and have to stay
     * consistent with each other.
     */
    @NotNull
    public static final String umengAppKey = "YOUR_UMENG_APP_KEY";

    @NotNull
    public static final String umengAppSecretKey = "YOUR_UMENG_APP_SECRET_KEY";

    @NotNull
    public static final String umengAppMasterSecret = "YOUR_UMENG_APP_MASTER_SECRET";

    /**
     * The fields from here to the end make up one share payload, and all of them are fixed
     * literals.
     */
    @NotNull
    public static final String title = "【友盟+】社会化组件U-Share";

    @NotNull
    public static final String text = "欢迎使用【友盟+】社会化组件U-Share，SDK包最小，集成成本最低，助力您的产品开发、运营与推广";

    @NotNull
    public static final String videoUrl = "http://video.sina.com.cn/p/sports/2020-01-15/detail-iihnzhha2647094.d.html";

    @NotNull
    public static final String musicUrl = "https://y.qq.com/n/yqq/song/108782194_num.html?ADTAG=h5_playsong&no_redirect=1";

    @NotNull
    public static final String imageUrl = "https://img.alicdn.com/tfs/TB1RDFDurr1gK0jSZFDXXb9yVXa-1120-460.jpg";

    @NotNull
    public static final String description = "来自分享面板内容";

    @NotNull
    public static final String url = "http://mobile.umeng.com/social";

}
