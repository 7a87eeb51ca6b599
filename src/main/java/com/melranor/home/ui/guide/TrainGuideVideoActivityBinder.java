/*
 * Route binder for TrainGuideVideoActivity. bind casts the target, which throws ClassCastException
 * for any other type, and copies no extras from the bundle.
 */
package com.melranor.home.ui.guide;

import android.os.Bundle;

import router.RouteBinder;

public class TrainGuideVideoActivityBinder implements RouteBinder {

  public TrainGuideVideoActivityBinder() {
  }

  @Override
  public void bind(Object target, Bundle source) {
    TrainGuideVideoActivity realTarget = (TrainGuideVideoActivity) target;
  }
}
