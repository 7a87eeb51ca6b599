/*
 * Supplies ContentCollectViewModel instances: get delegates to the static create, and each call
 * builds a new instance with nothing cached.
 */
package com.melranor.health.content.viewmodel;

import javax.inject.Provider;

public final class ContentCollectViewModelFactory implements Provider<ContentCollectViewModel> {
  @Override
  public ContentCollectViewModel get() {
    return create();
  }

  public static ContentCollectViewModel create() {
    return new ContentCollectViewModel();
  }
}
