/*
 * Custom toolbar that reads its theme, title, background colour and close/share flags from XML
 * attributes once, when it is constructed, then applies them through applyTheme. The light or dark
 * theme picks matching icon drawables and title and background colours, and an explicit background
 * colour takes precedence over the theme's. After construction, callers change the bar only
 * through the public show, hide, title, background and click-listener methods, which act directly
 * on the inflated child views.
 */
package com.melranor.viaui.item

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melranor.viaui.R
import com.melranor.viaui.databinding.ViaLayoutItemNavigationBinding


// The layout's views under the names this code reads them by.
private val ViaLayoutItemNavigationBinding.titleText get() = tvTitle

class ViaNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Each value is the integer that the navigation_bar_theme attribute is compared against; any
     * integer other than DARK's 1 is styled as LIGHT.
     */
    enum class Theme(var value: Int) {
        LIGHT(0),
        DARK(1)
    }

    /**
     * Inflates the layout into this view, so the back, close and share buttons and the title are
     * reached through this binding.
     */
    private val binding: ViaLayoutItemNavigationBinding =
        ViaLayoutItemNavigationBinding.inflate(LayoutInflater.from(getContext()), this)

    private var theme: Int = Theme.LIGHT.value
    private var title: String = ""
    private var bgColor = Color.WHITE
    private var isShowCloseButton = false
    private var isShowShareButton = false

    /**
     * The typed array is recycled in finally even if reading an attribute throws, and applyTheme
     * runs only after every field has been filled.
     */
    init {
        val array = context.theme
            .obtainStyledAttributes(attrs, R.styleable.ViaNavigationBar, 0, 0)
        try {
            theme = array.getInt(R.styleable.ViaNavigationBar_navigation_bar_theme, Theme.LIGHT.value)
            title = array.getString(R.styleable.ViaNavigationBar_title_text) ?: ""
            isShowCloseButton = array.getBoolean(R.styleable.ViaNavigationBar_show_close, false)
            isShowShareButton = array.getBoolean(R.styleable.ViaNavigationBar_show_share, false)
            // 0 marks the colour as unset, so applyTheme keeps the theme's background; a fully
            // transparent value here has the same effect as leaving the attribute out.
            bgColor = array.getColor(R.styleable.ViaNavigationBar_bg_color, 0)
        } finally {
            array.recycle()
        }
        applyTheme()
    }

    /**
     * The local bgColor holds a colour resource id and shadows the field, which holds a resolved
     * colour; that is why the override reads this.bgColor. Example: DARK with bg_color unset
     * paints appPrimaryColor behind white icons and a white title.
     */
    private fun applyTheme() {
        var backRes = R.drawable.via_ui_black_arrow
        var closeRes = R.drawable.via_ui_black_close
        var shareRes = R.drawable.via_ui_black_share
        var titleTextColor = R.color.primaryTextColor
        var bgColor = R.color.color_white

        if (theme == Theme.DARK.value) {
            backRes = R.drawable.via_ui_white_arrow
            shareRes = R.drawable.via_ui_white_share
            closeRes = R.drawable.via_ui_white_close
            titleTextColor = R.color.color_white
            bgColor = R.color.appPrimaryColor
        }

        binding.root.setBackgroundColor(resources.getColor(bgColor, null))
        if (this.bgColor != 0) {
            binding.root.setBackgroundColor((this.bgColor))
        }
        binding.leftBack.setImageResource(backRes)
        binding.leftClose.setImageResource(closeRes)
        binding.rightShare.setImageResource(shareRes)
        binding.titleText.setTextColor(resources.getColor(titleTextColor, null))
        // Close and share are only ever shown here; when their flags are false, their visibility
        // stays as the layout inflated it.
        setTitle(title)
        if (isShowCloseButton) showCloseButton()
        if (isShowShareButton) showShareButton()
    }

    fun hideCloseButton() {
        binding.leftClose.visibility = View.GONE
    }

    fun hideShareButton() {
        binding.rightShare.visibility = View.GONE
    }

    fun clearBackground() {
        binding.root.setBackgroundColor(0)
    }

    fun showCloseButton() {
        binding.leftClose.visibility = View.VISIBLE
    }

    fun showShareButton() {
        binding.rightShare.visibility = View.VISIBLE
    }

    fun setBackClickListener(clickListener: OnClickListener) {
        binding.leftBack.setOnClickListener(clickListener)
    }

    fun setCloseClickListener(clickListener: OnClickListener) {
        binding.leftClose.setOnClickListener(clickListener)
    }

    fun setShareClickListener(clickListener: OnClickListener) {
        binding.rightShare.setOnClickListener(clickListener)
    }

    fun setTitle(text: String) {
        binding.titleText.text = text
    }
}
