// Stand-in for Flutter (io.flutter embedding, not served: Flutter is a host program): engines kept by id.
package io.flutter.embedding.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {
    private static final FlutterEngineCache instance = new FlutterEngineCache();
    private final Map<String, FlutterEngine> engines = new HashMap<>();

    @NonNull
    public static FlutterEngineCache getInstance() {
        return instance;
    }

    public boolean contains(@NonNull String engineId) {
        return engines.containsKey(engineId);
    }

    @Nullable
    public FlutterEngine get(@NonNull String engineId) {
        return engines.get(engineId);
    }

    public void put(@NonNull String engineId, @Nullable FlutterEngine engine) {
        if (engine != null) {
            engines.put(engineId, engine);
        } else {
            engines.remove(engineId);
        }
    }
}
