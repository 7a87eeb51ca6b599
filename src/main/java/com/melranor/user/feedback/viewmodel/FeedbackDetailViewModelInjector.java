package com.melranor.user.feedback.viewmodel;

import com.melranor.user.feedback.repo.FeedbackRepository;

/** Sets FeedbackDetailViewModel's injected repository (the generated members injector's form). */
public final class FeedbackDetailViewModelInjector {
  public static void injectRepository(FeedbackDetailViewModel instance, FeedbackRepository repository) {
    instance.repository = repository;
  }
}
