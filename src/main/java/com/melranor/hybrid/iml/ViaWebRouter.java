/*
 * Builds routes to the "/hybrid/web" path, where builder() returns a WebRouteBuilder and withUrl
 * stores the page address under the "url" extra key.
 */
package com.melranor.hybrid.iml;

import app.router.ActivityRoute;

public class ViaWebRouter {
    public static WebRouteBuilder builder() {
        return new WebRouteBuilder();
    }

    public static class WebRouteBuilder extends ActivityRoute.Builder<WebRouteBuilder>{
        WebRouteBuilder() {
            super("/hybrid/web");
        }

        public WebRouteBuilder withUrl(String value) {
            super.withString("url", value);
            return this;
        }


    }
}
