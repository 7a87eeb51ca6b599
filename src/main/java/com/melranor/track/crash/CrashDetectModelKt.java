/*
 * Holds crash detection settings: two key names for the last crash time and count, an interval of
 * 60 * 1000L = 60000 stored as a long, and a detection count of 2.
 */
package com.melranor.track.crash;

import org.jetbrains.annotations.NotNull;

public final class CrashDetectModelKt {

    /**
     * 上次崩溃时间
     */
    @NotNull
    public static final String KEY_CRASH_TIME = "key_crash_time";

    /**
     * 上次崩溃次数
     */
    @NotNull
    public static final String KEY_CRASH_TIMES = "key_crash_times";

    /**
     * 崩溃时间间隔
     */
    public static final long CRASH_INTERVAL = 60 * 1000L;

    /**
     * 检测崩溃次数
     */
    public static final int CRASH_DETECT_TIMES = 2;

    @NotNull
    public static final String CRASH_SHARE_PREFERENCE = "crash_sp";

    @NotNull
    public static final String TAG = "CrashDetectModel";
}
