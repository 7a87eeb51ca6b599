/*
 * Transfers the settlement screen's route arguments from a Bundle onto a NoviceSettlementActivity.
 * Each key constant's value equals its own name. Four keys are read as strings and four as ints,
 * and each is applied through its own setter only when the key is present.
 */
package com.melranor.train.novice.ui;

import android.os.Bundle;

import router.RouteBinder;

public class NoviceSettlementActivityBinder implements RouteBinder {
    private static final String courseId = "courseId";
    private static final String efficientDurationSecond = "efficientDurationSecond";
    private static final String energyCost = "energyCost";
    private static final String flowId = "flowId";
    private static final String requestId = "requestId";
    private static final String status = "status";
    private static final String summeryInfo = "summeryInfo";
    private static final String trainedDurationSecond = "trainedDurationSecond";

    @Override
    public void bind(Object obj, Bundle bundle) {
        // The cast requires obj to be a NoviceSettlementActivity; any other object throws
        // ClassCastException before the bundle is read.
        NoviceSettlementActivity target = (NoviceSettlementActivity) obj;
        if (bundle != null) {
            if (bundle.containsKey(courseId)) {
                target.setCourseId(bundle.getString(courseId));
            }
            if (bundle.containsKey(flowId)) {
                target.setFlowId(bundle.getString(flowId));
            }
            // containsKey guards each int read: Bundle.getInt returns 0 for an absent key, so
            // without it a missing duration would overwrite the target with 0.
            if (bundle.containsKey(efficientDurationSecond)) {
                target.setEfficientDurationSecond(bundle.getInt(efficientDurationSecond));
            }
            if (bundle.containsKey(energyCost)) {
                target.setEnergyCost(bundle.getInt(energyCost));
            }
            if (bundle.containsKey(requestId)) {
                target.setRequestId(bundle.getString(requestId));
            }
            if (bundle.containsKey(status)) {
                target.setStatus(bundle.getInt(status));
            }
            if (bundle.containsKey(summeryInfo)) {
                target.setSummeryInfo(bundle.getString(summeryInfo));
            }
            if (bundle.containsKey(trainedDurationSecond)) {
                target.setTrainedDurationSecond(bundle.getInt(trainedDurationSecond));
            }
        }
    }
}
