/*
 * Copies the optional extraImgUri route argument from the bundle into FeedbackActivity; a null
 * bundle or a missing key leaves the activity's value untouched.
 */
package com.melranor.user.feedback.ui;

import android.os.Bundle;

import router.RouteBinder;

public class FeedbackActivityBinder implements RouteBinder {
    private static final String extraImgUri = "extraImgUri";
    @Override
    public void bind(Object target, Bundle args) {
        FeedbackActivity x = (FeedbackActivity) target;
        if (args != null) {
          if (args.containsKey(extraImgUri)) {
            x.setExtraImgUri(args.getString(extraImgUri));
          }
        }
    }
}
