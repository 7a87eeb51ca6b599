package com.melranor.user.feedback.viewmodel;

import com.melranor.user.feedback.repo.FeedbackRepository;

/** Sets FeedbackViewModel's injected repository (the generated members injector's form). */
public final class FeedbackViewModelInjector {
  public static void injectRepository(FeedbackViewModel instance, FeedbackRepository repository) {
    instance.repo = repository;
  }
}
