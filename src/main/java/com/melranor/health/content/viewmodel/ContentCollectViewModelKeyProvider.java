/*
 * Provides the view model's class name as a String key; get and getKey both read it from
 * ContentCollectViewModelClassName.
 */
package com.melranor.health.content.viewmodel;

import javax.inject.Provider;

public final class ContentCollectViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    // checkNotNull returns the value unchanged when it is non-null and throws NullPointerException
    // otherwise.
    return dagger.internal.Preconditions.checkNotNull(ContentCollectViewModelClassName.getClassName());
  }
}
