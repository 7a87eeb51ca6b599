/*
 * A string key, "type", and two byte codes: 1 for course and 0 for step test.
 */
package com.melranor.train.test.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class ConnectHeartRatePatchViewModelKt {
    @NotNull
    public static final String TYPE = "type";

    public static final byte TYPE_COURSE = 1;

    public static final byte TYPE_STEP_TEST = 0;
}
