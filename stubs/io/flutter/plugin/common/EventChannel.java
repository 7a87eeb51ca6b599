// Stand-in for Flutter (io.flutter embedding, not served: Flutter is a host program). An event stream from
// the app to Dart. No Dart program listens, so the stream handler's onListen is never called and the app
// keeps no sink to send to.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    @Nullable
    private StreamHandler handler;

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public EventChannel(@NonNull BinaryMessenger messenger, @NonNull String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(@Nullable StreamHandler handler) {
        this.handler = handler;
    }
}
