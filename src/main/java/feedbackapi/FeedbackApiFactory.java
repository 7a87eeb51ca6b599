package feedbackapi;

import com.melranor.user.feedback.repo.FeedbackApi;

import feedback.FeedbackRepoHolder;

import javax.inject.Provider;

/** Provides the feedback Retrofit service to the Hilt component (the generated provider's form). */
public final class FeedbackApiFactory implements Provider<FeedbackApi> {
  @Override
  public FeedbackApi get() {
    return create();
  }

  public static FeedbackApi create() {
    return FeedbackRepoHolder.INSTANCE.getFeedbackRepo();
  }
}
