/*
 * Collects string identifiers as public static final constants on a holder class with no methods
 * or state, several of them declared together in one statement. Each is a compile-time constant
 * set from a literal, so Java copies the value into every class that reads it, and a changed value
 * only takes effect in classes that are recompiled. Every value here is distinct, and matching on
 * them is case-sensitive, so the mix of camelCase values and values that start with a capital
 * letter must be kept exactly as written.
 */
package com.melranor.track;

import org.jetbrains.annotations.NotNull;

/**
 * 页面常量
 */
public final class TrackPageConstKt {

    @NotNull
    public static final String
            PERSONAL_HOME = "personalHome", TRAIN = "train";

    /**
     * All six values begin with "record"; the constant RECORDT_RAIN carries the value
     * "recordTrain".
     */
    @NotNull
    public static final String
            RECORDT_RAIN = "recordTrain", RECORD_BI = "recordBI", RECORD_WEIGHT = "recordWeight", RECORD_PICTURES = "recordPictures", RECORD_PHYSICAL = "recordPhysical", RECORD_STEPTEST = "recordSteptest";

    @NotNull
    public static final String
            BLUETOOTH = "bluetooth", DEVICE = "device", NOTIFY = "notify", HEALTH_ADVISOR = "healthAdvisor", LOCATION = "location";

    @NotNull
    public static final String
            STANDARD_WEEKLY = "standardWeekly", NEAR_STANDARD_WEEKLY = "nearStandardWeekly";

    @NotNull
    public static final String
            TASK_TODAY = "taskToday", PERSONAL = "personal", BL_PROVEMENT = "blProvement", EDIT_FORMATION = "editFormation", ASSISTANT_MSG = "assistantMsg";

    /**
     * This value and several below (BluetoothDisconnected1 and 2, BluetoothConnection,
     * InterruptMotion, IrregularWearing, SchemeFailed) start with a capital letter, so they do not
     * match similar lower-case values such as "bluetooth".
     */
    @NotNull
    public static final String DEVICE_INTERRUPT = "DeviceInterrupt";

    @NotNull
    public static final String BLUETOOTH_DISCONNECTED1 = "BluetoothDisconnected1";

    @NotNull
    public static final String BLUETOOTH_DISCONNECTED2 = "BluetoothDisconnected2";

    @NotNull
    public static final String NONEPAGE = "nonepage";

    @NotNull
    public static final String CONNECT_HR_DEVICE = "connectHrDevice";

    @NotNull
    public static final String LOGIN_PAGE = "loginPage";

    @NotNull
    public static final String QUESTION_PAGE = "questionPage";

    @NotNull
    public static final String DR_CODE_PAGE = "drCodePage";

    @NotNull
    public static final String ASSESS_FAIL = "assessFail";

    @NotNull
    public static final String SCHEME_GENERATE = "schemeGenerate";

    @NotNull
    public static final String EFFECT_DURATION = "effectDuration";

    @NotNull
    public static final String APPLY_HR_DEVICE = "applyHrDevice";

    @NotNull
    public static final String REAPPLY_HR_DEVICE = "reapplyHrDevice";

    @NotNull
    public static final String BLUE_TOOTH_CONNECTION = "BluetoothConnection";

    @NotNull
    public static final String INTERRUPT_MOTION = "InterruptMotion";

    @NotNull
    public static final String IRREGULAR_WEARING = "IrregularWearing";

    /**
     * Each step-test value uses the single lower-case prefix "steptest", even where the constant
     * name splits it as STEP_TEST.
     */
    @NotNull
    public static final String STEP_TEST_CONNECT_HR_DEVICE = "steptestConnectHrDevice";

    @NotNull
    public static final String STEP_TEST_PLAYER = "steptestPlayer";

    /**
     * 准备界面
     */
    @NotNull
    public static final String STEPTEST_PRE = "steptestPre";

    /**
     * 填写心率界面
     */
    @NotNull
    public static final String STEPTEST_HR = "steptestHr";

    /**
     * 测试结果界面
     */
    @NotNull
    public static final String STEP_TEST_RESULT = "steptestResult";

    /**
     * 说明界面
     */
    @NotNull
    public static final String STEP_TEST_EXPLAIN = "steptestExplain";

    /**
     * 退出确认窗口
     */
    @NotNull
    public static final String STEP_TEST_EXIT_WINDOW = "steptestExitWindow";

    /**
     * 退出确认窗口2
     */
    @NotNull
    public static final String STEP_TEST_EXIT_WINDOW_HR = "steptestExitWindowHr";

    @NotNull
    public static final String GET_HR_DEVICE = "getHrDevice";

    /**
     * COURSE_EXIT1 and COURSE_EXIT2 differ only by their trailing digit, as do the two
     * BLUETOOTH_DISCONNECTED values.
     */
    @NotNull
    public static final String COURSE_EXIT1 = "courseExit1";

    @NotNull
    public static final String COURSE_EXIT2 = "courseExit2";

    /**
     * 低电提醒
     */
    @NotNull
    public static final String LOW_BATTERY_WINDOW = "lowBatteryWindow";

    @NotNull
    public static final String COURSE_PLAY = "coursePlay";

    /**
     * 暂停
     */
    @NotNull
    public static final String COURSE_PAUSE = "coursePause";
    @NotNull
    public static final String COURSE_CONTINUE = "courseContinue";

    @NotNull
    public static final String COURSE_DIFFICULTY = "courseDifficulty";

    @NotNull
    public static final String SCHEME_FAILED_RESULT_PAGE = "schemeFailedResultPage";

    /**
     * 设备无心率数据窗口
     */
    @NotNull
    public static final String COURSE_NO_HR_DEVICE = "courseNoHrDevice";

    /**
     * "SchemeFailed" is a separate value from "schemeFailedResultPage" above and differs from it
     * in both case and suffix.
     */
    @NotNull
    public static final String SCHEME_FAILED = "SchemeFailed";

    @NotNull
    public static final String UPLOAD_BL_SHEET = "uploadBlSheet";
}
