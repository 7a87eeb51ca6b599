// Stand-in for Flutter (io.flutter embedding, not served: Flutter is a host program): the launch settings a
// Flutter page reads from its intent.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public static final String EXTRA_INITIAL_ROUTE = "route";
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";
    public static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    public static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
