/*
 * Applies route arguments to a NoviceFeedbackActivity, reading courseId and flowId as strings from
 * the Bundle. Each setter runs only when its key is present, so a missing key means that setter is
 * not called.
 */
package com.melranor.train.novice.ui;

import android.os.Bundle;

import router.RouteBinder;

public class NoviceFeedbackActivityBinder implements RouteBinder {
    private static final String courseId = "courseId";
    private static final String flowId = "flowId";

    @Override
    public void bind(Object obj, Bundle bundle) {
        NoviceFeedbackActivity target = (NoviceFeedbackActivity) obj;
        if (bundle != null) {
            if (bundle.containsKey(courseId)) {
                target.setCourseId(bundle.getString(courseId));
            }
            if (bundle.containsKey(flowId)) {
                target.setFlowId(bundle.getString(flowId));
            }
        }
    }
}
