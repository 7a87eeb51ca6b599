/*
 * Names and priority numbers for popup dialogs. The priorities are plain ints, from the
 * advertisement at 1 up to the optional upgrade at 99, with guide, doctor-week and arrival in
 * between.
 */
package com.melranor.base.popmanager;

import org.jetbrains.annotations.NotNull;

public final class DialogConstKt {

    /**** name ****/
    @NotNull
    public static final String DIALOG_GUIDE_NAME = "GuideDialog";
    /**
     * Each name is a plain label string; nothing here links a name to its priority constant.
     */
    @NotNull
    public static final String DIALOG_ARRIVAL_NAME = "ArrivalDialog";
    @NotNull
    public static final String DIALOG_DOCTOR_WEEK_NAME = "DoctorWeekDialog";
    @NotNull
    public static final String DIALOG_UPGRADE_NAME = "UpgradeDialog";

    /**** priority ****/

    /**
     * 【广告】最高
     */
    public static final int AD_PRIORITY = 1;

    /**
     * 【攻略】攻略
     */
    public static final int GUIDE_PRIORITY = 96;

    /**
     * 【外院】医生本周行程
     */
    public static final int DOCTOR_WEEK_PRIORITY = 97;

    /**
     * 【外院】到店提醒
     */
    public static final int ARRIVAL_PRIORITY = 98;

    /**
     * 【升级】升级【非强制升级】
     */
    public static final int UPDATE_PRIORITY = 99;
}
