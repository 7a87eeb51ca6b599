package com.melranor.user.feedback.viewmodel;

import com.melranor.user.feedback.repo.FeedbackRepository;

/** Sets FeedbackCommitViewModel's injected repository (the generated members injector's form). */
public final class FeedbackCommitViewModelInjector {
  public static void injectRepository(FeedbackCommitViewModel instance, FeedbackRepository repository) {
    instance.repo = repository;
  }
}
