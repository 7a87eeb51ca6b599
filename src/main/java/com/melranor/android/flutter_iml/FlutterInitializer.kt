/*
 * Sets up FlutterBoost for the app and connects it in both directions with the native router. init
 * installs RouteOpener as the delegate, attaches the native plugin and event bridge once the
 * engine is ready, and adds RouteInterceptor to Router. The interceptor sends registered
 * "/flutter" paths to FlutterBoost, while RouteOpener starts boost containers for Flutter pages
 * and builds router calls for native pages.
 */
package com.melranor.android.flutter_iml

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.FlutterBoostSetupOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.melranor.base.util.ActivityManager
import flutterroute.FlutterRoutes
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import app.router.BaseRouter
import router.Interceptor
import router.Router
import app.session.SessionState

object FlutterInitializer {

    /**
     * A null bundle gives an empty map; otherwise every key is copied with its untyped value.
     */
    private fun extrasToMap(extras: Bundle?): Map<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()
        if (extras != null) {
            for (name in extras.keySet()) {
                params[name] = extras[name]
            }
        }
        return params
    }

    /**
     * A null engine leaves both steps as no-ops.
     */
    private fun setupPlugins(flutterEngine: FlutterEngine?) {
        flutterEngine?.plugins?.add(FlutterNativePlugin())
        flutterEngine?.apply {
            // A new bridge is made on each call, so every call adds another set of event-bus
            // observers.
            BleEventBridge()
                .attachToEngine(this)
        }
    }

    fun init(application: Application) {
        val startTime = System.currentTimeMillis()

        // The lambda runs with the engine FlutterBoost creates and is where plugins and the event
        // bridge get attached.
        FlutterBoost.instance().setup(application,
            RouteOpener(),
            {
                setupPlugins(it)
            },
            FlutterBoostSetupOptions.Builder()
                .isDebugLoggingEnabled(true)
                .build())
        // Registered after setup, so interception only hands routes to an already configured
        // FlutterBoost.
        Router.addInterceptor(RouteInterceptor())
        // Marks the session as logged in on every init, whatever the prior state.
        SessionState.loggedIn = true
        Log.i("Flutter init", "time = " + (System.currentTimeMillis() - startTime))
    }

    private class RouteOpener : FlutterBoostDelegate {
        // Opens a Flutter page in a boost container on top of the current activity
        override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
            // Opaque routes use BoostActivity and others use BoostTransparencyActivity; the
            // background mode is chosen by the same flag, which keeps that class's
            // transparent-mode check satisfied.
            val builder = FlutterBoostActivity.CachedEngineIntentBuilder(if (options.opaque()) BoostActivity::class.java else BoostTransparencyActivity::class.java)
                .backgroundMode(
                    if (options.opaque()) FlutterActivityLaunchConfigs.BackgroundMode.opaque
                    else FlutterActivityLaunchConfigs.BackgroundMode.transparent
                )
                .destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .url(options.pageName())
                .urlParams(options.arguments())
            // The intent is built from and started on whatever activity ActivityManager reports on
            // top at this moment.
            val intent = builder.build(ActivityManager.getTopActivity())
            ActivityManager.getTopActivity()?.startActivity(intent)
            // Transparent pages open without an animation, matching their animation-free finish.
            if (!options.opaque()) {
                ActivityManager.getTopActivity()?.overridePendingTransition(0, 0);
            }
        }

        // Opens a native page through the app router, passing the arguments as extras
        override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
            // Each argument is copied into the builder by its runtime type.
            val builders = Router.newBuilder(options.pageName())
            val arguments = options.arguments()
            for ((key, value) in arguments) {
                // Order matters: String and the boxed numbers are also Serializable, so they are
                // checked first to keep typed puts; a list from Dart falls to putSerializable, and
                // a value matching no branch, such as null, is skipped.
                when (value) {
                    is String -> {
                        builders.putString(key, value)
                    }
                    is Boolean -> {
                        builders.putBoolean(key, value)
                    }
                    is Short -> {
                        builders.putShort(key, value)
                    }
                    is Float -> {
                        builders.putFloat(key, value)
                    }
                    is Long -> {
                        builders.putLong(key, value)
                    }
                    is Int -> {
                        builders.putInt(key, value)
                    }
                    is Double -> {
                        builders.putDouble(key, value)
                    }
                    is java.io.Serializable -> {
                        builders.putSerializable(key, value)
                    }
                    is Parcelable -> {
                        builders.putParcelable(key, value)
                    }
                }
            }
            // The route executes through Router, so registered interceptors run on it as well.
            builders.build().execute()
        }


    }

    private class RouteInterceptor : Interceptor {
        // Hands registered "/flutter" routes over to FlutterBoost
        override fun intercept(context: Context?, router: BaseRouter<*>): Boolean {
            // Both conditions must hold: "/flutter/x" that is not in FlutterRoutes.getPaths()
            // returns false and the route is left to the router.
            if (router.routePath?.startsWith("/flutter") == true && FlutterRoutes.getPaths().contains(router.routePath)) {
                val routeOptionsBuilder = FlutterBoostRouteOptions.Builder()
                    .pageName(router.routePath)
                    .arguments(extrasToMap(router.extras))
                // The router's extras become the page arguments; the method then returns true.
                FlutterBoost.instance().open(routeOptionsBuilder.build())
                return true
            }
            return false
        }
    }

}
