/*
 * Declares string identifiers for screen views and button clicks across the training flow: device
 * connection, course playback, quit and Bluetooth dialogs, weekly summaries, the three-step test
 * and today's task. Each value has a short prefix before its first underscore, a camel-case word,
 * and a numeric suffix. The prefix is one of c, v, sc, st or e, the same letters several of the
 * Chinese comments begin with. No two constants share a suffix, so every string is distinct even
 * where the word repeats, as in c_continue_85, c_continue_92 and c_continue_106. Every field is a
 * static final String literal, so Java inlines its value into each class that reads it, and
 * changing a value means recompiling those classes.
 */
package com.melranor.train.statistic;

import org.jetbrains.annotations.NotNull;

public final class TrainStatsKt {

    /**
     * This is the start click on the regular connect page. Its test-stage counterpart is
     * CONNECT_DEVICE_TEST_STAGE_ENTER, suffix 51.
     */
    @NotNull
    public static final String CONNECT_DEVICE_ENTER = "c_startTrain_78"; // 点击连接设备页-开始训练

    /**
     * The word exit also appears in c_exit_52, 54, 56, 58, 60, 63, 86 and 90, and only the suffix
     * tells them apart.
     */
    @NotNull
    public static final String CONNECT_DEVICE_QUIT = "c_exit_79"; // 点击连接设备页-退出

    @NotNull
    public static final String CONNECT_DEVICE_SEARCH = "c_refreshBluetooth_77"; // 点击连接设备页-刷新手环列表

    /**
     * The regular connect page uses suffixes 75 to 80: this view, 76 for status, 77 for refresh,
     * 78 for start, 79 for exit and 80 for skip.
     */
    @NotNull
    public static final String CONNECT_DEVICE = "v_connectDevice_75"; // v连接设备页

    @NotNull
    public static final String CONNECT_DEVICE_BLE_CONNECTED = "st_connectsuccess_76"; // st连接设备页手环连接

    /**
     * The test-stage connect page uses suffixes 49 to 52, separate from the regular page's 75 to
     * 80.
     */
    @NotNull
    public static final String CONNECT_DEVICE_TEST_STAGE = "v_connectDevice_49"; // v连接设备页（测试阶段）

    @NotNull
    public static final String CONNECT_DEVICE_TEST_STAGE_SEARCH = "c_refreshBluetooth_50"; // c连接设备页（测试阶段)-刷新手环列表

    @NotNull
    public static final String CONNECT_DEVICE_TEST_STAGE_ENTER = "c_startTrain_51"; // c连接设备页（测试阶段)-开始训练

    @NotNull
    public static final String CONNECT_DEVICE_TEST_STAGE_QUIT = "c_exit_52"; // c连接设备页（测试阶段)-退出

    @NotNull
    public static final String CONNECT_DEVICE_JUMP = "c_skip_80"; // 点击连接设备页-跳过

    /**
     * Course playback runs from suffix 81 to 86: this view, then the heart-rate warning, progress
     * drag, pause, continue and exit.
     */
    @NotNull
    public static final String COURSE_TRAIN_SHOW = "v_startCourse_81"; // v开始训练（由连接设备页触发）

    @NotNull
    public static final String COURSE_TRAIN_WARNING_SHOW = "v_highHr_82"; // v心率提醒弹窗

    /**
     * The sc prefix occurs only here and on sc_weektask_74. Both are the identifiers whose
     * comments describe dragging or scrolling.
     */
    @NotNull
    public static final String COURSE_TRAIN_PROGRESS_CLICK = "sc_dragProgress_83"; // sc拖动训练进度条

    @NotNull
    public static final String COURSE_TRAIN_PAUSE_CLICK = "c_pause_84"; // c暂停训练

    @NotNull
    public static final String COURSE_TRAIN_CONTINUE_CLICK = "c_continue_85"; // c继续训练

    @NotNull
    public static final String COURSE_TRAIN_QUIT_CLICK = "c_exit_86"; // c退出训练

    /**
     * LOW_BATTERY_SHOW and NO_DEVICE_SHOW share the word toast, so suffixes 87 and 88 are their
     * only difference.
     */
    @NotNull
    public static final String LOW_BATTERY_SHOW = "v_toast_87"; // v蓝牙电量低于10弹窗提示

    @NotNull
    public static final String NO_DEVICE_SHOW = "v_toast_88"; // v无设备弹窗

    @NotNull
    public static final String NO_DEVICE_CONNECT_CLICK = "c_connect_89"; // 点击连接设备

    @NotNull
    public static final String NO_DEVICE_QUIT_CLICK = "c_exit_90"; // c退出

    /**
     * The continue dialog takes suffixes 91 to 93: its view, then continue and restart.
     */
    @NotNull
    public static final String CONTINUE_DIALOG_SHOW = "v_continue_91"; // v点击退出需求文档训练弹窗

    @NotNull
    public static final String CONTINUE_DIALOG_CONTINUE_CLICK = "c_continue_92"; // c点击退出需求文档弹窗的继续训练

    @NotNull
    public static final String CONTINUE_DIALOG_RESTART_CLICK = "c_restart_93"; // c点击退出需求文档弹窗的重新训练

    /**
     * The quit dialog with a summary uses 94 and 95. The variant without a summary follows with 96
     * to 98.
     */
    @NotNull
    public static final String QUIT_DIALOG_WITH_SUMMARY_CLICK_ENTER = "c_summary_94"; // c个人数据页弹窗@本次训练@的查看总结

    @NotNull
    public static final String QUIT_DIALOG_WITH_SUMMARY_CLICK_CONTINUE = "c_holdon_95"; // c个人数据页弹窗@本次训练@的继续训练

    @NotNull
    public static final String QUIT_DIALOG_WITHOUT_SUMMARY_CLICK_CONTINUE = "c_continue_96"; // c个人数据页弹窗@本次训练@的继续训练（无总结）

    @NotNull
    public static final String QUIT_DIALOG_WITHOUT_SUMMARY_CLICK_END = "c_end_97"; // c个人数据页弹窗@本次训练@的终止训练（无总结）

    @NotNull
    public static final String QUIT_DIALOG_WITHOUT_SUMMARY_CLICK_RESTART = "c_restart_98"; // c个人数据页弹窗@本次训练@的重新训练（无总结）

    /**
     * The Bluetooth dialog with a summary uses 99 to 101. The one without a summary uses 102 to
     * 104, and their view words end in 1 and 2.
     */
    @NotNull
    public static final String BLUETOOTH_DIALOG_WITH_SUMMARY_SHOW = "v_bluetooth1_99"; // v手环未连接-有总结

    @NotNull
    public static final String BLUETOOTH_DIALOG_WITH_SUMMARY_CLICK_RECONNECT = "c_reconnect_100"; // c手环未连接-有总结-重连

    @NotNull
    public static final String BLUETOOTH_DIALOG_WITH_SUMMARY_CLICK_ENTER = "c_enterSummary_101"; // c手环未连接--有总结-进入总结

    @NotNull
    public static final String BLUETOOTH_DIALOG_WITHOUT_SUMMARY_SHOW = "v_bluetoooth2_102"; // v手环未连接-无总结

    @NotNull
    public static final String BLUETOOTH_DIALOG_WITHOUT_SUMMARY_CLICK_RECONNECT = "c_reTrain_103"; // c手环未连接-无总结-重新训练

    @NotNull
    public static final String BLUETOOTH_DIALOG_WITHOUT_SUMMARY_CLICK_QUIT = "c_quitTrain_104"; // c手环未连接-无总结-退出训练

    /**
     * This view and its continue click take suffixes 105 and 106. SUMMARY_VALID_TRAIN_SHOW is a
     * separate string with suffix 175.
     */
    @NotNull
    public static final String VALID_TRAINING_TIME = "v_effectDuratioon_105"; // v有效时间显示框

    @NotNull
    public static final String VALID_TRAINING_CONTINUE = "c_continue_106"; // c有效时间显示框-继续训练

    /**
     * The summary clicks take suffixes 107 to 112: improvement continue, weekly met, weekly not
     * met next time and sprint, and feedback skip and continue.
     */
    @NotNull
    public static final String BLOOD_IMPROVE_CONTINUE = "c_continue_107"; // c血脂改善进行中的继续训练

    @NotNull
    public static final String WEEKLY_STANDARD_CONTINUE = "c_continue_108"; // c每周达标的继续训练

    @NotNull
    public static final String WEEKLY_NON_STANDARD_NEXT = "c_nexttime_109"; // c每周未达标的下次一定

    @NotNull
    public static final String WEEKLY_NON_STANDARD_SPRINT = "c_sprint_110"; // c每周未达标的马上冲刺

    @NotNull
    public static final String WEEKLY_FEEDBACK_JUMP = "c_skip_111"; // c告诉我们你的感受的跳过

    @NotNull
    public static final String WEEKLY_FEEDBACK_CONTINUE = "c_continue_112"; // c告诉我们你的感受的继续训练

    /**
     * The views at 176 to 179 are the screens the clicks at 107 to 112 occur on, going by their
     * comments: 176 with 107, 177 with 108, 178 with 109 and 110, 179 with 111 and 112.
     */
    @NotNull
    public static final String SUMMARY_IMPROVE_SHOW = "v_blProvement_176"; // v血脂改善进行中@个人信息页面

    @NotNull
    public static final String SUMMARY_WEEKLY_STANDARD_SHOW = "v_standardWeekly_177"; // v每周达标并有提示语@个人信息页面

    @NotNull
    public static final String SUMMARY_WEEKLY_NO_STANDARD_SHOW = "v_nearStandardWeekly_178"; //用户每周运动未达标&不为最后一周@个人信息页面

    @NotNull
    public static final String SUMMARY_FEEDBACK_SHOW = "v_courseDifficulty_179";  //课程难度反馈页面显现

    /**
     * The two permission clicks use adjacent suffixes, 143 for Bluetooth and 144 for location.
     */
    @NotNull
    public static final String BLUETOOTH_PERMISSION = "c_bluetooth_143"; // 点击蓝牙权限

    @NotNull
    public static final String LOCATION_PERMISSION = "c_location_144"; // 点击定位权限

    /**
     * Test-stage views run from 157 to 170 in flow order: ready page, result dialog, Bluetooth
     * dialog, step one, step two and its dialogs, step three, result page and plan generation.
     */
    @NotNull
    public static final String TEST_STAGE_READY_SHOW = "v_steptestPre_157"; // v检测就绪页@一次检测

    /**
     * Its comment matches TEST_RESULT_FAIL_DIALOG's. The strings differ in PrePage versus
     * ResultPage and in suffix 158 versus 169.
     */
    @NotNull
    public static final String TEST_RESULT_FAIL_DIALOG_SHOW = "v_schemeFailedPrePage_158"; //v检测后结果不小于20弹窗@²检测后

    @NotNull
    public static final String BLUETOOTH_DIALOG_SHOW = "v_bluetoothConnection_159"; // v一次检测弹窗，连接手环中

    @NotNull
    public static final String TEST_STAGE_STEP1_SHOW = "v_steptestExplain_160"; // v连接设备页@³检测第一步

    @NotNull
    public static final String TEST_STAGE_STEP2_SHOW = "v_steptestPlayer_161"; // v检测视频播放@³检测第二步

    @NotNull
    public static final String TEST_STAGE_QUIT_DIALOG_STEP2 = "v_steptestExitWindow_162"; // v视频页点击退出检测弹窗@³检测第二步

    /**
     * Step two's three dialog views take suffixes 163 to 165: interruption, device error and
     * wearing warning.
     */
    @NotNull
    public static final String TEST_STAGE_INTERRUPT_DIALOG = "v_interruptMotion_163"; // v有氧运动中断弹窗@³检测第二步

    @NotNull
    public static final String TEST_STAGE_DISCONNECT_DIALOG = "v_deviceInterrupt_164"; // v设备异常弹窗@³检测第二步

    @NotNull
    public static final String TEST_STAGE_EXCEPTION_DIALOG = "v_irregularWearing_165"; // v异常提醒弹窗@³检测第二步

    @NotNull
    public static final String TEST_STAGE_STEP3_SHOW = "v_steptestHr_166"; // v心率检测@³检测第三步

    @NotNull
    public static final String TEST_STAGE_QUIT_DIALOG_STEP3 = "v_steptestExit_167"; //退出弹窗@³检测第三步

    @NotNull
    public static final String TEST_RESULT_SHOW = "v_steptestResult_168"; //v检测结果页@³一次检测以及复测后结果查看页面

    @NotNull
    public static final String TEST_RESULT_FAIL_DIALOG = "v_schemeFailedResultPage_169"; //v检测后结果不小于20弹窗@³检测后

    @NotNull
    public static final String TEST_STAGE_TREATMENT_SHOW = "v_schemeGenerate_170"; // v训练方案生成中@³一次检测以及复测后方案生成页

    /**
     * This weekly-plan view is 171. Its click and scroll identifiers are WEEK_COURSE_CLICK_EVENT
     * at 73 and WEEK_COURSE_SCROLL_EVENT at 74.
     */
    @NotNull
    public static final String WEEK_COURSE_EVENT = "v_taskToday_171"; // v@整周计划-今日课程@页面

    /**
     * The course dialog views take suffixes 172 to 175: pause, quit with summary, quit without
     * summary and valid-training cost.
     */
    @NotNull
    public static final String COURSE_PAUSE_SHOW = "v_coursePause_172"; // v进入总结的弹窗@本次训练@

    @NotNull
    public static final String COURSE_QUIT_SUMMARY_SHOW = "v_courseExit1_173"; // v退出本次训练训练有效课程告知弹窗@本次训练@

    @NotNull
    public static final String COURSE_QUIT_NO_SUMMARY_SHOW = "v_courseExit2_174"; // v弹窗@本次训练@退出

    @NotNull
    public static final String SUMMARY_VALID_TRAIN_SHOW = "v_effectDuration_175"; // v弹窗本次训练有效训练消耗

    /**
     * Test-stage buttons use the low suffixes 47 to 65: ready at 47 and 48, step one at 54 and 55,
     * step two at 56 to 59, step three at 60, 62 and 63, then plan at 64 and 65.
     */
    @NotNull
    public static final String TEST_STAGE_DIALOG_STEP2_MEASURE = "c_measureHr_57";  //按钮@³中断弹窗，连续心率检测三次且在超标心率范围内

    @NotNull
    public static final String TEST_STAGE_DIALOG_STEP3_CONTINUE = "c_continue_62";  //按钮@³检测第三步弹窗点击继续

    @NotNull
    public static final String TEST_STAGE_DIALOG_STEP3_END = "c_exit_63";  //按钮@³检测第三步弹窗点击结束测试

    @NotNull
    public static final String WEEK_COURSE_CLICK_EVENT = "c_weektaskCourse_73";  //按钮@整周计划课程

    @NotNull
    public static final String WEEK_COURSE_SCROLL_EVENT = "sc_weektask_74"; //滑动整周计划课程列表

    /**
     * With TEST_STAGE_DIALOG_STEP2_MEASURE at 57 and TEST_STAGE_DIALOG_STEP2_CONTINUE at 59, this
     * exit at 58 completes the step-two dialog's buttons.
     */
    @NotNull
    public static final String TEST_STAGE_DIALOG_STEP2_END = "c_exit_58";  //按钮@³中断弹窗，连续心率检测三次且在超标心率范围内

    @NotNull
    public static final String TEST_STAGE_DIALOG_STEP2_CONTINUE = "c_continue_59";  //按钮@³检测第二步弹窗点击继续

    @NotNull
    public static final String TREATMENT_ENTER = "c_startTrain_65";  //点击训练方案页面

    /**
     * This is declared after TREATMENT_ENTER, although its suffix, 64, is one lower. Declaration
     * order has no effect on constants.
     */
    @NotNull
    public static final String TEST_RESULT_GENERATE = "c_generateSchema_64";  //点击计划生成

    @NotNull
    public static final String TEST_STAGE_STEP1_QUIT = "c_exit_54"; //按钮@³检测第一步退出

    @NotNull
    public static final String TEST_STAGE_STEP1_SKIP = "c_skip_55"; //按钮@³检测第一步跳过

    @NotNull
    public static final String TEST_STAGE_STEP2_QUIT = "c_exit_56"; //按钮@³检测第二步退出

    @NotNull
    public static final String TEST_STAGE_STEP3_QUIT = "c_exit_60"; //按钮@³检测第三步退出

    @NotNull
    public static final String TEST_READY_GO = "c_steptest_47"; //按钮@³检测就绪页点击开始测试

    @NotNull
    public static final String TEST_READY_LATER = "c_steptestLater_48"; //按钮@³一次检测以及复测开始检测弹窗点击不在评估

    /**
     * The today-task clicks are 67 and 68. The compliance click at 66 and the instruction click at
     * 69 sit beside them.
     */
    @NotNull
    public static final String TODAY_TASK_START_TRAIN_EVENT_ID = "c_taskStartTrain_67"; // c今日任务-首页开始训练

    @NotNull
    public static final String TODAY_TASK_TRAIN_AGAIN_EVENT_ID = "c_taskAgain_68"; // c今日任务-重新训练

    @NotNull
    public static final String COMPLIANCE_WEEKS_EVENT_ID = "c_complianceWeeks_66"; //按钮@连击累计指标@积极服药页面

    @NotNull
    public static final String TRAIN_INSTRUCTION_EVENT = "c_instruction_69"; // c训练说明

    /**
     * The e prefix appears only on suffixes 70 to 72: weight, photo and blood-lipid check.
     */
    @NotNull
    public static final String TRAIN_WEIGHT_CLICK_EVENT = "e_weight_70"; // e体重点击

    @NotNull
    public static final String TRAIN_PHOTO_CLICK_EVENT = "e_photo_71"; // e拍摄点击

    /**
     * String.equals is case-sensitive, so e_bl_72 would not equal this value.
     */
    @NotNull
    public static final String TRAIN_BL_CLICK_EVENT = "e_BL_72"; // e血脂抽检点击
}
