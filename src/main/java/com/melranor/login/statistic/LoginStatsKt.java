/*
 * Holds one event ID string constant used by login analytics tracking.
 */
package com.melranor.login.statistic;

import org.jetbrains.annotations.NotNull;

//登录埋点
public final class LoginStatsKt {
    @NotNull
    public final static String LOGIN_EVENT_ID = "c_login_1";//进入绑定页面
}
