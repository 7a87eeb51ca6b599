/*
 * A Flutter view container that reports lifecycle events to a host and reads its routing data from
 * the arguments bundle. Shown, hidden and finish events go to the listener when one is set, else
 * to the activity. The first setVisibility call runs m(), which registers the view as created with
 * the container manager. After that, VISIBLE reports that the view appeared and attaches the
 * engine, and GONE reports that it disappeared.
 */
package com.melranor.android.flutter_api.container;

import android.app.Activity;
import android.view.View;

import api.HeartRateApi;

import callback.ContainerCallback;

import com.idlefish.flutterboost.containers.i_2;
import com.idlefish.flutterboost.containers.j_2;

import io.flutter.embedding.android.LifecycleView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FlutterBoostView extends LifecycleView implements j_2 {

    public interface Listener extends ContainerCallback {
        @Override
        void onContainerShown();

        @Override
        void onContainerHidden();

        void finishWithResult(Map<String, Object> map);
    }

    private Listener listener;
    /**
     * Random per instance, so each view without a unique_id argument still gets its own id, which
     * stays stable for the view's life.
     */
    private String defaultUniqueId = UUID.randomUUID().toString();
    /**
     * Set by m(); setVisibility checks it so that m() is not repeated once it has run.
     */
    private boolean attached;

    private void attachEngine() {
        j().n(getFlutterEngine());
    }

    @Override
    public void a() {
        if (listener != null) {
            listener.onContainerShown();
        } else {
            // Without a listener, the activity is told only when it implements ContainerCallback;
            // otherwise the event is dropped.
            Activity activity = getActivity();
            if (activity instanceof ContainerCallback) {
                ((ContainerCallback) activity).onContainerShown();
            }
        }
    }

    @Override
    public void b() {
        if (listener != null) {
            listener.onContainerHidden();
        } else {
            Activity activity = getActivity();
            if (activity instanceof ContainerCallback) {
                ((ContainerCallback) activity).onContainerHidden();
            }
        }
    }

    @Override
    public String getCachedEngineId() {
        // Falls back to the default engine id when the key is missing or holds null.
        return getArguments().getString("cached_engine_id", "flutter_boost_default_engine");
    }

    public Activity getContextActivity() {
        return getActivity();
    }

    @Override
    public String getUniqueId() {
        return getArguments().getString("unique_id", defaultUniqueId);
    }

    @Override
    public String getUrl() {
        // Only an absent key throws here; a key stored with a null value passes this check and
        // returns null.
        if (!getArguments().containsKey("url")) {
            throw new RuntimeException("Oops! The view url are *MISSED*! You should override the |getUrl|, or set url via CachedEngineBuilder.");
        }
        return getArguments().getString("url");
    }

    @Override
    public Map<String, Object> getUrlParams() {
        // Unchecked cast: the result is null when url_param is absent, and a ClassCastException is
        // thrown if the key holds anything other than a HashMap.
        return (HashMap) getArguments().getSerializable("url_param");
    }


    @Override
    public void h(Map<String, Object> map) {
        if (listener != null) {
            listener.finishWithResult(map);
        } else {
            // Without a listener the result map is discarded and the activity simply finishes.
            getActivity().finish();
        }
    }

    @Override
    public void m() {
        super.m();
        HeartRateApi.getInstance().getContainerManager().onContainerCreated(this);
        n();
        attached = true;

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (!attached) {
            m();
        }
        // INVISIBLE matches neither branch, so it only sets the view's visibility and, on the
        // first call, runs m().
        if (getVisibility() == View.VISIBLE) {
            // Attach to the engine once the container has appeared
            FlutterBoostView view = this;
            HeartRateApi.getInstance().getContainerManager().onContainerAppeared(this, () -> view.attachEngine());
        } else if (getVisibility() == View.GONE) {
            HeartRateApi.getInstance().getContainerManager().onContainerDisappeared(this);
            j().s();
        }
    }

    @Override
    public void v() {
        i_2.a(this);
    }

    @Override
    public boolean x() {
        return i_2.b(this);
    }
}
