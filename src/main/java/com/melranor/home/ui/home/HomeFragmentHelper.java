/*
 * Assigns the fragment's trackingManager field directly, so a MissionDetailProvider can be
 * supplied from outside the fragment.
 */
package com.melranor.home.ui.home;

import app.mission.model.MissionDetailProvider;

public final class HomeFragmentHelper {
    public static void setFragmentDependency(HomeFragment fragment, MissionDetailProvider trackingManager) {
        fragment.trackingManager = trackingManager;
    }
}
