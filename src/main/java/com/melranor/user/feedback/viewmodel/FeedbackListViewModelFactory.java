package com.melranor.user.feedback.viewmodel;

import javax.inject.Provider;

/** Creates FeedbackListViewModel for the Hilt view-model component (the generated factory's form). */
public final class FeedbackListViewModelFactory implements Provider<FeedbackListViewModel> {
  @Override
  public FeedbackListViewModel get() {
    return create();
  }

  public static FeedbackListViewModel create() {
    return new FeedbackListViewModel();
  }
}
