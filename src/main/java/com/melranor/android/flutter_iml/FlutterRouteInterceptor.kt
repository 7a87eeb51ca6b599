/*
 * Claims a route only when its path starts with "/flutter" and is listed in FlutterRoutes.routes.
 * It then builds options from the path and extras, hands them to d.e().f(), and returns true.
 */
package com.melranor.android.flutter_iml

import android.content.Context
import ca.d
import ca.t_2
import flutterroute.FlutterRoutes
import od.f_2

/**
 * Flutter 页面路由拦截
 */
class FlutterRouteInterceptor : f_2 {
    override fun a(context: Context?, router: rd.f_2<*>): Boolean {
        val path = router.f()
        // Null, empty, non-Flutter or unregistered paths return false and are left unhandled here.
        if (path.isNullOrEmpty() || !path.startsWith("/flutter") || !FlutterRoutes.routes.contains(router.f())) {
            return false
        }
        val options = t_2.b().i(router.f())
            .f(FlutterInitializer.extrasToMap(router.d()))
            .g()
        d.e().f(options)
        return true
    }
}
