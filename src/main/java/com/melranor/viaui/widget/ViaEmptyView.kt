/*
 * Builds a vertically stacked, horizontally centred empty-state panel made of an icon, a primary
 * line and a secondary line. The constructor reads the icon, both texts and the top padding from
 * the view's XML attributes. It reads colours and text sizes from a fixed style resource.
 * initViews then adds the three children and applies those values, so the fields only carry values
 * from attribute reading into initViews. The public setters change the child views directly and
 * leave the fields unchanged.
 */
package com.melranor.viaui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.melranor.viaui.R
import com.melranor.viaui.utils.dpIntToPx
import com.melranor.viaui.utils.indexColorMap

class ViaEmptyView : LinearLayoutCompat {

    private val iconView: ImageView = ImageView(context)
    private val primaryTextView: TextView = TextView(context)
    private val secondaryTextView: TextView = TextView(context)

    /**
     * The code uses this map to turn an attribute id into its index within styleAttrIds. Because
     * that array is sorted, an id's index need not match its place in the source list, so reads go
     * through this map.
     */
    private var attrIndexMap: Map<Int, Int> = indexColorMap(styleAttrIds)
    @DrawableRes
    private var iconRes: Int = 0
    private var primaryText: String = ""
    private var secondaryText: String = ""
    /**
     * Pixels. It becomes the container's top padding and pushes the whole stack down.
     */
    private var innerTopPadding: Int = 0

    @ColorInt
    private var primaryTextColor: Int = 0

    @ColorInt
    private var secondaryTextColor: Int = 0
    private var primaryTextSize: Float = 0f
    private var secondaryTextSize: Float = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Colours and text sizes come only from the ViaEmptyViewStyle resource, not from the
        // view's XML attributes. Both typed arrays are recycled together in the finally block.
        val specialAttrs = context.obtainStyledAttributes(R.style.ViaEmptyViewStyle, styleAttrIds)
        context.theme.obtainStyledAttributes(attrs, R.styleable.ViaEmptyView, 0, 0).apply {
            try {
                // If the attribute is absent, a built-in icon and a built-in primary text are
                // used. The secondary text defaults to empty.
                iconRes = getResourceId(R.styleable.ViaEmptyView_ev_icon, R.drawable.via_icon_empty)
                primaryText = getString(R.styleable.ViaEmptyView_ev_primary_text) ?: "暂无内容"
                secondaryText = getString(R.styleable.ViaEmptyView_ev_secondary_text) ?: ""
                innerTopPadding = getDimensionPixelSize(R.styleable.ViaEmptyView_ev_inner_top_padding, dpIntToPx(196))
                // An id missing from the map falls back to index 0, which is the attribute that
                // sorts first.
                primaryTextColor = specialAttrs.getColor(attrIndexMap[R.attr.emptyViewPrimaryTextColor] ?: 0, Color.BLACK)
                secondaryTextColor = specialAttrs.getColor(attrIndexMap[R.attr.emptyViewSecondaryTextColor] ?: 0, Color.BLACK)
                // The fallbacks 15 and 12 are raw pixels, not dp, because getDimensionPixelSize
                // returns its default unconverted. A missing entry therefore gives 15px text,
                // which initViews applies with COMPLEX_UNIT_PX.
                primaryTextSize = specialAttrs.getDimensionPixelSize(attrIndexMap[R.attr.emptyViewPrimaryTextSize] ?: 0, 15).toFloat()
                secondaryTextSize = specialAttrs.getDimensionPixelSize(attrIndexMap[R.attr.emptyViewSecondaryTextSize] ?: 0, 12).toFloat()
            } finally {
                recycle()
                specialAttrs.recycle()
            }
        }
        // This must run last, because it copies every field read above into the children.
        initViews()
    }

    private fun initViews() {
        // Children are added before their layoutParams are read below. addView gives each child
        // default LinearLayoutCompat params, and the casts depend on that. The order of these
        // calls is also the top-to-bottom order.
        addView(iconView)
        addView(primaryTextView)
        addView(secondaryTextView)
        primaryTextView.setTextColor(primaryTextColor)
        primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize)
        secondaryTextView.setTextColor(secondaryTextColor)
        secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize)
        primaryTextView.text = primaryText
        secondaryTextView.text = secondaryText
        iconView.setImageResource(iconRes)

        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
        setPadding(0, innerTopPadding, 0, 0)
        // The icon is fixed at 150dp square with 15dp below it. The secondary line gets 6dp above
        // it.
        val iconParams = iconView.layoutParams as LayoutParams
        iconParams.width = dpIntToPx(150)
        iconParams.height = dpIntToPx(150)
        iconParams.bottomMargin = dpIntToPx(15)
        iconView.layoutParams = iconParams
        val secondaryParams = secondaryTextView.layoutParams as LayoutParams
        secondaryParams.topMargin = dpIntToPx(6)
        secondaryTextView.layoutParams = secondaryParams
    }

    /**
     * Only the child view changes here. The stored field keeps its constructor value.
     */
    fun setIcon(@DrawableRes resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setPrimaryText(text: String) {
        primaryTextView.text = text
    }

    fun setSecondaryText(text: String) {
        secondaryTextView.text = text
    }

    /**
     * The same array is passed to obtainStyledAttributes and to indexColorMap, so the map's
     * indices line up with the typed array.
     */
    companion object {
        // obtainStyledAttributes expects the attribute ids in ascending order
        private val styleAttrIds: IntArray =
            listOf(
                R.attr.emptyViewPrimaryTextColor,
                R.attr.emptyViewSecondaryTextColor,
                R.attr.emptyViewPrimaryTextSize,
                R.attr.emptyViewSecondaryTextSize,
            ).sorted().toIntArray()
    }
}
