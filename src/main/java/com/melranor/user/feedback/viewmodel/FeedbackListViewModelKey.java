package com.melranor.user.feedback.viewmodel;

/** FeedbackListViewModel's key in the Hilt view-model map: its class name. */
public final class FeedbackListViewModelKey {
  public static String getKey() {
    return "com.melranor.user.feedback.viewmodel.FeedbackListViewModel";
  }
}
