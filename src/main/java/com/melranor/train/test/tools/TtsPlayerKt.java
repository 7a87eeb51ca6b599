/*
 * Bounds of a resource id range, from 90 to 129.
 */
package com.melranor.train.test.tools;

public final class TtsPlayerKt {
    public static final int RES_ID_MIN = 90;

    public static final int RES_ID_MAX = 129;
}
