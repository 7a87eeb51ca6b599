package com.melranor.user.feedback.viewmodel;

import com.melranor.user.feedback.repo.FeedbackRepository;

/** Sets FeedbackListViewModel's injected repository (the generated members injector's form). */
public final class FeedbackListViewModelInjector {
  public static void injectRepository(FeedbackListViewModel instance, FeedbackRepository repository) {
    instance.repository = repository;
  }
}
