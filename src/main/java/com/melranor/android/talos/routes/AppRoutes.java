/*
 * Registers this group's single route with the Router, the activity at /base/debug, named by a
 * class-name string so the compiler never checks that it exists; init does nothing.
 */
package com.melranor.android.talos.routes;

import android.content.Context;

import com.melranor.android.talos.RouteType;

import router.RouteGroup;
import router.RouteMeta;
import router.Router;

public class AppRoutes implements RouteGroup {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.patient.debug.DebugNewActivity")
                .setPath("/base/debug")
                .build()
        );
    }
}
