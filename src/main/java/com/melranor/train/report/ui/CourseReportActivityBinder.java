/*
 * Copies the scheduleStateId string extra from a route bundle onto a CourseReportActivity target.
 */
package com.melranor.train.report.ui;

import android.os.Bundle;

import router.RouteBinder;

public class CourseReportActivityBinder implements RouteBinder {
    private static final String scheduleStateId = "scheduleStateId";

    @Override
    public void bind(Object target, Bundle bundle) {
        CourseReportActivity targetActivity = (CourseReportActivity) target;
        // A null bundle or an absent key skips the setter, leaving the activity's current value in
        // place.
        if (bundle != null && bundle.containsKey(scheduleStateId))
            targetActivity.setScheduleStateId(bundle.getString(scheduleStateId));
    }
}
