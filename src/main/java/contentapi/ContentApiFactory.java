package contentapi;

import com.melranor.health.content.repo.ContentService;
import com.melranor.network.http.NetworkManager;

import javax.inject.Provider;

/** Provides the content Retrofit service to the Hilt component (the generated provider's form). */
public final class ContentApiFactory implements Provider<ContentService> {
  @Override
  public ContentService get() {
    return create();
  }

  public static ContentService create() {
    return NetworkManager.INSTANCE.createService(ContentService.class);
  }
}
