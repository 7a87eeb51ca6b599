/*
 * Defines the app's fixed palette as Compose colors built from 32-bit ARGB literals, keeps each
 * one private and exposes it through its own getter. Each value is held as a long because that is
 * how Compose's Color appears in Java code, so callers pass the returned long wherever a Color is
 * expected.
 */
package com.melranor.compose.theme;

/**
 * 颜色配置文件
 */
public final class ColorKt {
    /**
     * The top byte of each literal is alpha, so the FF prefix makes these colors fully opaque.
     */
    private static final long Teal500 = androidx.compose.ui.graphics.ColorKt.Color(0XFF009688L);
    private static final long Teal700 = androidx.compose.ui.graphics.ColorKt.Color(0XFF00796BL);

    private static final long Pink300 = androidx.compose.ui.graphics.ColorKt.Color(0XFFF06292L);
    private static final long Red700 = androidx.compose.ui.graphics.ColorKt.Color(0XFFD32F2FL);

    private static final long Blue500 = androidx.compose.ui.graphics.ColorKt.Color(0XFF2195F6L);
    private static final long Blue700 = androidx.compose.ui.graphics.ColorKt.Color(0XFF1976D2L);

    private static final long color_7E75D9 = androidx.compose.ui.graphics.ColorKt.Color(0XFF7E75D9L);


    private static final long Black = androidx.compose.ui.graphics.ColorKt.Color(0XFF000000L);
    private static final long Background = androidx.compose.ui.graphics.ColorKt.Color(0XFFFFFFFFL);
    /**
     * Built from an int literal rather than a long, but with an alpha of 0 it is fully transparent
     * either way.
     */
    private static final long Transparent = androidx.compose.ui.graphics.ColorKt.Color(0x00000000);

    /**
     * Getters return the stored value unchanged and are the only way other classes reach these
     * private fields.
     */
    public static final long getBlack() {
        return Black;
    }

    public static final long getBackground() {
        return Background;
    }

    public static final long getTransparent() {
        return Transparent;
    }

    public static final long getBlue500() {
        return Blue500;
    }

    public static final long getBlue700() {
        return Blue700;
    }

    public static final long getRed700() {
        return Red700;
    }

    public static final long getTeal500() {
        return Teal500;
    }

    public static final long getTeal700() {
        return Teal700;
    }

    public static final long getPink300() {
        return Pink300;
    }

    public static final long getColor_7E75D9() {
        return color_7E75D9;
    }
}
