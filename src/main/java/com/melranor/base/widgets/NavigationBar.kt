/*
 * Builds a horizontal bar of equally wide tabs. Each tab is a vertical icon-over-label view with a
 * badge pinned to the icon's top-end corner. Tabs are made with newTab, filled through
 * setTextAndIcon and placed with addTab, and tapping a tab's view calls selectTab. The selection
 * lives in one shared field, selectedTab. Any change to it, to the colours or to a tab's badge
 * calls refresh, which restyles the tab or tabs from that state.
 */
package com.melranor.base.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * The hub's bottom tab bar: one icon and label per tab, a red dot or a number badge on each, and
 * the selected tab drawn in the selected colour.
 */
class NavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Tabs in the order they were inserted, matching the order of their views in the bar.
     */
    private val tabs = ArrayList<Tab>()
    private var normalColor = Color.GRAY
    private var selectedColor = Color.BLUE
    private var selectedTab: Tab? = null

    /** Called with the tapped or selected position; the result is not used by the bar. */
    private var listener: ((Int) -> Boolean)? = null

    init {
        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)
    }

    /**
     * The arguments are colour resource ids and are resolved to colour ints here, so later
     * refreshes use the resolved values.
     */
    fun setTabTextColors(@ColorRes normal: Int, @ColorRes selected: Int) {
        normalColor = ContextCompat.getColor(context, normal)
        selectedColor = ContextCompat.getColor(context, selected)
        tabs.forEach { it.refresh() }
    }

    fun newTab() = Tab()

    fun addTab(tab: Tab, position: Int) {
        tab.position = position
        // The stored position is the one requested, but the list and view index is clamped to the
        // current count. Adding the first tab with position 3 puts it at index 0, and then
        // getTabAt(3) finds it while getTabAt(0) does not.
        tabs.add(position.coerceAtMost(tabs.size), tab)
        // Zero width with weight 1 gives each tab an equal share of the bar's width.
        addView(tab.view, position.coerceAtMost(childCount), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tab.view.setOnClickListener { selectTab(tab) }
        // The first tab shows as selected until another one is chosen.
        if (selectedTab == null) selectedTab = tab
        // Every tab is refreshed, since the new tab may have just become the selected one.
        tabs.forEach { it.refresh() }
    }

    fun setOnTabSelectedListener(listener: (Int) -> Boolean) {
        this.listener = listener
    }

    /**
     * Matches the stored position field, not the list index; when positions repeat, the earliest
     * tab in list order wins.
     */
    fun getTabAt(position: Int): Tab? = tabs.firstOrNull { it.position == position }

    /**
     * Selecting the tab that is already selected still refreshes every tab and notifies the
     * listener.
     */
    fun selectTab(tab: Tab?) {
        tab ?: return
        selectedTab = tab
        tabs.forEach { it.refresh() }
        listener?.invoke(tab.position)
    }

    inner class Tab {
        var position = 0
        private val icon = ImageView(context)
        private val label = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            gravity = Gravity.CENTER
        }
        private val badge = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor("#E55349"))
            }
            visibility = View.GONE
        }
        /**
         * The icon and badge share a FrameLayout so the badge overlaps the icon's top-end corner
         * instead of taking its own space.
         */
        val view: View = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val size = dp(24)
            addView(FrameLayout(context).apply {
                addView(icon, FrameLayout.LayoutParams(size, size))
                addView(badge, FrameLayout.LayoutParams(dp(8), dp(8), Gravity.END or Gravity.TOP))
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dp(6) })
            addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { bottomMargin = dp(4) })
        }

        /** A plain red dot, shown while no number badge is set. */
        var showRedDot = false
            set(value) {
                field = value
                refresh()
            }

        /** A number badge; 0 hides it. */
        var badgeCount = 0
            set(value) {
                field = value
                refresh()
            }

        fun setTextAndIcon(@StringRes text: Int, @DrawableRes iconRes: Int): Tab {
            label.setText(text)
            icon.setImageResource(iconRes)
            return this
        }

        internal fun refresh() {
            // Compared by identity, so only the exact Tab object held in selectedTab is drawn
            // selected.
            val selected = selectedTab === this
            label.setTextColor(if (selected) selectedColor else normalColor)
            icon.isSelected = selected
            view.isSelected = selected
            val params = badge.layoutParams
            // A count takes precedence over the red dot, and zero or negative counts fall to the
            // dot branch. A count of 150 shows "99+", and a count of 5 shows "5" in a pill 14 dp
            // high with side padding.
            if (badgeCount > 0) {
                badge.text = if (badgeCount > 99) "99+" else badgeCount.toString()
                params?.width = LayoutParams.WRAP_CONTENT
                params?.height = dp(14)
                badge.setPadding(dp(4), 0, dp(4), 0)
                badge.visibility = View.VISIBLE
            } else {
                badge.text = ""
                params?.width = dp(8)
                params?.height = dp(8)
                badge.setPadding(0, 0, 0, 0)
                badge.visibility = if (showRedDot) View.VISIBLE else View.GONE
            }
            // Assigning the params back makes the changed width and height take effect.
            badge.layoutParams = params
        }
    }

    /**
     * Rounds to the nearest pixel: 9 dp at density 1.5 is 13.5, plus 0.5 gives 14 px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density + 0.5f).toInt()
}
