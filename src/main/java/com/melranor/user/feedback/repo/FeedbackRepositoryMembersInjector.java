/*
 * Sets the repository's service field to the given FeedbackApi instance.
 */
package com.melranor.user.feedback.repo;

public final class FeedbackRepositoryMembersInjector {
    public static void injectRepository(FeedbackRepository instance, FeedbackApi repo) {
        instance.service = repo;
    }
}
