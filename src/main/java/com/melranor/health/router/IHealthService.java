/*
 * Module service contract exposing the health home and message fragments and a last search-list
 * time.
 */
package com.melranor.health.router;

import androidx.fragment.app.Fragment;

import router.ModuleService;

import org.jetbrains.annotations.NotNull;

public interface IHealthService extends ModuleService {

    @NotNull
    Fragment healthHomeFragment();

    @NotNull
    Fragment healthMessage();

    long getLastSearchListTime();
}
