/*
 * Casts the bind target to ShareDemoActivity and reads nothing from the extras bundle.
 */
package com.melranor.common;

import android.os.Bundle;

import router.RouteBinder;

public class ShareDemoActivityBinder implements RouteBinder {

  @Override
  public void bind(Object target, Bundle extras) {
    ShareDemoActivity activity = (ShareDemoActivity) target;

  }
}
