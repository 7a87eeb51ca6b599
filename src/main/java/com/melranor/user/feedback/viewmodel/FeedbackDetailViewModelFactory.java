package com.melranor.user.feedback.viewmodel;

import javax.inject.Provider;

/** Creates FeedbackDetailViewModel for the Hilt view-model component (the generated factory's form). */
public final class FeedbackDetailViewModelFactory implements Provider<FeedbackDetailViewModel> {
  @Override
  public FeedbackDetailViewModel get() {
    return create();
  }

  public static FeedbackDetailViewModel create() {
    return new FeedbackDetailViewModel();
  }
}
