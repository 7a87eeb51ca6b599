/*
 * Component interface whose inject call fills a FeedbackListActivity's injected members.
 */
package com.melranor.user.feedback.ui;

public interface FeedbackListActivityComponent {

  void inject(FeedbackListActivity o);
}
