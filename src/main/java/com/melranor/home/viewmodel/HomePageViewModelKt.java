/*
 * Holds a single timing constant for the home page view model.
 */
package com.melranor.home.viewmodel;

public final class HomePageViewModelKt {

    /**
     * 首页切换回来的时候刷新逻辑延迟时间
     */
    public static final long HOME_RESUME_DELAY = 1000;
}
