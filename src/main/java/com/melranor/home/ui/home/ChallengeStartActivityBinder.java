/*
 * Route binder for ChallengeStartActivity. bind casts the target, which throws ClassCastException
 * for any other type, and copies nothing from the bundle.
 */
package com.melranor.home.ui.home;

import android.os.Bundle;

import router.RouteBinder;

public class ChallengeStartActivityBinder implements RouteBinder {

  public ChallengeStartActivityBinder() {
  }

  @Override
  public void bind(Object target, Bundle source) {
    ChallengeStartActivity realTarget = (ChallengeStartActivity) target;
  }
}
