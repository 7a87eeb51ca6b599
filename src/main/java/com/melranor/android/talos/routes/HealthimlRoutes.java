/*
 * Registers this group's five routes with the Router, four activities and one service, each naming
 * its target class by string; init does nothing.
 */
package com.melranor.android.talos.routes;

import android.content.Context;

import com.melranor.android.talos.RouteType;

import router.RouteGroup;
import router.RouteMeta;
import router.Router;

public class HealthimlRoutes implements RouteGroup {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // ExerciseListActivity is registered under /notification/list with no declared params.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.health.consultant.ui.ExerciseListActivity")
                .setPath("/notification/list")
                .build()
        );
        // The path is the full class name lowercased, e.g. ContentCollectActivity gives
        // /com.melranor.health.content.ui.contentcollectactivity.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.health.content.ui.ContentCollectActivity")
                .setPath("/com.melranor.health.content.ui.contentcollectactivity")
                .build()
        );
        // Service route; its class-name string must match the implementation exactly, since the
        // compiler cannot check it.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.SERVICE)
                .setClassName("com.melranor.health.router.HealthServiceImpl")
                .setPath("/health/service")
                .build()
        );
        // Declares scheduleStateId as String and weekId as boxed java.lang.Integer rather than
        // primitive int.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.health.consultant.ui.WeekRecordActivity")
                .setPath("/health/weekRecord")
                .addParam("scheduleStateId", "java.lang.String")
                .addParam("weekId", "java.lang.Integer")
                .build()
        );
        // No params are declared for the add-consultant screen.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.health.consultant.ui.AddServiceActivity")
                .setPath("/health/addConsultant")
                .build()
        );
    }
}
