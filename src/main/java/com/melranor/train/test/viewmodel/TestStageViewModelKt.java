/*
 * Step codes 0 to 3 and a timeline of stage offsets in which each stage starts where the previous
 * one ends, plus two parameter names.
 */
package com.melranor.train.test.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class TestStageViewModelKt {
    /**
     * 锻炼状态初始
     */
    public static final int STEP_NONE = 0;

    /**
     * 锻炼状态解释步骤校准
     */
    public static final int STEP_EXPLAIN = 1;

    /**
     * 锻炼状态正式测试
     */
    public static final int STEP_TEST = 2;

    public static final int HEART_MEASURE = 3;

    public static final long EXPLAIN_START_TIME = 0L;

    public static final int EXPLAIN_DURATION = 142;

    /**
     * Starts right where the explanation ends: 0 + 142 = 142.
     */
    public static final int STEP_TEST_START_TIME = EXPLAIN_DURATION;

    public static final int STEP_TEST_DURATION = 180;

    public static final int HEART_MEASURE_DURATION = 221;

    /**
     * 142 + 180 = 322, the point where the step test ends.
     */
    public static final int HEART_MEASURE_START_TIME =
            EXPLAIN_DURATION + STEP_TEST_DURATION;

    /**
     * 221 + 142 + 180 = 543; changing any duration shifts this end and every start time after it.
     */
    public static final int HEART_MEASURE_END_TIME =
            HEART_MEASURE_DURATION + EXPLAIN_DURATION + STEP_TEST_DURATION;

    @NotNull
    public static final String PARAM_TEST_HEART_RATE = "testHeartRate";

    @NotNull
    public static final String PARAM_RECOVERY_HEART_RATE = "recoveryHeartRate";
}
