/*
 * Casts the bind target to RemoteConfigActivity and reads nothing from the extras bundle.
 */
package com.melranor.common.config.test;

import android.os.Bundle;

import router.RouteBinder;

public class RemoteConfigActivityBinder implements RouteBinder {

  @Override
  public void bind(Object target, Bundle extras) {
    RemoteConfigActivity activity = (RemoteConfigActivity) target;

  }
}
