/*
 * Binds the views of the add-consultant activity layout to typed fields in one pass. Callers
 * either inflate the layout through one of the inflate overloads, which hand the new root to bind,
 * or call bind directly on a root they already have. bind looks up fourteen child views by id and
 * throws an exception naming the first one it cannot find. Otherwise it builds the binding through
 * the private constructor. The root must be a LinearLayout, and getRoot hands it back for the
 * caller to place.
 */
package com.melranor.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.health.R;

import io.getstream.avatarview.AvatarView;

public final class HealthActivityAddConsultantBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private; getRoot is the only way to reach it, typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field is final and set once by the private constructor, which only bind
     * calls after all fourteen lookups succeed, so no field of a returned binding is null.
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

    @NonNull
    public final ViaTitleBar titleBar;

    /**
     * Stores the views just as bind found them and checks nothing itself, so the non-null promise
     * rests on bind being the only caller.
     */
    private HealthActivityAddConsultantBinding(@NonNull LinearLayout rootView,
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
                                               @NonNull ViaTitleBar titleBar) {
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
        this.titleBar = titleBar;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, the class that bind casts the root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, the inflater does not turn the
     * root's layout_ attributes from the layout file into layout params.
     */
    @NonNull
    public static HealthActivityAddConsultantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the inflater builds layout params for the root from that parent's
     * type, even when attachToParent is false.
     */
    @NonNull
    public static HealthActivityAddConsultantBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because passing true would make the inflater return
        // the parent instead of the new root, and bind needs the root itself.
        View root = inflater.inflate(R.layout.health_activity_add_consultant, parent, false);
        // Attaching is done by hand after inflation. attachToParent true with a null parent ends
        // in a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout that lacks any required id fails here, at inflation time, rather than later
        // when a field is used.
        return bind(root);
    }

    /**
     * Works on any view tree that is already inflated, as long as it holds the fourteen ids below
     * and its root is a LinearLayout.
     */
    @NonNull
    public static HealthActivityAddConsultantBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one ends in the exception below.
        int id;
        // The labelled block gives every failed lookup one shared exit: break skips the return and
        // falls through to the exception, and id still holds the identifier that was just tried.
        missingId: {
            // findChildViewById searches below rootView, and its result is cast to the declared
            // type at this assignment. A view with this id but of another class therefore throws
            // ClassCastException instead of being reported as missing.
            id = R.id.btn_save_image;
            androidx.appcompat.widget.AppCompatButton saveImageButton = ViewBindings.findChildViewById(rootView, id);
            if (saveImageButton == null) {
                break missingId;
            }

            // The three step containers and the three step text views each have their own id.
            // Reordering these blocks changes only which missing id is reported first, not the
            // result when all are present.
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

            // Last lookup; reaching the return below means every field has a non-null view.
            id = R.id.via_title;
            ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast runs only after all children are found, so a root that is not a
            // LinearLayout fails with ClassCastException even when every id is present.
            return new HealthActivityAddConsultantBinding((LinearLayout) rootView, saveImageButton, addStepsLayout1, addStepsLayout2, addStepsLayout3, consultantInfoLayout, consultantAvatar, line, qrcode, addTipsLayout,
                    consultantNickname, steps1, steps2, steps3, titleBar);
        }
        // Turns the numeric id into its full resource name for the message. For example, if
        // cl_add_steps2 is the first absent view, id holds R.id.cl_add_steps2 and the name ends in
        // id/cl_add_steps2.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException whose message, built from the name above, is the only
        // place the missing view is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
