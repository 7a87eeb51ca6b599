/*
 * Route binder for HomeServiceImpl. bind only casts the target, which throws ClassCastException
 * for any other type, and reads nothing from the bundle.
 */
package com.melranor.home.router;

import android.os.Bundle;

import router.RouteBinder;

public class HomeServiceImplBinder implements RouteBinder {

  public HomeServiceImplBinder() {
  }

  @Override
  public void bind(Object target, Bundle source) {
    HomeServiceImpl realTarget = (HomeServiceImpl) target;
  }
}
