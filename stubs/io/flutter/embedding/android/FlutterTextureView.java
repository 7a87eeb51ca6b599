// Stand-in for Flutter (io.flutter embedding, not served: Flutter is a host program): the texture a Flutter
// view would draw into.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.TextureView;

public class FlutterTextureView extends TextureView {
    public FlutterTextureView(Context context) {
        super(context);
    }
}
