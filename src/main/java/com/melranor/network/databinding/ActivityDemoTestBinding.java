/*
 * View binding that holds the root LinearLayout passed to its constructor and returns it from
 * getRoot; it exposes no child views.
 */
package com.melranor.network.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDemoTestBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    public ActivityDemoTestBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
