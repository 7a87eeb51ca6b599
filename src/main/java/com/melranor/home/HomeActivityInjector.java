package com.melranor.home;

/**
 * HomeActivity's injector as the activity component declares it (inject); Hilt_HomeActivity calls
 * it under its generated name (injectHomeActivity), which leads here.
 */
public interface HomeActivityInjector extends HomeActivity_GeneratedInjector {
    void inject(HomeActivity home);

    @Override
    default void injectHomeActivity(HomeActivity homeActivity) {
        inject(homeActivity);
    }
}
