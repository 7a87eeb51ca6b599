/*
 * Hilt_HomeFragment casts its component to this interface to inject a HomeFragment.
 */
package com.melranor.home.ui.home;

public interface HomeFragmentComponent {
    void inject(HomeFragment fragment);
}
