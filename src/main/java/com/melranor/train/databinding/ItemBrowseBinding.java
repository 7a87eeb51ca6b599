/*
 * Exposes a LinearLayout as a view binding's root; getRoot returns whatever the rootLayout field
 * holds, doing no inflation.
 */
package com.melranor.train.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBrowseBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
