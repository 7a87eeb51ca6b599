/*
 * Opens a route described by a t_2 options object in one of two ways. a() launches a FlutterBoost
 * page in BoostActivity on a cached engine, passing the options' values and arguments to the
 * intent builder. c() copies every argument into a router obtained from j_2.e(options.b()), then
 * calls A().a() on it.
 */
package com.melranor.android.flutter_iml

import android.os.Parcelable
import ca.f_2
import ca.t_2
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.melranor.base.util.ActivityManager
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import java.io.Serializable
import od.j_2

/**
 * Flutter路由处理
 */
class FlutterRouteHandler : f_2 {

    override fun a(options: t_2) {
        // The transparent background lets the screen underneath show through, and
        // destroyEngineWithActivity(false) keeps the cached engine alive after BoostActivity is
        // destroyed.
        val intent = FlutterBoostActivity.CachedEngineIntentBuilder(BoostActivity::class.java)
            .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
            .destroyEngineWithActivity(false)
            .d(options.c())
            .e(options.b())
            .urlParams(options.arguments())
            .build(ActivityManager.getTopActivity())
        // The intent is started only if a top activity exists when this line runs; otherwise
        // nothing is launched.
        ActivityManager.getTopActivity()?.startActivity(intent)
    }

    override fun c(options: t_2) {
        val router = j_2.e(options.b())
        options.arguments().forEach {
            val value = it.value
            val key = it.key
            // The order of these branches matters, because String and the boxed Boolean and number
            // types are also Serializable. They must be matched before the Serializable case.
            // Values that match no branch, such as null, are silently dropped.
            when (value) {
                is String -> {
                    router.w(key, value)
                }
                is Boolean -> {
                    router.y(key, value)
                }
                is Short -> {
                    router.x(key, value)
                }
                is Float -> {
                    router.r(key, value)
                }
                is Long -> {
                    router.t(key, value)
                }
                is Int -> {
                    router.s(key, value)
                }
                is Double -> {
                    router.q(key, value)
                }
                is Serializable -> {
                    router.v(key, value)
                }
                is Parcelable -> {
                    router.u(key, value)
                }
            }
        }
        router.A().a()
    }
}
