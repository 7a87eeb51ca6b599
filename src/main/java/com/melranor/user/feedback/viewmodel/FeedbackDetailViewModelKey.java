package com.melranor.user.feedback.viewmodel;

/** FeedbackDetailViewModel's key in the Hilt view-model map: its class name. */
public final class FeedbackDetailViewModelKey {
  public static String getKey() {
    return "com.melranor.user.feedback.viewmodel.FeedbackDetailViewModel";
  }
}
