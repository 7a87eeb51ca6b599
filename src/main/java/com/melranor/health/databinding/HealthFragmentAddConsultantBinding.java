/*
 * Binds the views of the add-consultant fragment layout, whose root is a NestedScrollView, to
 * typed fields. It holds the same fourteen children as HealthActivityAddConsultantBinding, except
 * that the title is a plain AppCompatTextView under tv_title instead of a ViaTitleBar under
 * via_title. The inflate overloads create the view tree and pass its root to bind. bind finds each
 * child by id in a fixed order and throws an exception naming the first missing one; otherwise it
 * builds the binding through the private constructor.
 */
package com.melranor.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.health.R;

import io.getstream.avatarview.AvatarView;

public final class HealthFragmentAddConsultantBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and returned by getRoot as a NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public view field is final and set once by the private constructor. bind is the only
     * caller and passes views only after every lookup has succeeded, so none is null on a returned
     * binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton saveImageButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addStepsLayout1;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addStepsLayout2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addStepsLayout3;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout consultantInfoLayout;

    @NonNull
    public final AvatarView consultantAvatar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView line;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView qrcode;

    @NonNull
    public final LinearLayout addTipsLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView consultantNickname;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView steps1;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView steps2;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView steps3;

    /**
     * Unlike the activity binding, the title is a plain text view, so its text is set on it
     * directly rather than through a title bar widget.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    /**
     * Copies the fifteen views into their fields without checking them; bind has already proved
     * each one present.
     */
    private HealthFragmentAddConsultantBinding(@NonNull NestedScrollView rootView,
                                               @NonNull androidx.appcompat.widget.AppCompatButton saveImageButton,
                                               @NonNull androidx.constraintlayout.widget.ConstraintLayout addStepsLayout1,
                                               @NonNull androidx.constraintlayout.widget.ConstraintLayout addStepsLayout2,
                                               @NonNull androidx.constraintlayout.widget.ConstraintLayout addStepsLayout3,
                                               @NonNull androidx.constraintlayout.widget.ConstraintLayout consultantInfoLayout,
                                               @NonNull AvatarView consultantAvatar,
                                               @NonNull androidx.appcompat.widget.AppCompatImageView line,
                                               @NonNull androidx.appcompat.widget.AppCompatImageView qrcode,
                                               @NonNull LinearLayout addTipsLayout,
                                               @NonNull androidx.appcompat.widget.AppCompatTextView consultantNickname,
                                               @NonNull androidx.appcompat.widget.AppCompatTextView steps1,
                                               @NonNull androidx.appcompat.widget.AppCompatTextView steps2,
                                               @NonNull androidx.appcompat.widget.AppCompatTextView steps3,
                                               @NonNull androidx.appcompat.widget.AppCompatTextView title) {
        this.rootView = rootView;
        this.saveImageButton = saveImageButton;
        this.addStepsLayout1 = addStepsLayout1;
        this.addStepsLayout2 = addStepsLayout2;
        this.addStepsLayout3 = addStepsLayout3;
        this.consultantInfoLayout = consultantInfoLayout;
        this.consultantAvatar = consultantAvatar;
        this.line = line;
        this.qrcode = qrcode;
        this.addTipsLayout = addTipsLayout;
        this.consultantNickname = consultantNickname;
        this.steps1 = steps1;
        this.steps2 = steps2;
        this.steps3 = steps3;
        this.title = title;
    }

    /**
     * Narrows the ViewBinding return type to NestedScrollView, the class that bind casts the root
     * to.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attachment, so the root gets no
     * layout params from a parent.
     */
    @NonNull
    public static HealthFragmentAddConsultantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a non-null parent, the inflater derives the root's layout params from the parent's type
     * whether or not the view is attached.
     */
    @NonNull
    public static HealthFragmentAddConsultantBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because inflating with true would return the parent, not this
        // layout's root, and bind must receive the root.
        View root = inflater.inflate(R.layout.health_fragment_add_consultant, parent, false);
        // Attaching is done by hand; this path needs a non-null parent, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // An inflated layout that lacks any of the fourteen ids fails here, before the caller gets
        // a binding.
        return bind(root);
    }

    /**
     * Accepts any existing view tree whose root is a NestedScrollView and that holds all fourteen
     * ids below.
     */
    @NonNull
    public static HealthFragmentAddConsultantBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one ends in the exception below.
        int id;
        // break leaves the labelled block, skipping the return and reaching the exception, with id
        // still set to the lookup that failed.
        missingId: {
            // The result is cast to AppCompatButton at this assignment, so a view of another class
            // under this id throws ClassCastException instead of the missing-view exception.
            id = R.id.btn_save_image;
            androidx.appcompat.widget.AppCompatButton saveImageButton = ViewBindings.findChildViewById(rootView, id);
            if (saveImageButton == null) {
                break missingId;
            }

            // Lookups run in a fixed order, and only the first failure is reported; a layout
            // missing both cl_add_steps1 and tv_title names only cl_add_steps1.
            id = R.id.cl_add_steps1;
            androidx.constraintlayout.widget.ConstraintLayout addStepsLayout1 =  ViewBindings.findChildViewById(rootView, id);
            if (addStepsLayout1 == null) {
                break missingId;
            }

            id = R.id.cl_add_steps2;
            androidx.constraintlayout.widget.ConstraintLayout addStepsLayout2 =  ViewBindings.findChildViewById(rootView, id);
            if (addStepsLayout2 == null) {
                break missingId;
            }

            id = R.id.cl_add_steps3;
            androidx.constraintlayout.widget.ConstraintLayout addStepsLayout3 =  ViewBindings.findChildViewById(rootView, id);
            if (addStepsLayout3 == null) {
                break missingId;
            }

            id = R.id.cl_consultant_info;
            androidx.constraintlayout.widget.ConstraintLayout consultantInfoLayout =  ViewBindings.findChildViewById(rootView, id);
            if (consultantInfoLayout == null) {
                break missingId;
            }

            id = R.id.iv_consultant_avatar;
            AvatarView consultantAvatar = ViewBindings.findChildViewById(rootView, id);
            if (consultantAvatar == null) {
                break missingId;
            }

            id = R.id.iv_line;
            androidx.appcompat.widget.AppCompatImageView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            androidx.appcompat.widget.AppCompatImageView qrcode = ViewBindings.findChildViewById(rootView, id);
            if (qrcode == null) {
                break missingId;
            }

            id = R.id.ll_add_tips1;
            LinearLayout addTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (addTipsLayout == null) {
                break missingId;
            }

            id = R.id.tv_consultant_nickname;
            androidx.appcompat.widget.AppCompatTextView consultantNickname = ViewBindings.findChildViewById(rootView, id);
            if (consultantNickname == null) {
                break missingId;
            }

            id = R.id.tv_steps1;
            androidx.appcompat.widget.AppCompatTextView steps1 = ViewBindings.findChildViewById(rootView, id);
            if (steps1 == null) {
                break missingId;
            }

            id = R.id.tv_steps2;
            androidx.appcompat.widget.AppCompatTextView steps2 = ViewBindings.findChildViewById(rootView, id);
            if (steps2 == null) {
                break missingId;
            }

            id = R.id.tv_steps3;
            androidx.appcompat.widget.AppCompatTextView steps3 = ViewBindings.findChildViewById(rootView, id);
            if (steps3 == null) {
                break missingId;
            }

            // This is the one id that differs from the activity binding, which looks up via_title
            // as a ViaTitleBar instead.
            id = R.id.tv_title;
            androidx.appcompat.widget.AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a root of another class
            // fails here with ClassCastException.
            return new HealthFragmentAddConsultantBinding((NestedScrollView) rootView,
                    saveImageButton, addStepsLayout1, addStepsLayout2, addStepsLayout3,
                    consultantInfoLayout, consultantAvatar, line, qrcode, addTipsLayout,
                    consultantNickname, steps1, steps2, steps3, title);
        }
        // getResourceName turns the int id into its full name. For example, a missing tv_steps3
        // yields a name ending in id/tv_steps3.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException; the message text is what tells which view the layout
        // lacked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
