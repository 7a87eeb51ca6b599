/*
 * A private log tag and a 250L animation duration, both visible only inside this class.
 */
package com.melranor.train.widget;

import org.jetbrains.annotations.NotNull;

public final class PopWindowRightKt {
    @NotNull
    private static final String TAG = "PopWindowRight";

    /**
     * 动画持续时间
     */
    private static final long ANIMATION_DURATION = 250L;
}
