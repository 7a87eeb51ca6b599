/*
 * Writes a repository into an existing ContentCollectViewModel by setting its field directly, so
 * the field must be visible within this package; null is stored as given.
 */
package com.melranor.health.content.viewmodel;

import com.melranor.health.content.repo.ContentRepository;

public final class ContentCollectViewModelMembersInjector {
  public static void injectRepository(ContentCollectViewModel instance, ContentRepository repository) {
    instance.repository = repository;
  }
}
