/*
 * Read-only, Compose-stable view of a banner's page position and how many pages it shows.
 */
package com.melranor.compose.banner;

import androidx.compose.runtime.Stable;

@Stable
public interface BannerScope {
    int getInitialPage();

    int getCurrentPage();

    float getCurrentPageOffset();

    int getShowPageCount();
}
