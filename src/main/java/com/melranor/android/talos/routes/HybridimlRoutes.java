/*
 * Registers two web activity routes, a plain page and a shareable one, each declaring a url String
 * param; init does nothing.
 */
package com.melranor.android.talos.routes;

import android.content.Context;

import com.melranor.android.talos.RouteType;

import router.RouteGroup;
import router.RouteMeta;
import router.Router;

public class HybridimlRoutes implements RouteGroup {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Declares title and url as Strings, and orientation and navHidden as boxed Integer rather
        // than primitive int.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.hybrid.iml.ViaWebViewActivity")
                .setPath("/hybrid/web")
                .addParam("title", "java.lang.String")
                .addParam("orientation", "java.lang.Integer")
                .addParam("navHidden", "java.lang.Integer")
                .addParam("url", "java.lang.String")
                .build()
        );
        // Besides url, declares four String params that describe the share: title, content, icon
        // url and source.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.hybrid.iml.ViaWebShareActivity")
                .setPath("/hybrid/web/share")
                .addParam("url", "java.lang.String")
                .addParam("shareTitle", "java.lang.String")
                .addParam("shareContent", "java.lang.String")
                .addParam("shareIconUrl", "java.lang.String")
                .addParam("shareSource", "java.lang.String")
                .build()
        );
    }
}
