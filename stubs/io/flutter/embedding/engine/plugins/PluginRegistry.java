// Stand-in for Flutter (io.flutter embedding, not served: Flutter is a host program): the engine's plugins,
// attached as they are added.
package io.flutter.embedding.engine.plugins;

import androidx.annotation.NonNull;

public interface PluginRegistry {
    void add(@NonNull FlutterPlugin plugin);
}
