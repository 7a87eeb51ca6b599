/*
 * Supplies countdown timing of 60000 total at 1000 per step, which gives 60 ticks.
 */
package com.melranor.login.viewmodel;

/**
 * 获取验证码的定时器数值
 */
public final class CaptchaViewModelKt {

    /**
     * 定时器的总数
     */
    public final static long COUNT_DOWN_TIMER_FUTURE = (long)60000;

    /**
     * 定时器的间隔
     */
    public final static long COUNT_DOWN_TIMER_INTERVAL = (long)1000;

    /**
     * 获取验证码后的定时器的总数 检测
     */
    public final static int timeCheck(int time) {
        // Zero falls back to 60, and any other value, negative included, is returned unchanged.
        return time == 0 ? 60 : time;
    }
}
