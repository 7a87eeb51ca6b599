package com.melranor.home.router;

/**
 * Des: 首页服务
 */

public final class IHomeServiceKt {
    //首页标签顺序
    public static final int TAB_INDEX_COURSE_TRAINING = 0;//课程训练营
    /**
     * Indexes run contiguously from 0; inserting a tab means renumbering every later constant.
     */
    public static final int TAB_INDEX_HEALTHY = 1;//控脂健康
    public static final int TAB_INDEX_USER_CENTER = 2;//我的
}
