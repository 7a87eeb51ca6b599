/*
 * Defines the string keys for red-dot updates: one event name and two action values, one to add
 * and one to clear.
 */
package com.melranor.home.router;

import org.jetbrains.annotations.NotNull;

/**
 * des: 更新小红点事件数据
 */

public final class RedDotActionDataKt {
    @NotNull
    public static final String RED_DOT_EVENT = "red_dot_event";
    @NotNull
    public static final String RED_DOT_ACTION_ADD = "red_dot_action_add";
    @NotNull
    public static final String RED_DOT_ACTION_CLEAR = "red_dot_action_clear";
}
