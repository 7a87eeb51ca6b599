/*
 * Copies route arguments from a Bundle into a WeekRecordActivity, setting scheduleStateId as a
 * string and weekId as an int only when each key is present; a null bundle changes nothing.
 */
package com.melranor.health.consultant.ui;

import android.os.Bundle;

import router.RouteBinder;

public class WeekRecordActivityBinder implements RouteBinder {

    private static final String scheduleStateId = "scheduleStateId";

    private static final String weekId = "weekId";

    @Override
    public void bind(Object o, Bundle bundle) {
        // Throws ClassCastException for any other target type.
        WeekRecordActivity target = (WeekRecordActivity) o;

        if (bundle != null) {

            if (bundle.containsKey(scheduleStateId)) {
                target.setScheduleStateId(bundle.getString(scheduleStateId));
            }

            if (bundle.containsKey(weekId)) {
                target.setWeekId(bundle.getInt(weekId));
            }

        }
    }
}
