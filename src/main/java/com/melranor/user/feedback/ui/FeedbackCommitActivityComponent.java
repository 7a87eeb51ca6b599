/*
 * Component interface whose inject call fills a FeedbackCommitActivity's injected members.
 */
package com.melranor.user.feedback.ui;

public interface FeedbackCommitActivityComponent {

  void inject(FeedbackCommitActivity o);
}
