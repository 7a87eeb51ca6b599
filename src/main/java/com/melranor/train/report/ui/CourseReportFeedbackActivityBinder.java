/*
 * Route binder for CourseReportFeedbackActivity that only casts the target and reads no bundle
 * extras.
 */
package com.melranor.train.report.ui;

import android.os.Bundle;

import router.RouteBinder;

public class CourseReportFeedbackActivityBinder implements RouteBinder {
    @Override
    public void bind(Object target, Bundle bundle) {
        CourseReportFeedbackActivity targetActivity = (CourseReportFeedbackActivity) target;
    }
}
