/*
 * Copies the optional id route argument into FeedbackDetailActivity as its feed ID; a null bundle
 * or a missing key leaves it unset.
 */
package com.melranor.user.feedback.ui;

import android.os.Bundle;

import router.RouteBinder;

public class FeedbackDetailActivityBinder implements RouteBinder {
    private static final String id = "id";
    @Override
    public void bind(Object target, Bundle args) {
        FeedbackDetailActivity x = (FeedbackDetailActivity) target;
        if (args != null) {
          if (args.containsKey(id)) {
            x.setFeedId(args.getInt(id));
          }
        }
    }
}
