package com.melranor.user.feedback.viewmodel;

import javax.inject.Provider;

/** Creates FeedbackViewModel for the Hilt view-model component (the generated factory's form). */
public final class FeedbackViewModelFactory implements Provider<FeedbackViewModel> {
  @Override
  public FeedbackViewModel get() {
    return create();
  }

  public static FeedbackViewModel create() {
    return new FeedbackViewModel();
  }
}
