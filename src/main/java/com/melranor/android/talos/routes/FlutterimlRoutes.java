/*
 * Registers one service route, /native/flutter, for HealthCenterServiceImpl; init does nothing, so
 * the route exists only after register() runs.
 */
package com.melranor.android.talos.routes;

import android.content.Context;

import com.melranor.android.talos.RouteType;

import router.RouteGroup;
import router.RouteMeta;
import router.Router;

public class FlutterimlRoutes implements RouteGroup {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // The service is named by a string, so renaming the class requires this string to change
        // too.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.SERVICE)
                .setClassName("com.melranor.android.flutter_iml.router.HealthCenterServiceImpl")
                .setPath("/native/flutter")
                .build()
        );
    }
}
