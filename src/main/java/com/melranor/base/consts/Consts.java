/*
 * Groups string keys and names for agreement pages, animation assets and a named storage file as
 * static constants. A private constructor means the singleton INSTANCE is the only object of this
 * class.
 */
package com.melranor.base.consts;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class Consts {

    public static final int $stable = 0;


    /**
     * 协议标题
     */
    @NotNull
    public static final String TITLE = "title";

    /**
     * 协议地址
     */
    @NotNull
    public static final String URL = "url";

    /**
     * 动画参数
     */
    @NotNull
    public static final String ANIMATION_DATA = "data.json";

    @NotNull
    public static final String ANIMATION_IMAGE_FOLDER = "images";

    /**
     * 沙盒
     */
    @NotNull
    public static final String SP_NAME = "com.vatris.patient";

    @NotNull
    public static final Consts INSTANCE = new Consts();

    private Consts() {}

}
