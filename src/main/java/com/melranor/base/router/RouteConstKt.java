/*
 * Central table of route path strings, grouped by area: login, common pages, user, health and
 * training. Each path has the form /group/name. The first segment matches the area for most
 * entries, but the web page sits under hybrid, the debug page under base, and some common entries
 * under home, train and health.
 */
package com.melranor.base.router;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static final String constants, so Java callers inline their values at compile time;
 * changing a path means rebuilding those callers too.
 */
public final class RouteConstKt {

    // --------------------登陆 开始------------------------------------------
    /**
     * 登陆
     */
    @NotNull
    public static final String ROUTE_LOGIN_ACTIVITY = "/login/login";

    /**
     * 手机号绑定
     */
    @NotNull
    public static final String ROUTE_PHONE_BIND_ACTIVITY = "/login/bind";

    /**
     * 图形验证码
     */
    @NotNull
    public static final String ROUTE_CAPTCHA_ACTIVITY = "/login/captcha";

    /**
     * 服务协议
     */
    @NotNull
    public static final String ROUTE_LOGIN_SERVICE = "/login/service";

    /**
     * 隐私政策
     */
    @NotNull
    public static final String ROUTE_LOGIN_PRIVACY_ACTIVITY = "/login/privacy";

    // --------------------登陆 结束------------------------------------------
    // --------------------通用 开始------------------------------------------

    /**
     * h5 居家路径
     */
    @NotNull
    public static final String ROUTE_WEB_ACTIVITY = "/hybrid/web";

    /**
     * 跳转页
     */
    @NotNull
    public static final String ROUTE_PUSH_ACTIVITY = "/common/push";


    /**
     * 分享页
     */
    @NotNull
    public static final String ROUTE_SHARE_ACTIVITY = "/common/share";

    /**
     * Debug调试页
     */
    @NotNull
    public static final String ROUTE_DEBUG_ACTIVITY = "/base/debug";

    /**
     * 首页的路由
     */
    @NotNull
    public static final String ROUTE_HOME_PAGE = "/home/page";

    /**
     * 促销页
     */
    @NotNull
    public static final String ROUTE_HOME_PROMOTION = "/home/promotion";

    /**
     * 免费评估
     */
    @NotNull
    public static final String ROUTE_TEST_ESTIMATION = "/train/estimation";

    /**
     * 执行页
     */
    @NotNull
    public static final String ROUTE_TRAIN_READY = "/train/ready";

    /**
     * 课程分级页
     */
    @NotNull
    public static final String ROUTE_TRAIN_COURSE = "/train/course";

    /**
     * 选择顾问页
     */
    @NotNull
    public static final String ROUTE_HEALTH_ADD_CONSULTANT = "/health/addConsultant";

    /**
     * Week record page. It is kept in the common section even though its path is under /health.
     */
    @NotNull
    public static final String ROUTE_HEALTH_WEEK_RECORD = "/health/weekRecord";


    // --------------------通用 结束------------------------------------------
    // --------------------用户 开始------------------------------------------

    @NotNull
    public static final String ROUTE_PERSONAL = "/user/personal";

    /**
     * Compose demo page within the user group.
     */
    @NotNull
    public static final String ROUTE_COMPOSE_DEMO = "/user/compose";

    /**
     * User service entry. Like the health and train service routes below, its path ends in
     * /service.
     */
    @NotNull
    public static final String ROUTE_USER_SERVICE = "/user/service";

    // --------------------用户 结束------------------------------------------

    // --------------------健康 开始------------------------------------------

    /**
     * 健康服务模块
     */
    @NotNull
    public static final String ROUTE_HEALTH_SERVICE = "/health/service";


    // --------------------健康 结束------------------------------------------

    // --------------------训练 开始------------------------------------------

    /**
     * 训练服务模块
     */
    @NotNull
    public static final String ROUTE_TRAIN_SERVICE = "/train/service";


    // --------------------训练 结束------------------------------------------
}
