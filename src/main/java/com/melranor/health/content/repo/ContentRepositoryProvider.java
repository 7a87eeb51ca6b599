package com.melranor.health.content.repo;

/** Creates ContentRepository for the Hilt component (the generated factory's form). */
public final class ContentRepositoryProvider {
  public static ContentRepository createRepository() {
    return new ContentRepository();
  }
}
