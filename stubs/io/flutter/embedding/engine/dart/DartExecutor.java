// Stand-in for Flutter (io.flutter embedding, not served: Flutter is a host program). Runs no Dart: the
// entrypoint is only noted, and its messenger carries nothing.
package io.flutter.embedding.engine.dart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    @Nullable
    private DartEntrypoint entrypoint;

    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(@NonNull String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        @NonNull
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }

    public void executeDartEntrypoint(@NonNull DartEntrypoint entrypoint) {
        this.entrypoint = entrypoint;
    }

    @NonNull
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }
}
