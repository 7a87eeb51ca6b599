// Stand-in for Flutter (io.flutter embedding, not served: Flutter is a host program): how a Flutter view
// would draw.
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}
