/*
 * Wraps the body-record layout so its views can be reached as typed, non-null fields instead of
 * repeated findViewById calls. A binding comes from inflate, which builds the layout and hands its
 * root to bind, or from bind called directly on a view tree the caller already holds. bind looks
 * up each required id beneath the root in a fixed order. It builds the binding only once every id
 * is found, and the first absent one ends with an exception that names it. All fields are final,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;

public final class UserActivityBodyRecordBinding implements ViewBinding {
    /**
     * Private root of the inflated layout, and the value getRoot returns; its LinearLayout type
     * has to match the cast made in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAddBodyPhoto;

    @NonNull
    public final LinearLayout llBodyRecord;

    /**
     * bind only finds this list; any adapter or layout manager has to be set by whoever uses the
     * binding.
     */
    @NonNull
    public final RecyclerView recyclerBodyPhoto;

    @NonNull
    public final RelativeLayout rlBodyBloodFat;

    @NonNull
    public final RelativeLayout rlBodyHeartLung;

    @NonNull
    public final RelativeLayout rlBodyPhoto;

    @NonNull
    public final RelativeLayout rlBodyHeight;

    @NonNull
    public final RelativeLayout rlBodyWaist;

    @NonNull
    public final RelativeLayout rlBodyWeight;

    @NonNull
    public final ViaTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvBodyBloodFat;

    @NonNull
    public final AppCompatTextView tvBodyHeartLung;

    @NonNull
    public final AppCompatTextView tvBodyHeight;

    @NonNull
    public final AppCompatTextView tvBodyWaist;

    @NonNull
    public final AppCompatTextView tvBodyWeight;

    /**
     * Takes every view bind found. tvForSelf is passed in but gets no field, so callers can't reach
     * it through this binding.
     */
    private UserActivityBodyRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llAddBodyPhoto, @NonNull LinearLayout llBodyRecord,
            @NonNull RecyclerView recyclerBodyPhoto, @NonNull RelativeLayout rlBodyBloodFat,
            @NonNull RelativeLayout rlBodyHeartLung, @NonNull RelativeLayout rlBodyHeight,
            @NonNull RelativeLayout rlBodyPhoto, @NonNull RelativeLayout rlBodyWaist,
            @NonNull RelativeLayout rlBodyWeight, @NonNull ViaTitleBar titleBar,
            @NonNull AppCompatTextView tvBodyBloodFat, @NonNull AppCompatTextView tvBodyHeartLung,
            @NonNull AppCompatTextView tvBodyHeight, @NonNull AppCompatTextView tvBodyWaist,
            @NonNull AppCompatTextView tvBodyWeight, @NonNull AppCompatTextView tvForSelf) {
        // Arguments are matched by position and most share a type, so swapping two RelativeLayout
        // or AppCompatTextView arguments in the call from bind would still compile but wire the
        // wrong views; the parameters list rlBodyHeight before rlBodyPhoto, unlike the field
        // order.
        this.rootView = rootView;
        this.llAddBodyPhoto = llAddBodyPhoto;
        this.llBodyRecord = llBodyRecord;
        this.recyclerBodyPhoto = recyclerBodyPhoto;
        this.rlBodyBloodFat = rlBodyBloodFat;
        this.rlBodyHeartLung = rlBodyHeartLung;
        this.rlBodyHeight = rlBodyHeight;
        this.rlBodyPhoto = rlBodyPhoto;
        this.rlBodyWaist = rlBodyWaist;
        this.rlBodyWeight = rlBodyWeight;
        this.titleBar = titleBar;
        this.tvBodyBloodFat = tvBodyBloodFat;
        this.tvBodyHeartLung = tvBodyHeartLung;
        this.tvBodyHeight = tvBodyHeight;
        this.tvBodyWaist = tvBodyWaist;
        this.tvBodyWeight = tvBodyWeight;
    }

    /**
     * Returns the exact view that bind received; to show the screen this root is what gets placed,
     * not any of the child fields.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the root element are not turned into
     * layout parameters until the root is added to some parent.
     */
    @NonNull
    public static UserActivityBodyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityBodyRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root;
        // attachToRoot stays false so the call returns the layout root itself rather than the
        // parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.user_activity_body_record, parent, false);
        // Attaching is done by hand after inflation, so a true flag with a null parent fails here
        // with a NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree that holds these ids; each lookup searches the children of rootView,
     * not rootView itself.
     */
    @NonNull
    public static UserActivityBodyRecordBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below, with its id.
        int id;
        // Sixteen lookups run in the order below, and id is reassigned before each so that a break
        // leaves it holding the id that failed; if ll_add_body_photo and ll_body_record are found
        // but recycler_body_photo is not, id equals R.id.recycler_body_photo and the message names
        // that view.
        missingId: {
            id = R.id.ll_add_body_photo;
            LinearLayout llAddBodyPhoto = ViewBindings.findChildViewById(rootView, id);
            if (llAddBodyPhoto == null) {
                break missingId;
            }

            id = R.id.ll_body_record;
            LinearLayout llBodyRecord = ViewBindings.findChildViewById(rootView, id);
            if (llBodyRecord == null) {
                break missingId;
            }

            id = R.id.recycler_body_photo;
            RecyclerView recyclerBodyPhoto = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBodyPhoto == null) {
                break missingId;
            }

            id = R.id.rl_body_blood_fat;
            RelativeLayout rlBodyBloodFat = ViewBindings.findChildViewById(rootView, id);
            if (rlBodyBloodFat == null) {
                break missingId;
            }

            id = R.id.rl_body_heart_lung;
            RelativeLayout rlBodyHeartLung = ViewBindings.findChildViewById(rootView, id);
            if (rlBodyHeartLung == null) {
                break missingId;
            }

            id = R.id.rl_body_height;
            RelativeLayout rlBodyHeight = ViewBindings.findChildViewById(rootView, id);
            if (rlBodyHeight == null) {
                break missingId;
            }

            id = R.id.rl_body_photo;
            RelativeLayout rlBodyPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rlBodyPhoto == null) {
                break missingId;
            }

            id = R.id.rl_body_waist;
            RelativeLayout rlBodyWaist = ViewBindings.findChildViewById(rootView, id);
            if (rlBodyWaist == null) {
                break missingId;
            }

            id = R.id.rl_body_weight;
            RelativeLayout rlBodyWeight = ViewBindings.findChildViewById(rootView, id);
            if (rlBodyWeight == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_body_blood_fat;
            AppCompatTextView tvBodyBloodFat = ViewBindings.findChildViewById(rootView, id);
            if (tvBodyBloodFat == null) {
                break missingId;
            }

            id = R.id.tv_body_heart_lung;
            AppCompatTextView tvBodyHeartLung = ViewBindings.findChildViewById(rootView, id);
            if (tvBodyHeartLung == null) {
                break missingId;
            }

            id = R.id.tv_body_height;
            AppCompatTextView tvBodyHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvBodyHeight == null) {
                break missingId;
            }

            id = R.id.tv_body_waist;
            AppCompatTextView tvBodyWaist = ViewBindings.findChildViewById(rootView, id);
            if (tvBodyWaist == null) {
                break missingId;
            }

            id = R.id.tv_body_weight;
            AppCompatTextView tvBodyWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvBodyWeight == null) {
                break missingId;
            }

            // This lookup is required like the others: a layout without tv_for_self makes bind
            // throw.
            id = R.id.tv_for_self;
            AppCompatTextView tvForSelf = ViewBindings.findChildViewById(rootView, id);
            if (tvForSelf == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; a root of another type throws
            // ClassCastException here instead of the missing-view error.
            return new UserActivityBodyRecordBinding((LinearLayout) rootView, llAddBodyPhoto,
                    llBodyRecord, recyclerBodyPhoto, rlBodyBloodFat, rlBodyHeartLung, rlBodyHeight,
                    rlBodyPhoto, rlBodyWaist, rlBodyWeight, titleBar, tvBodyBloodFat,
                    tvBodyHeartLung, tvBodyHeight, tvBodyWaist, tvBodyWeight, tvForSelf);
        }
        // getResourceName turns the numeric id into its package:id/name form, so the message ends
        // in something like :id/recycler_body_photo instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise on bind, and no partly
        // built binding ever reaches the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
