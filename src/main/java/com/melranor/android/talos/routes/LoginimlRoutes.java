/*
 * Registers ten routes: four method routes, five activities and one service; init does nothing.
 * Class names are strings, so a rename elsewhere must be mirrored here.
 */
package com.melranor.android.talos.routes;

import android.content.Context;

import com.melranor.android.talos.RouteType;

import router.RouteGroup;
import router.RouteMeta;
import router.Router;

public class LoginimlRoutes implements RouteGroup {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // All four method routes point at the same class, WechatBind, and differ only in path:
        // /wechat/bind, /login/unauthorized, /generate/exercise/plan and /common/gowechat.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setClassName("com.melranor.login.route.WechatBind")
                .setPath("/wechat/bind")
                .build()
        );
        // Same target class as the route above; only the path tells these entries apart.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setClassName("com.melranor.login.route.WechatBind")
                .setPath("/login/unauthorized")
                .build()
        );
        // The exercise-plan path also resolves to WechatBind, not to a train class.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setClassName("com.melranor.login.route.WechatBind")
                .setPath("/generate/exercise/plan")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.METHOD)
                .setClassName("com.melranor.login.route.WechatBind")
                .setPath("/common/gowechat")
                .build()
        );
        // Login screen at /login/login with no declared params.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.login.ui.LoginSetupActivity")
                .setPath("/login/login")
                .build()
        );
        // phone is the only declared param, as a String.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.login.ui.PhoneBindActivity")
                .setPath("/login/bind")
                .addParam("phone", "java.lang.String")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.login.ui.PrivacyDetailActivity")
                .setPath("/login/privacy")
                .build()
        );
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.login.ui.CaptchaActivity")
                .setPath("/login/captcha")
                .build()
        );
        // The path is the lowercased class name, e.g. BindPhoneVerifyActivity gives
        // /com.melranor.login.ui.bindphoneverifyactivity. showBack is a primitive boolean.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.ACTIVITY)
                .setClassName("com.melranor.login.ui.BindPhoneVerifyActivity")
                .setPath("/com.melranor.login.ui.bindphoneverifyactivity")
                .addParam("showBack", "boolean")
                .build()
        );
        // Service route for LoginServiceImpl, whose class sits in the same route package as
        // WechatBind.
        Router.addRoute(new RouteMeta.Builder()
                .setType(RouteType.SERVICE)
                .setClassName("com.melranor.login.route.LoginServiceImpl")
                .setPath("/login/service")
                .build()
        );
    }
}
