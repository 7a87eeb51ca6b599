/*
 * String keys for user data and for where the test ready, stage, result and treatment pages were
 * opened from, plus origin codes 0 (onboarding) and 1 (user center).
 */
package com.melranor.user.api;

import org.jetbrains.annotations.NotNull;

public final class ConstKt {
    @NotNull
    public static final String USER_DATA = "user_data";

    public static final int FROM_ON_BOARDING = 0;

    public static final int FROM_USER_CENTER = 1;

    @NotNull
    public static final String TEST_READY_FROM = "test_ready_page_from";

    @NotNull
    public static final String TEST_STAGE_FROM = "test_stage_page_from";

    @NotNull
    public static final String TEST_RESULT_FROM = "test_result_page_from";

    @NotNull
    public static final String TEST_TREATMENT_FROM = "test_treatment_from";
}
