package com.melranor.common.config.test;

import android.os.Bundle;

import binder.ExtrasBinder;

public class RemoteConfigActivityBinder implements ExtrasBinder {

  @Override
  public void bind(Object target, Bundle extras) {
    // Only casts the target and reads no extras. A target of another type throws
    // ClassCastException.
    RemoteConfigActivity activity = (RemoteConfigActivity) target;

  }
}
