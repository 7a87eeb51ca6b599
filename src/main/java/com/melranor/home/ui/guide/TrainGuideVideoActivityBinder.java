package com.melranor.home.ui.guide;

import android.os.Bundle;

import binder.ParamBinder;

public class TrainGuideVideoActivityBinder implements ParamBinder {

  public TrainGuideVideoActivityBinder() {
  }

  @Override
  public void bind(Object target, Bundle source) {
    // Throws ClassCastException unless target is a TrainGuideVideoActivity. The bundle is never
    // read.
    TrainGuideVideoActivity realTarget = (TrainGuideVideoActivity) target;
  }
}
