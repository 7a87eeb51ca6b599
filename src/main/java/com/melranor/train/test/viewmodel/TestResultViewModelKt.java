/*
 * Two string keys, "step_stage_heart" and "measure_stage_heart", for carrying heart rate values of
 * the step and measure stages.
 */
package com.melranor.train.test.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class TestResultViewModelKt {
    @NotNull
    public static final String BUNDLE_TRANSFER_STEP_RATE = "step_stage_heart";

    @NotNull
    public static final String BUNDLE_TRANSFER_MEASURE_RATE = "measure_stage_heart";
}
