/*
 * A size constant of 210 for local measure data and a key for a dialog-shown flag.
 */
package com.melranor.train.test.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class ReadyTestViewModelKt {
    public static final int VALID_LOCAL_MEASURE_DATA_SIZE = 210;

    @NotNull
    public static final String TEST_READY_DIALOG_SHOW = "test_ready_dialog_show";
}
