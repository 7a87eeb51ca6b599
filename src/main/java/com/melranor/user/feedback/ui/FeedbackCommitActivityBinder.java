/*
 * Copies the optional typeId and extraImgUri route arguments from the bundle into
 * FeedbackCommitActivity. Each value is set only when its key is present, so an absent key or a
 * null bundle leaves the activity's current value.
 */
package com.melranor.user.feedback.ui;

import android.os.Bundle;

import router.RouteBinder;

public class FeedbackCommitActivityBinder implements RouteBinder {
    private static final String typeId = "typeId";

    private static final String extraImgUri = "extraImgUri";

    @Override
    public void bind(Object target, Bundle args) {
        FeedbackCommitActivity x = (FeedbackCommitActivity) target;

        if (args != null) {
            if (args.containsKey(typeId)) {
                x.setTypeId(args.getInt(typeId));
            }
            if (args.containsKey(extraImgUri)) {
                x.setExtraImgUri(args.getString(extraImgUri));
            }
        }
    }
}
