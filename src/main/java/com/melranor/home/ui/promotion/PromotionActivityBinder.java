/*
 * Copies the from string out of a route's bundle onto a PromotionActivity, and does nothing when
 * the bundle is null.
 */
package com.melranor.home.ui.promotion;

import android.os.Bundle;

import router.RouteBinder;

public class PromotionActivityBinder implements RouteBinder {

  private static final String from = "from";

  public PromotionActivityBinder() {
  }

  @Override
  public void bind(Object target, Bundle source) {
    PromotionActivity realTarget = (PromotionActivity) target;
    if (source == null) {
      return;
    }
    // setFrom is called only when the key is present, so an absent key leaves the activity's value
    // as it was.
    if (source.containsKey(from)) {
        realTarget.setFrom(source.getString(from));
    } 
  }
}
