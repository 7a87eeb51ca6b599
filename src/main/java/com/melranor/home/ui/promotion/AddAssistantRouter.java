/*
 * Builds a route to the add-assistant screen. It stores the next-button flag and the source string
 * under the same keys that AddAssistantActivityBinder reads back.
 */
package com.melranor.home.ui.promotion;

import app.router.ActivityRoute;

public class AddAssistantRouter {

  public static AddAssistantRouteBuilder createBuilder() {
    return new AddAssistantRouteBuilder();
  }

  public static class AddAssistantRouteBuilder extends ActivityRoute.Builder<AddAssistantRouteBuilder> {

    AddAssistantRouteBuilder() {
      super("/health/addassistant");
    }

    /**
     * Returns the builder so calls can chain, for example
     * createBuilder().setEnableNext(true).setFrom(source).
     */
    public AddAssistantRouteBuilder setEnableNext(boolean enableNext) {
      super.withBoolean("isEnableNext", enableNext);
      return this;
    }

    public AddAssistantRouteBuilder setFrom(String from) {
      super.withString("from", from);
      return this;
    }
  }
}
