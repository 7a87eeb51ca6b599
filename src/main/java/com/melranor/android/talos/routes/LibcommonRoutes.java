/*
 * Registers three activity routes under /common, for config, share and push screens, none of which
 * declares params; init does nothing.
 */
package com.melranor.android.talos.routes;

import android.content.Context;

import com.melranor.android.talos.RouteType;

import router.RouteGroup;
import router.RouteMeta;
import router.Router;

public class LibcommonRoutes implements RouteGroup {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // RemoteConfigActivity sits in a test package but is registered here like any other route.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.common.config.test.RemoteConfigActivity")
                .setPath("/common/config")
                .build()
        );
        // The share and push demo routes that follow use the same no-param form.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.common.ShareDemoActivity")
                .setPath("/common/share")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.common.PushDemoActivity")
                .setPath("/common/push")
                .build()
        );
    }
}
