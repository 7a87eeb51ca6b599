// Stand-in for FlutterBoost (com.idlefish:flutter_boost, not served: it lives in the Flutter host program).
// setup() makes the shared engine (which runs no Dart), caches it under ENGINE_ID and hands it to the app to
// attach its plugins; open() hands the page to the app's delegate, which starts its container.
package com.idlefish.flutterboost;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";
    private static final FlutterBoost instance = new FlutterBoost();

    private FlutterBoostDelegate delegate;
    private boolean debugLoggingEnabled;
    private boolean inBackground;

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    @NonNull
    public static FlutterBoost instance() {
        return instance;
    }

    public void setup(@NonNull Application application, @NonNull FlutterBoostDelegate delegate,
                      Callback callback, @NonNull FlutterBoostSetupOptions options) {
        this.delegate = delegate;
        this.debugLoggingEnabled = options.debugLoggingEnabled;
        FlutterEngine engine = FlutterEngineCache.getInstance().get(ENGINE_ID);
        if (engine == null) {
            engine = new FlutterEngine(application);
            FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        }
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    /** The shared engine; null before setup. */
    public FlutterEngine getEngine() {
        return FlutterEngineCache.getInstance().get(ENGINE_ID);
    }

    /** The app tells whether it went to the background; Flutter pages would pause their work meanwhile. */
    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    public void open(@NonNull FlutterBoostRouteOptions options) {
        if (debugLoggingEnabled) {
            Log.d("FlutterBoost", "open " + options.pageName());
        }
        if (delegate != null) {
            delegate.pushFlutterRoute(options);
        }
    }
}
