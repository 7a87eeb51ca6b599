// Stand-in for FlutterBoost (com.idlefish:flutter_boost, not served): how FlutterBoost starts.
package com.idlefish.flutterboost;

public class FlutterBoostSetupOptions {
    final boolean debugLoggingEnabled;

    private FlutterBoostSetupOptions(Builder builder) {
        debugLoggingEnabled = builder.debugLoggingEnabled;
    }

    public static class Builder {
        private boolean debugLoggingEnabled;

        /** Logs each page FlutterBoost opens. */
        public Builder isDebugLoggingEnabled(boolean enabled) {
            debugLoggingEnabled = enabled;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(this);
        }
    }
}
