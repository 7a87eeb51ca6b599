/*
 * Binds the personal-info editing layout, giving typed final fields for its rows, value texts,
 * avatar image, two buttons and title bar on a ConstraintLayout root. inflate creates the tree and
 * passes its root to bind, and bind can also be used on a tree built elsewhere. bind searches
 * seventeen ids in a fixed order. It builds the binding only when all seventeen are found;
 * otherwise it throws with the name of the first missing one.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;
import com.melranor.viaui.widget.ViaButton;
import com.melranor.viaui.widget.ViaImageView;

public final class UserActivityEditPersonalInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Two button classes appear here, this one from the shared UI module and btnLogout from
     * AppCompat; each field type must match the widget class the layout declares under that id.
     */
    @NonNull
    public final ViaButton btnBindWechat;

    @NonNull
    public final AppCompatButton btnLogout;

    @NonNull
    public final ViaImageView ivUserAvatar;

    @NonNull
    public final RelativeLayout rlUserAvatar;

    @NonNull
    public final RelativeLayout rlUserBirthday;

    @NonNull
    public final RelativeLayout rlUserMobile;

    @NonNull
    public final RelativeLayout rlUserNickname;

    @NonNull
    public final RelativeLayout rlUserSex;

    @NonNull
    public final RelativeLayout rlWriteOff;

    @NonNull
    public final ViaTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvUserBirthday;

    @NonNull
    public final AppCompatTextView tvUserMobile;

    /**
     * Typed as a plain TextView, unlike the other value texts; the lookup in bind assigns to this
     * type, so a view of an unrelated class under tv_user_nickname would fail with
     * ClassCastException there.
     */
    @NonNull
    public final TextView tvUserNickname;

    @NonNull
    public final AppCompatTextView tvUserSex;

    @NonNull
    public final AppCompatTextView tvWechatNickname;

    /**
     * bind passes the views by position, so that call must follow this parameter order exactly;
     * the seven RelativeLayout parameters share a type, and swapping two of them compiles but
     * wires the wrong rows.
     */
    private UserActivityEditPersonalInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViaButton btnBindWechat, @NonNull AppCompatButton btnLogout,
            @NonNull ViaImageView ivUserAvatar, @NonNull LinearLayout llUserInfoTop,
            @NonNull RelativeLayout rlUserAvatar, @NonNull RelativeLayout rlUserBirthday,
            @NonNull RelativeLayout rlUserMobile, @NonNull RelativeLayout rlUserNickname,
            @NonNull RelativeLayout rlUserSex, @NonNull RelativeLayout rlUserWechat,
            @NonNull RelativeLayout rlWriteOff, @NonNull ViaTitleBar titleBar,
            @NonNull AppCompatTextView tvUserBirthday, @NonNull AppCompatTextView tvUserMobile,
            @NonNull TextView tvUserNickname, @NonNull AppCompatTextView tvUserSex,
            @NonNull AppCompatTextView tvWechatNickname) {
        this.rootView = rootView;
        this.btnBindWechat = btnBindWechat;
        this.btnLogout = btnLogout;
        this.ivUserAvatar = ivUserAvatar;
        this.rlUserAvatar = rlUserAvatar;
        this.rlUserBirthday = rlUserBirthday;
        this.rlUserMobile = rlUserMobile;
        this.rlUserNickname = rlUserNickname;
        this.rlUserSex = rlUserSex;
        this.rlWriteOff = rlWriteOff;
        this.titleBar = titleBar;
        this.tvUserBirthday = tvUserBirthday;
        this.tvUserMobile = tvUserMobile;
        this.tvUserNickname = tvUserNickname;
        this.tvUserSex = tvUserSex;
        this.tvWechatNickname = tvWechatNickname;
    }

    /**
     * Returns the view bind was given, cast to ConstraintLayout; it is the one view to place on
     * screen, the fields being its descendants.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this call returns the layout root rather than the parent; the
        // parent, when given, only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.user_activity_edit_personal_info, parent, false);
        // A true flag with a null parent throws a NullPointerException here, since addView is
        // called without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserActivityEditPersonalInfoBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below, with its id.
        int id;
        // Each lookup sets id first, so a break carries the failing id out of the block; if
        // btn_bind_wechat and btn_logout are found but iv_user_avatar is not, the message names
        // iv_user_avatar and the remaining fourteen ids are never searched.
        missingId: {
            id = R.id.btn_bind_wechat;
            ViaButton btnBindWechat = ViewBindings.findChildViewById(rootView, id);
            if (btnBindWechat == null) {
                break missingId;
            }

            id = R.id.btn_logout;
            AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar;
            ViaImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.ll_user_info_top;
            LinearLayout llUserInfoTop = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfoTop == null) {
                break missingId;
            }

            id = R.id.rl_user_avatar;
            RelativeLayout rlUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlUserAvatar == null) {
                break missingId;
            }

            id = R.id.rl_user_birthday;
            RelativeLayout rlUserBirthday = ViewBindings.findChildViewById(rootView, id);
            if (rlUserBirthday == null) {
                break missingId;
            }

            id = R.id.rl_user_mobile;
            RelativeLayout rlUserMobile = ViewBindings.findChildViewById(rootView, id);
            if (rlUserMobile == null) {
                break missingId;
            }

            id = R.id.rl_user_nickname;
            RelativeLayout rlUserNickname = ViewBindings.findChildViewById(rootView, id);
            if (rlUserNickname == null) {
                break missingId;
            }

            id = R.id.rl_user_sex;
            RelativeLayout rlUserSex = ViewBindings.findChildViewById(rootView, id);
            if (rlUserSex == null) {
                break missingId;
            }

            id = R.id.rl_user_wechat;
            RelativeLayout rlUserWechat = ViewBindings.findChildViewById(rootView, id);
            if (rlUserWechat == null) {
                break missingId;
            }

            id = R.id.rl_write_off;
            RelativeLayout rlWriteOff = ViewBindings.findChildViewById(rootView, id);
            if (rlWriteOff == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_user_birthday;
            AppCompatTextView tvUserBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvUserBirthday == null) {
                break missingId;
            }

            id = R.id.tv_user_mobile;
            AppCompatTextView tvUserMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvUserMobile == null) {
                break missingId;
            }

            id = R.id.tv_user_nickname;
            TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNickname == null) {
                break missingId;
            }

            id = R.id.tv_user_sex;
            AppCompatTextView tvUserSex = ViewBindings.findChildViewById(rootView, id);
            if (tvUserSex == null) {
                break missingId;
            }

            id = R.id.tv_wechat_nickname;
            AppCompatTextView tvWechatNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatNickname == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed; the arguments follow the
            // constructor's order, and a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new UserActivityEditPersonalInfoBinding((ConstraintLayout) rootView, btnBindWechat, btnLogout, ivUserAvatar, llUserInfoTop, rlUserAvatar, rlUserBirthday, rlUserMobile, rlUserNickname, rlUserSex, rlUserWechat, rlWriteOff, titleBar, tvUserBirthday, tvUserMobile, tvUserNickname, tvUserSex, tvWechatNickname);
        }
        // Converts the failing id to its package:id/name form, so a missing avatar row reports a
        // name ending in :id/rl_user_avatar.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind from returning null or a half-filled binding, matching its @NonNull
        // result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
