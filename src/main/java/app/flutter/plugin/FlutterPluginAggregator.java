/*
 * Keeps lists of plugin listeners for activity events and passes each event the activity forwards
 * on to them, while an o_2 registry is bound to and released from an Activity. Plugins register
 * through the add methods, and the hosting activity then calls the matching override for results,
 * new intents, permission results, user-leave hints and back presses. Activity-result, new-intent
 * and permission dispatch stop at the first listener that returns true. Back-press and
 * user-leave-hint dispatch reach every listener. destroy makes the same X call on the registry as
 * detachFromActivity, after first calling J.
 */
package app.flutter.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugin.common.m_2;
import io.flutter.plugin.common.n_2;
import io.flutter.plugin.common.p_2;
import io.flutter.plugin.common.q_2;
import io.flutter.plugin.common.r_2;
import io.flutter.plugin.platform.o_2;
import io.flutter.view.FlutterView;
import io.flutter.view.d;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 *         Flutter插件聚合类，用于Activity聚合插件调用
 */
@Deprecated
public class FlutterPluginAggregator implements p_2, m_2, n_2, q_2, r_2 {

    private final o_2 pluginRegistry; // 插件注册表

    /**
     * Each list keeps registration order, which is also the dispatch order; a listener added twice
     * is called twice.
     */
    private final List<p_2> requestPermissionsListeners = new ArrayList<>(0);
    private final List<m_2> activityResultListeners = new ArrayList<>(0);
    private final List<n_2> newIntentListeners = new ArrayList<>(0);
    private final List<q_2> userLeaveHintListeners = new ArrayList<>(0);
    private final List<r_2> backPressListeners = new ArrayList<>(0);

    public FlutterPluginAggregator(d registrar, Context context) {
        new LinkedHashMap<>(0);
        pluginRegistry = new o_2();
    }

    /**
     * Asks every back-press listener with no early exit, so each one sees the event even after an
     * earlier one has handled it; returns true if any of them did, and false when the list is
     * empty.
     */
    @Override
    public boolean a(d transaction) {
        boolean handledByPlugins = false;

        for (r_2 listener : backPressListeners) {
            if (listener.a(transaction)) {
                handledByPlugins = true;
            }
        }

        return handledByPlugins;
    }

    /**
     * Hands the registry the activity, the view and the view's Dart executor in one call.
     */
    public void attachToActivity(FlutterView view, Activity activity) {
        pluginRegistry.B(activity, view, view.getDartExecutor());
    }

    public void detachFromActivity() {
        pluginRegistry.X();
    }

    /**
     * Calls J and then X on the registry, so destroy also performs the X call that
     * detachFromActivity makes.
     */
    public void destroy() {
        pluginRegistry.J();
        pluginRegistry.X();
    }

    public o_2 getPluginRegistry() {
        return pluginRegistry;
    }

    // Plugins register here for the callbacks the activity forwards below.
    public void addRequestPermissionsResultListener(p_2 listener) {
        requestPermissionsListeners.add(listener);
    }

    public void addActivityResultListener(m_2 listener) {
        activityResultListeners.add(listener);
    }

    public void addNewIntentListener(n_2 listener) {
        newIntentListeners.add(listener);
    }

    public void addUserLeaveHintListener(q_2 listener) {
        userLeaveHintListeners.add(listener);
    }

    public void addBackPressListener(r_2 listener) {
        backPressListeners.add(listener);
    }


    public void pause() {
        pluginRegistry.b0();
    }


    /**
     * Stops at the first listener that returns true, so later listeners never see a result that is
     * already handled; with no listeners it returns false.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        boolean handledByPlugins = false;

        for (m_2 listener : activityResultListeners) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                handledByPlugins = true;
                break;
            }
        }

        return handledByPlugins;
    }

    /**
     * Same first-true-wins rule as onActivityResult: later listeners are skipped once one claims
     * the intent.
     */
    @Override
    public boolean onNewIntent(Intent intent) {
        boolean handledByPlugins = false;
        for (n_2 listener : newIntentListeners) {
            if (listener.onNewIntent(intent)) {
                handledByPlugins = true;
                break;
            }
        }

        return handledByPlugins;
    }

    /**
     * Same first-true-wins rule; the permissions and grantResults arrays go to each listener
     * unchanged.
     */
    @Override
    public boolean onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        boolean handledByPlugins = false;

        for (p_2 listener : requestPermissionsListeners) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                handledByPlugins = true;
                break;
            }
        }

        return handledByPlugins;
    }


    /**
     * Calls all user-leave-hint listeners in order; there is no result, so none can stop the loop.
     */
    @Override
    public void onUserLeaveHint() {
        for (q_2 listener : userLeaveHintListeners) {
            listener.onUserLeaveHint();
        }
    }
}
