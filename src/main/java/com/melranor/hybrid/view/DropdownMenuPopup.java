/*
 * Shows a list of NavMenu entries as tappable rows in a popup that drops down beside an anchor
 * view. Callers fill the rows with populateMenus, may set a listener, and then call showAt. Each
 * row binds one entry's badge, title and icon. A tap passes the row to the listener and closes the
 * popup. All rows read the shared listener field when tapped, so a listener set after populating
 * still takes effect.
 */
package com.melranor.hybrid.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melranor.hybrid.R;
import com.melranor.hybrid.entity.NavMenu;

import java.util.List;

import hybrid.web.HybridManager;

class DropdownMenuPopup extends PopupWindow {

    private Context context;
    private LinearLayout menuContainer;

    OnMenuItemClickListener itemClickListener;

    DropdownMenuPopup(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.viawebkit_popup_dropdown, null);
        setContentView(contentView);
        menuContainer = contentView.findViewById(R.id.llMenus);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setFocusable(true);
        setTouchable(true);
        // Focusable together with outside-touchable lets a tap outside the popup close it.
        setOutsideTouchable(true);

        setOnDismissListener(() -> dismissPopup());
    }

    private void dismissPopup() {
        dismiss();
    }

    void populateMenus(List<NavMenu> menus) {
        // Clearing first means a repeated call replaces the rows rather than appending to them; an
        // empty list leaves no rows.
        menuContainer.removeAllViews();
        for (NavMenu menu : menus) {
            MenuItemView menuItemView = new MenuItemView(context);
            menuItemView.bind(menu);
            menuContainer.addView(menuItemView);
        }
    }

    void showAt(View anchor) {
        // Offsets the popup 10 pixels right of the anchor's left edge, directly below it.
        showAsDropDown(anchor, 10, 0);
    }

    class MenuItemView extends RelativeLayout {

        NavMenu menu;
        ImageView icon;
        BadgeView badge;
        TextView title;

        public MenuItemView(Context context) {
            super(context);
            initViews(context);
        }

        private void initViews(Context context) {
            // The row layout is attached as a child of this row, so the findViewById calls below
            // search only this row.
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
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time; when it is null the tap only closes the
                    // popup.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(MenuItemView.this);
                    }
                    // Calls the enclosing popup's dismiss, so the popup closes on every tap, with
                    // or without a listener.
                    dismiss();
                }
            });
        }

        public NavMenu getMenu() {
            return menu;
        }
    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnMenuItemClickListener {
        void onItemClick(MenuItemView item);
    }
}
