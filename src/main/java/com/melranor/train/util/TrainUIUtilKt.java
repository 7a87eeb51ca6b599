/*
 * Sentinel value -1 marking a margin as invalid.
 */
package com.melranor.train.util;

public final class TrainUIUtilKt {
    public static final int INVALID_MARGIN = -1;
}
