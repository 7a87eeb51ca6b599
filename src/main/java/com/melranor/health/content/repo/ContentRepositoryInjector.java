package com.melranor.health.content.repo;

/** Sets ContentRepository's injected service (the generated members injector's form). */
public final class ContentRepositoryInjector {
  public static void injectRepository(ContentRepository instance, ContentService service) {
    instance.service = service;
  }
}
