/*
 * Lists the three theme modes: light, dark and blue.
 */
package com.melranor.compose.theme;

public enum Theme {
    /**
     * 亮色模式
     */
    Light,
    /**
     * 夜间模式
     */
    Dark,
    /**
     * 蓝色模式
     */
    Blue
}
