/*
 * Binds the change-mobile layout, exposing a button, an edit text and the title bar as typed
 * fields under a RelativeLayout root. inflate creates the view tree and passes its root to bind.
 * bind finds all three ids before building the binding, and throws with the name of the first one
 * it cannot find.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;

public final class UserActivityChangeMobileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnVerifyCode;

    @NonNull
    public final AppCompatEditText etMobile;

    @NonNull
    public final ViaTitleBar titleBar;

    /**
     * The two middle arguments differ in type, so a call from bind with them swapped would fail to
     * compile instead of wiring the wrong view.
     */
    private UserActivityChangeMobileBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnVerifyCode, @NonNull AppCompatEditText etMobile,
            @NonNull ViaTitleBar titleBar) {
        this.rootView = rootView;
        this.btnVerifyCode = btnVerifyCode;
        this.etMobile = etMobile;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root, which bind expects;
        // the parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.user_activity_change_mobile, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserActivityChangeMobileBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below, with its id.
        int id;
        // If btn_verify_code is found but et_mobile is not, id is R.id.et_mobile at the break, the
        // message names et_mobile, and title_bar is never searched.
        missingId: {
            id = R.id.btn_verify_code;
            AppCompatButton btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (btnVerifyCode == null) {
                break missingId;
            }

            id = R.id.et_mobile;
            AppCompatEditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout, or it throws
            // ClassCastException.
            return new UserActivityChangeMobileBinding((RelativeLayout) rootView, btnVerifyCode,
                    etMobile, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
