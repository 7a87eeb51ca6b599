package com.melranor.common;

import android.os.Bundle;

import binder.ExtrasBinder;

public class ShareDemoActivityBinder implements ExtrasBinder {

  @Override
  public void bind(Object target, Bundle extras) {
    // Only casts the target and reads no extras. A target of another type throws
    // ClassCastException.
    ShareDemoActivity activity = (ShareDemoActivity) target;

  }
}
