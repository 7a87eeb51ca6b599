/*
 * Popup window that shows a vertical list of navigation menu entries below an anchor view. Callers
 * fill it with populateMenus, which builds one MenuViewItem row per NavMenu, and then open it with
 * showAt. Each row shows its icon, title and badge. A tap reports the row to the listener held by
 * the popup, closes the popup and records the click for analytics. Rows read the listener only
 * when tapped, so it can be set before or after populating.
 */
package com.melranor.hybrid.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melranor.hybrid.R;
import com.melranor.hybrid.entity.NavMenu;

import java.util.List;

import hybrid.web.HybridManager;

class DropDownMenu extends PopupWindow {
    private Context context;
    private LinearLayout menuLayout;
    /**
     * Read by every row at click time; while null, a tap only closes the popup and is tracked.
     */
    OnMenuItemClickListener itemClickListener;

    DropDownMenu(Context context) {
        super(context);
        this.context = context;
        // 获取弹出界面
        View contentView = LayoutInflater.from(context).inflate(R.layout.viawebkit_popup_dropdown, null);
        // 设置弹出界面
        setContentView(contentView);
        // Container that populateMenus clears and fills with one row per entry.
        menuLayout = contentView.findViewById(R.id.llMenus);
        // 设置弹出界面的大小
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置透明背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹出界面获取焦点
        setFocusable(true);
        // 设置弹出界面可以触摸
        setTouchable(true);
        // With focus and the transparent background, a touch outside the window closes the popup.
        setOutsideTouchable(true);
        setOnDismissListener(this::dismissMenu);
    }

    private void dismissMenu() {
        dismiss();
    }

    void populateMenus(List<NavMenu> menus) {
        // Clearing first makes repeated calls replace the rows instead of appending; an empty list
        // leaves the menu blank.
        menuLayout.removeAllViews();
        for (NavMenu menu : menus) {
            MenuViewItem menuViewItem = new MenuViewItem(context);
            menuViewItem.bind(menu);
            menuLayout.addView(menuViewItem);
        }
    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    void showAt(View anchor) {
        // Places the popup below the anchor, shifted 10 pixels to the right.
        this.showAsDropDown(anchor, 10, 0);
    }

    /**
     * Inner, non-static class, so a row's click handler can reach the popup's listener and
     * dismiss.
     */
    class MenuViewItem extends RelativeLayout {
        NavMenu menu;
        ImageView icon;
        TextView title;
        BadgeView badge;

        public MenuViewItem(Context context) {
            super(context);
            initView(context);
        }

        private void initView(Context context) {
            inflate(context, R.layout.viawebkit_layout_dropdown_menu, this);
            icon = findViewById(R.id.ivIcon);
            title = findViewById(R.id.tvTitle);
            badge = findViewById(R.id.tvBadge);
        }

        public void bind(NavMenu menu) {
            this.menu = menu;
            badge.setBadge(menu.badge);
            title.setText(menu.text);
            HybridManager.loadImage(getContext(), icon, menu.icon);
            setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener runs before dismiss, so it handles the tapped row while the
                    // popup is still showing.
                    if (itemClickListener != null) {
                        itemClickListener.onMenuItemClick(MenuViewItem.this);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * Entry from the last bind call, or null if bind has not run.
         */
        public NavMenu getMenu() {
            return menu;
        }
    }

    /**
     * Receives the tapped row; the caller gets its NavMenu through getMenu.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuViewItem menuItem);
    }
}
