// Stand-in for FlutterBoost (com.idlefish:flutter_boost, not served): the app's part in opening pages.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    /** Opens a native page that a Flutter page asked for. */
    void pushNativeRoute(FlutterBoostRouteOptions options);

    /** Opens a Flutter page in a container. */
    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
