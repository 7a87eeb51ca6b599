// Stand-in for FlutterBoost (com.idlefish:flutter_boost, not served): a fragment that shows one Flutter page
// of the shared engine; here a plain empty view (FlutterFragment), drawn as a texture unless a page asks
// otherwise.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;

public class FlutterBoostFragment extends FlutterFragment {

    @NonNull
    @Override
    public RenderMode getRenderMode() {
        // This returns texture whatever the arguments hold, unlike FlutterFragment, which reads
        // the render mode from its arguments and uses surface when none is given.
        return RenderMode.texture;
    }

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private String url = "/";

        public CachedEngineFragmentBuilder(@NonNull Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public CachedEngineFragmentBuilder url(@NonNull String url) {
            this.url = url;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            try {
                FlutterBoostFragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID, FlutterBoost.ENGINE_ID);
                args.putString(FlutterBoostActivity.EXTRA_URL, url);
                fragment.setArguments(args);
                return (T) fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create " + fragmentClass.getName(), e);
            }
        }
    }
}
