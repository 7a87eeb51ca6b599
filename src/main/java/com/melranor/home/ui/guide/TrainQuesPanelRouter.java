/*
 * Starts a route to the training question panel with a fixed path. The builder's constructor is
 * package-private, so outside this package createBuilder is the way to obtain one.
 */
package com.melranor.home.ui.guide;

import app.router.ActivityRoute;

public class TrainQuesPanelRouter {

  public static TrainQuesPanelRouteBuilder createBuilder() {
    return new TrainQuesPanelRouteBuilder();
  }

  public static class TrainQuesPanelRouteBuilder extends ActivityRoute.Builder<TrainQuesPanelRouteBuilder> {

    TrainQuesPanelRouteBuilder() {
      super("/com.melranor.home.ui.guide.trainquespanelactivity");
    }

  }
}
