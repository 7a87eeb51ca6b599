/*
 * Volume settings: a flag that enables lowering, a normal level of 0.7 and a background level of
 * 0.2.
 */
package com.melranor.train.util;

public final class AudioUtilsKt {
    /**
     * 当前配置是否需要减低背景音量
     */
    public static final boolean NEED_JZ_VOLUME_DECREASE = true;

    public static final float JZ_NORMAL_VOLUME = 0.7F;

    public static final float JZ_BACKGROUND_VOLUME = 0.2F;
}
