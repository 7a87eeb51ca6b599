// Stand-in for Flutter (io.flutter embedding, not served): a method call that came from Dart.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

public final class MethodCall {
    public final String method;
    @Nullable
    public final Object arguments;

    public MethodCall(String method, @Nullable Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
