/*
 * Binds the blood-fat list screen layout to typed view references. inflate builds the tree from
 * the layout resource and passes it to bindView. bindView finds seven children by ID in a fixed
 * order and throws, naming the first one absent; callers holding an already inflated tree can call
 * bindView directly. The binding stores the LinearLayout root and five of the children.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.user.R;

/**
 *     血脂列表页面
 */
public final class UserActivityBloodFatListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * 添加血脂记录
     */
    @NonNull
    public final AppCompatButton btnAddBloodFat;

    @NonNull
    public final FrameLayout flLayoutLeft;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    /**
     * 血脂描述
     */
    @NonNull
    public final AppCompatTextView tvBloodFatDesc;

    /**
     * Receives seven children but keeps five; rlTitleBar and tvTitleBarText are checked for
     * existence in bindView and then dropped.
     */
    private UserActivityBloodFatListBinding(@NonNull LinearLayout rootLayout,
                                            @NonNull AppCompatButton btnAddBloodFat, @NonNull FrameLayout flLayoutLeft,
                                            @NonNull RelativeLayout rlTitleBar, @NonNull RecyclerView rvList,
                                            @NonNull SmartRefreshLayout smartRefresh,
                                            @NonNull AppCompatTextView tvBloodFatDesc,
                                            @NonNull AppCompatTextView tvTitleBarText) {
        this.rootLayout = rootLayout;
        this.btnAddBloodFat = btnAddBloodFat;
        this.flLayoutLeft = flLayoutLeft;
        this.rvList = rvList;
        this.smartRefresh = smartRefresh;
        this.tvBloodFatDesc = tvBloodFatDesc;
    }

    @NonNull
    public static UserActivityBloodFatListBinding bindView(@NonNull View rootView) {
        int id;
        // Every lookup first stores its ID in id, so breaking out of this block leaves id on the
        // missing view; if btn_add_blood_fat and fl_layout_left are found but rl_title_bar is not,
        // the error names rl_title_bar and the last four lookups never run.
        missingId:
        {
            id = R.id.btn_add_blood_fat;
            AppCompatButton btnAddBloodFat = ViewBindings.findChildViewById(rootView, id);
            if (btnAddBloodFat == null) {
                break missingId;
            }

            id = R.id.fl_layout_left;
            FrameLayout flLayoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (flLayoutLeft == null) {
                break missingId;
            }

            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            id = R.id.tv_blood_fat_desc;
            AppCompatTextView tvBloodFatDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodFatDesc == null) {
                break missingId;
            }

            id = R.id.tv_title_bar_text;
            AppCompatTextView tvTitleBarText = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBarText == null) {
                break missingId;
            }

            // The root passed in must be a LinearLayout for this cast to succeed.
            return new UserActivityBloodFatListBinding((LinearLayout) rootView, btnAddBloodFat,
                    flLayoutLeft, rlTitleBar, rvList, smartRefresh, tvBloodFatDesc, tvTitleBarText);
        }
        // Converts the numeric ID to its package:type/entry resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UserActivityBloodFatListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view tree is created detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityBloodFatListBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself for bindView; attaching
        // happens afterwards via addView, which requires parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.user_activity_blood_fat_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindView(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
