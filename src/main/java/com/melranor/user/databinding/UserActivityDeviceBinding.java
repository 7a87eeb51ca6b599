/*
 * Binds the device layout, whose ConstraintLayout root holds a return button, a device list and
 * the title bar. inflate builds the tree from the layout resource and passes it to bind. bind
 * searches four ids in turn and returns a binding only if all are present; otherwise it throws
 * with the missing id's name.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;
import com.melranor.viaui.widget.ViaButton;

public final class UserActivityDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViaButton btnReturn;

    /**
     * bind only finds this list; its adapter and layout manager are left to the code that uses the
     * binding.
     */
    @NonNull
    public final RecyclerView rvDevice;

    @NonNull
    public final ViaTitleBar titleBar;

    private UserActivityDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViaButton btnReturn, @NonNull RecyclerView rvDevice, @NonNull Space space,
            @NonNull ViaTitleBar titleBar) {
        this.rootView = rootView;
        this.btnReturn = btnReturn;
        this.rvDevice = rvDevice;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater for layout parameters only, and attaching waits for the
        // check below, so the view handed to bind is the layout root.
        View root = inflater.inflate(R.layout.user_activity_device, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it with no
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserActivityDeviceBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below, with its id.
        int id;
        // Order is btn_return, rv_device, space, title_bar; a layout lacking space makes bind
        // throw with a message ending in :id/space even when the other three views exist.
        missingId: {
            id = R.id.btn_return;
            ViaButton btnReturn = ViewBindings.findChildViewById(rootView, id);
            if (btnReturn == null) {
                break missingId;
            }

            id = R.id.rv_device;
            RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvDevice == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all lookups have passed.
            return new UserActivityDeviceBinding((ConstraintLayout) rootView, btnReturn, rvDevice,
                    space, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
