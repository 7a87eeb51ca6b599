/*
 * Component interface whose inject call fills a FeedbackActivity's injected members.
 */
package com.melranor.user.feedback.ui;

public interface FeedbackActivityComponent {

  void inject(FeedbackActivity o);
}
