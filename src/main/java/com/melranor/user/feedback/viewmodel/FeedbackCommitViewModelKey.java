package com.melranor.user.feedback.viewmodel;

/** FeedbackCommitViewModel's key in the Hilt view-model map: its class name. */
public final class FeedbackCommitViewModelKey {
  public static String getKey() {
    return "com.melranor.user.feedback.viewmodel.FeedbackCommitViewModel";
  }
}
