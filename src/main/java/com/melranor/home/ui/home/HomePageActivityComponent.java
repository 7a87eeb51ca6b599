package com.melranor.home.ui.home;

/**
 * Hilt_HomePageActivity.inject casts its generated component to this type.
 */
public interface HomePageActivityComponent {
    void inject(HomePageActivity activity);
}
