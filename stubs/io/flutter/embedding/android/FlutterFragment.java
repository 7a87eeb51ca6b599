// Stand-in for Flutter (io.flutter embedding, not served: Flutter is a host program). A Flutter page inside a
// fragment: it runs no Dart and shows a plain empty view.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        if (getRenderMode() == RenderMode.texture) {
            FlutterTextureView textureView = new FlutterTextureView(inflater.getContext());
            view.addView(textureView);
            onFlutterTextureViewCreated(textureView);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onUpdateSystemUiOverlays();
    }

    /** Surface by default, as in Flutter; a texture view is made only for RenderMode.texture. */
    @NonNull
    public RenderMode getRenderMode() {
        return RenderMode.surface;
    }

    public void onFlutterTextureViewCreated(@NonNull FlutterTextureView flutterTextureView) {
    }

    public void onUpdateSystemUiOverlays() {
    }
}
