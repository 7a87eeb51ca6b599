package com.melranor.user.feedback.viewmodel;

/** FeedbackViewModel's key in the Hilt view-model map: its class name. */
public final class FeedbackViewModelKey {
  public static String getKey() {
    return "com.melranor.user.feedback.viewmodel.FeedbackViewModel";
  }
}
