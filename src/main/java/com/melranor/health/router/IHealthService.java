package com.melranor.health.router;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Service reached through the router. Both fragment methods return non-null fragments.
 */
public interface IHealthService extends IProvider {

    @NotNull
    Fragment healthHomeFragment();

    @NotNull
    Fragment healthMessage();

    long getLastSearchListTime();
}
