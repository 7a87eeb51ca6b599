/*
 * Rounds a float up or down to an int; NaN gives 0, and values beyond the int range clamp to the
 * int limits.
 */
package com.melranor.base.util;

public final class MathUtils {

    /**
     * 将小数转换为向上取整数
     */
    public static final int ceil(float value) {
        return (int) (float) Math.ceil(value);
    }

    /**
     * 将小数转换为向下取整数
     */
    public static final int floor(float value) {
        return (int) (float) Math.floor(value);
    }
}
