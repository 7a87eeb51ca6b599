package com.melranor.user.feedback.viewmodel;

import javax.inject.Provider;

/** Creates FeedbackCommitViewModel for the Hilt view-model component (the generated factory's form). */
public final class FeedbackCommitViewModelFactory implements Provider<FeedbackCommitViewModel> {
  @Override
  public FeedbackCommitViewModel get() {
    return create();
  }

  public static FeedbackCommitViewModel create() {
    return new FeedbackCommitViewModel();
  }
}
