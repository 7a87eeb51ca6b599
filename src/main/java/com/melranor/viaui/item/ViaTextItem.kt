/*
 * Row widget with an optional left icon, left, middle and right texts, and a right slot that shows
 * either a fixed arrow or a custom icon. The constructor reads every value from XML attributes and
 * pushes them through the same public setters that callers use later, so XML and code take one
 * path. Null or empty text hides its view, and a bold_text bit mask makes the chosen texts bold.
 */
package com.melranor.viaui.item

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.melranor.viaui.R
import com.melranor.viaui.databinding.ViaLayoutItemTextBinding
import com.melranor.viaui.widget.ViaImageView
import com.melranor.viaui.widget.ViaTextView

class ViaTextItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {
    private val binding: ViaLayoutItemTextBinding = ViaLayoutItemTextBinding.inflate(
        LayoutInflater.from(getContext()), this
    )

    private var leftIconRes = -1
    private var rightIconRes = -1
    private var leftText: String? = ""
    private var middleText: String? = ""
    private var rightText: String? = ""
    /**
     * The show_arrow attribute overwrites this during construction, and that attribute defaults to
     * false, so without it the arrow is off.
     */
    private var isShowRightArrow = true

    /**
     * Bit 1 bolds the left text, bit 2 the middle and bit 4 the right; for example 5 bolds left
     * and right but not middle. It is read only from XML, so which texts are bold is fixed at
     * construction.
     */
    private var boldFlags = 0

    init {
        val array = context.theme
            .obtainStyledAttributes(attrs, R.styleable.ViaTextItem, 0, 0)
        try {
            leftIconRes = array.getResourceId(R.styleable.ViaTextItem_left_icon, -1)
            rightIconRes = array.getResourceId(R.styleable.ViaTextItem_right_icon, -1)
            leftText = array.getString(R.styleable.ViaTextItem_left_text)
            middleText = array.getString(R.styleable.ViaTextItem_middle_text)
            rightText = array.getString(R.styleable.ViaTextItem_right_text)
            isShowRightArrow = array.getBoolean(R.styleable.ViaTextItem_show_arrow, false)
            boldFlags = array.getInt(R.styleable.ViaTextItem_bold_text, 0)
        } finally {
            array.recycle()
        }
        gravity = Gravity.CENTER_VERTICAL
        setLeftText(leftText)
        setMiddleText(middleText)
        setRightText(rightText)
        setLeftIcon(leftIconRes)
        // 右箭头状态需在设置右图标前确定
        setIsShowRightArrow(isShowRightArrow)
        setRightIcon(rightIconRes)
    }

    val leftImageView: ViaImageView
        // 返回左边的View
        get() = binding.tvItemLeftIcon
    val leftTextView: ViaTextView
        // 返回左边的View
        get() = binding.tvItemLeftText
    val middleTextview: ViaTextView
        // 返回中间文字View
        get() = binding.tvItemMiddleText
    val rightImageView: ViaImageView
        // 返回右边图标View
        get() = binding.tvItemRightIcon
    val rightTextview: ViaTextView
        // 返回右边文字View
        get() = binding.tvItemRightText

    // 显示/隐藏右箭头， 和显示右图标时 互斥，只会选一种展示
    fun setIsShowRightArrow(isShow: Boolean) {
        isShowRightArrow = isShow
        // The arrow and a custom icon share one view, so hiding the arrow also hides any custom
        // icon, which comes back only through a later setRightIcon call with a positive resource
        // id.
        if (isShow) {
            binding.tvItemRightIcon.setImageResource(R.drawable.via_ui_item_right_arrow)
            binding.tvItemRightIcon.visibility = VISIBLE
        } else {
            binding.tvItemRightIcon.visibility = GONE
        }
    }

    // 设置左侧图标
    fun setLeftIcon(iconRes: Int) {
        // Ids of 0 or below, such as the -1 default for an absent attribute, are ignored and leave
        // the icon view as it was. A positive id gives the icon this item's own current
        // visibility.
        if (iconRes > 0) {
            leftIconRes = iconRes
            binding.tvItemLeftIcon.setImageResource(iconRes)
            binding.tvItemLeftIcon.visibility = visibility
        }
    }

    // 设置左侧文字
    fun setLeftText(text: String?) {
        leftText = text
        // Null and empty text both use GONE, which removes the view from the row's layout.
        if (text == null || text.isEmpty()) {
            binding.tvItemLeftText.visibility = GONE
        } else {
            binding.tvItemLeftText.text = leftText
            binding.tvItemLeftText.visibility = VISIBLE
            if ((boldFlags and 1) > 0) binding.tvItemLeftText.typeface =
                Typeface.DEFAULT_BOLD
        }
    }

    // 设置中间文字
    fun setMiddleText(text: String?) {
        middleText = text
        if (text == null || text.isEmpty()) {
            // Unlike the left and right texts, an empty middle text uses INVISIBLE, so it keeps
            // its space in the row and the other views do not shift.
            binding.tvItemMiddleText.visibility = INVISIBLE
        } else {
            binding.tvItemMiddleText.text = middleText
            binding.tvItemMiddleText.visibility = VISIBLE
            if ((boldFlags and 2) > 0) binding.tvItemMiddleText.typeface =
                Typeface.DEFAULT_BOLD
        }
    }

    // 设置右侧图标
    fun setRightIcon(iconRes: Int) {
        // While the arrow is shown, any icon is rejected and its id is not even stored, so the
        // arrow has to be turned off first.
        if (isShowRightArrow) return
        if (iconRes > 0) {
            rightIconRes = iconRes
            binding.tvItemRightIcon.setImageResource(iconRes)
            binding.tvItemRightIcon.visibility = visibility
        }
    }

    // 设置右侧文字
    fun setRightText(text: String?) {
        rightText = text
        if (text == null || text.isEmpty()) {
            binding.tvItemRightText.visibility = GONE
        } else {
            binding.tvItemRightText.text = rightText
            binding.tvItemRightText.visibility = VISIBLE
            if ((boldFlags and 4) > 0) binding.tvItemRightText.typeface =
                Typeface.DEFAULT_BOLD
        }
    }

    companion object {
    }
}
