/*
 * Copies the tab index, two health action strings and a forward URI from a route's bundle onto a
 * HomePageActivity.
 */
package com.melranor.home.ui.home;

import android.os.Bundle;

import router.RouteBinder;

public class HomePageActivityBinder implements RouteBinder {

  private static final String tabIndex = "tabIndex";

  private static final String healthAction = "healthAction";

  private static final String healthActionMap = "healthActionMap";

  private static final String forwardUri = "forwardUri";

  public HomePageActivityBinder() {
  }

  @Override
  public void bind(Object target, Bundle source) {
    HomePageActivity realTarget = (HomePageActivity) target;
    // A null bundle leaves all four properties unchanged.
    if (source == null) {
      return;
    }
    // Each key is applied only when present, so a missing tabIndex keeps the current tab instead
    // of getInt's default of 0. A key that is present but maps to null still passes null to its
    // setter.
    if (source.containsKey(tabIndex)) {
        realTarget.setTabIndex(source.getInt(tabIndex));
    } 
    if (source.containsKey(healthAction)) {
        realTarget.setHealthAction(source.getString(healthAction));
    } 
    if (source.containsKey(healthActionMap)) {
        realTarget.setHealthActionMap(source.getString(healthActionMap));
    } 
    if (source.containsKey(forwardUri)) {
        realTarget.setForwardUri(source.getString(forwardUri));
    } 
  }
}
