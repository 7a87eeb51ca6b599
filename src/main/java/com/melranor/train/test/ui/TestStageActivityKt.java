/*
 * Holds a single int constant, 3, named for device-exception timing.
 */
package com.melranor.train.test.ui;

public final class TestStageActivityKt {
    public static final int TIME_COUNT_DEVICE_EXCEPTION = 3;
}
