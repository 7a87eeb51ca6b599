/*
 * Component interface whose inject call fills a FeedbackDetailActivity's injected members.
 */
package com.melranor.user.feedback.ui;

public interface FeedbackDetailActivityComponent {

  void inject(FeedbackDetailActivity o);
}
