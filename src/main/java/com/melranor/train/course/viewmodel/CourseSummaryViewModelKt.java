/*
 * The tip type codes run from 1 to 4; WEEKLY_STANDARD_INTERVAL is a separate setting that shares
 * the value 3 with TIPS_TYPE_IMPROVE.
 */
package com.melranor.train.course.viewmodel;

public final class CourseSummaryViewModelKt {


    public static final int TIPS_TYPE_SETTLEMENT = 1;

    public static final int TIPS_TYPE_NON_STANDARD = 2;

    public static final int TIPS_TYPE_IMPROVE = 3;

    public static final int TIPS_TYPE_STANDARD = 4;

    public static final int WEEKLY_STANDARD_INTERVAL = 3;
}
