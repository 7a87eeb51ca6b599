/*
 * Injector contract that Hilt_HomeActivity.inject casts its generated component to, and then uses
 * to inject a HomeActivity.
 */
package com.melranor.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
