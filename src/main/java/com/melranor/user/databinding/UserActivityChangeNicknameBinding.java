/*
 * Binds the change-nickname layout, exposing its change button, nickname edit text and title bar
 * as final fields beside a RelativeLayout root. A binding is built through inflate, which hands
 * the new root to bind, or through bind directly. In both cases all three views must be found, or
 * an exception naming the missing id is thrown.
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

public final class UserActivityChangeNicknameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnChange;

    @NonNull
    public final AppCompatEditText etNickname;

    @NonNull
    public final ViaTitleBar titleBar;

    /**
     * Each argument has a distinct type, so a call from bind with arguments out of order would not
     * compile.
     */
    private UserActivityChangeNicknameBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnChange, @NonNull AppCompatEditText etNickname,
            @NonNull ViaTitleBar titleBar) {
        this.rootView = rootView;
        this.btnChange = btnChange;
        this.etNickname = etNickname;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the root view itself, while passing the parent
        // lets the inflater apply the root's layout attributes for that parent.
        View root = inflater.inflate(R.layout.user_activity_change_nickname, parent, false);
        // A true flag with a null parent throws a NullPointerException here, before any binding
        // exists.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserActivityChangeNicknameBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below, with its id.
        int id;
        // Lookups run btn_change, et_nickname, title_bar; if btn_change is absent the break comes
        // at once with id equal to R.id.btn_change, and the other two are not searched.
        missingId: {
            id = R.id.btn_change;
            AppCompatButton btnChange = ViewBindings.findChildViewById(rootView, id);
            if (btnChange == null) {
                break missingId;
            }

            id = R.id.et_nickname;
            AppCompatEditText etNickname = ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new UserActivityChangeNicknameBinding((RelativeLayout) rootView, btnChange,
                    etNickname, titleBar);
        }
        // The resource name identifies the failing view by name, for example ending in
        // :id/et_nickname, instead of by its integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
