/*
 * A text view used as a badge. setBadge hides it for null, shows a fixed 8dp dot without padding
 * for an empty string, and otherwise sizes it to the text with 3dp horizontal padding.
 */
package com.melranor.hybrid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melranor.base.util.DensityUtils;

public class BadgeView extends AppCompatTextView {
    public BadgeView(@NonNull Context context) {
        super(context);
    }

    public void setBadge(String badge) {
        if (badge == null) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            this.setText(badge);
            // Layout params must already exist, as they do for a view inflated inside a parent. On
            // a freshly built, unattached view this is null.
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            // Only the empty string selects the dot. For example, setBadge("") gives an 8dp by 8dp
            // view, while setBadge("3") wraps the text "3".
            if ("".equals(badge)) {
                //没有文字，显示一个小点
                layoutParams.height = layoutParams.width = DensityUtils.dp2px(getContext(), 8F);
                this.setPadding(0, 0, 0, 0);
            } else {
                layoutParams.height = layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int padding = DensityUtils.dp2px(getContext(), 3F);
                this.setPadding(padding, 0, padding, 0);
            }

        }
    }

    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public BadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
