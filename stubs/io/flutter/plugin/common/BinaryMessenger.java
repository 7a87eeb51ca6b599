// Stand-in for Flutter (io.flutter embedding, not served: Flutter is a host program). The channel a Dart
// program would listen on; no Dart program runs here, so it carries nothing.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
