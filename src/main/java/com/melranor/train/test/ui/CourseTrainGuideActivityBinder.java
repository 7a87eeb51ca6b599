/*
 * Copies the course task JSON string extra from a route bundle onto a CourseTrainGuideActivity
 * target.
 */
package com.melranor.train.test.ui;

import android.os.Bundle;

import router.RouteBinder;

public class CourseTrainGuideActivityBinder implements RouteBinder {
    private static final String course_task_json = "course_task_json";

    @Override
    public void bind(Object target, Bundle bundle) {
        CourseTrainGuideActivity targetActivity = (CourseTrainGuideActivity) target;
        // The extra's key is course_task_json while the setter is setTaskJson, so renaming one
        // side does not rename the other.
        if (bundle != null && bundle.containsKey(course_task_json))
            targetActivity.setTaskJson(bundle.getString(course_task_json));
    }
}
