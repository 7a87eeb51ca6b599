/*
 * Styles a button from two attribute sources: btn_theme and btn_mode set on the view, and colors,
 * heights and text sizes from the ViaButtonStyle style. The constructor reads both into fields and
 * fills three GradientDrawables. applyStyle then picks a drawable and text color by the current
 * theme, and a height, width and text size by the current mode. setEnabled and setType change the
 * theme or mode and call applyStyle again, and a disabled button is switched to the LIGHT look.
 */
package com.melranor.viaui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.melranor.viaui.R
import com.melranor.viaui.utils.dpIntToPx
import com.melranor.viaui.utils.indexColorMap

class ViaButton : AppCompatButton {
    private var currentTheme = Theme.DARK.value
    /**
     * Holds the theme read from btn_theme, kept apart from currentTheme so that setEnabled(true)
     * can return to it after the disabled LIGHT look.
     */
    private var defaultTheme = Theme.DARK.value
    private var currentMode = Mode.PRIMARY.value
    /**
     * readAttributes overwrites this with a pixel size from the style, or 0 if the style lacks it.
     * applyStyle passes it as COMPLEX_UNIT_PX, so it is not scaled a second time.
     */
    private var primaryTextSize = 18f
    private var secondaryTextSize = 14f

    private var primaryHeight = dpIntToPx(55)

    private var secondaryHeight = dpIntToPx(44)

    /**
     * Width used by PRIMARY mode, computed once when the view is created.
     */
    private var fullWidth = resources.displayMetrics.widthPixels - dpIntToPx(48)

    private var solidBackground = GradientDrawable()
    private var strokeBackground = GradientDrawable()
    private var disableBackground = GradientDrawable()

    private var solidTextColor = 0xffffffff.toInt()
    private var strokeTextColor = 0xffffffff.toInt()
    private var disableTextColor = 0xffffffff.toInt()

    /**
     * Looked up by attribute id to get the index passed to multipleTa; an absent id falls back to
     * index 0.
     */
    private var attrIndexMap = mapOf<Int, Int>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ViaButton)
        // The same sorted array feeds both obtainStyledAttributes and attrIndexMap, so each index
        // found in the map points at the matching entry of multipleTa, whatever order the ids are
        // listed in.
        val takeListId = intArrayOf(
            R.attr.disableButtonColor,
            R.attr.disableButtonTextColor,
            R.attr.solidButtonEndColor,
            R.attr.solidButtonStartColor,
            R.attr.solidButtonTextColor,
            R.attr.strokeButtonColor,
            R.attr.strokeButtonTextColor,
            R.attr.buttonPrimaryTextSize,
            R.attr.buttonSecondaryTextSize,
            R.attr.primaryButtonHeight,
            R.attr.secondaryButtonHeight
        ).sorted().toIntArray()
        val multipleTa =
            context.obtainStyledAttributes(R.style.ViaButtonStyle, takeListId)
        attrIndexMap = takeListId.indexColorMap
        try {
            readAttributes(ta, multipleTa)
        } finally {
            ta.recycle()
            multipleTa.recycle()
        }
    }

    private fun applyStyle() {
        // DARK uses the gradient, STROKE the outline and LIGHT the flat disabled fill. Any other
        // value leaves the background and text color unchanged.
        if (currentTheme == Theme.DARK.value) {
            background = solidBackground
            setTextColor(solidTextColor)
        } else if (currentTheme == Theme.STROKE.value) {
            background = strokeBackground
            setTextColor(strokeTextColor)
        } else if (currentTheme == Theme.LIGHT.value) {
            background = disableBackground
            setTextColor(disableTextColor)
        }
        // PRIMARY uses the full width. SECONDARY uses half the screen less 42dp: with a 1080px
        // screen and 42dp as 126px, that gives (1080 - 126) / 2 = 477px. CUSTOM matches neither
        // branch and keeps the size and text size the view already has.
        if (currentMode == Mode.PRIMARY.value) {
            height = primaryHeight
            width = fullWidth
            setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize)
        } else if (currentMode == Mode.SECONDARY.value) {
            height = secondaryHeight
            width = (resources.displayMetrics.widthPixels - dpIntToPx(42)) / 2
            setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize)
        }
        gravity = Gravity.CENTER
    }

    private fun readAttributes(
        ta: TypedArray,
        multipleta: TypedArray
    ) {
        // Both XML ints default to 0, which is DARK and PRIMARY.
        defaultTheme = ta.getInt(R.styleable.ViaButton_btn_theme, 0)
        currentMode = ta.getInt(R.styleable.ViaButton_btn_mode, 0)

        // A button declared disabled starts in LIGHT, while defaultTheme still holds btn_theme.
        if (!isEnabled) {
            currentTheme = Theme.LIGHT.value
        } else {
            currentTheme = defaultTheme
        }

        // Every style lookup defaults to 0, so a missing color becomes transparent and a missing
        // height or text size becomes 0.
        solidBackground.colors = intArrayOf(
            multipleta.getColor(attrIndexMap[R.attr.solidButtonStartColor] ?: 0, 0),
            multipleta.getColor(attrIndexMap[R.attr.solidButtonEndColor] ?: 0, 0)
        )
        solidBackground.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        solidTextColor = multipleta.getColor(attrIndexMap[R.attr.solidButtonTextColor] ?: 0, 0)

        // The outline drawable gets only a 1dp stroke and no fill color.
        strokeBackground.setStroke(
            dpIntToPx(1),
            multipleta.getColor(attrIndexMap[R.attr.strokeButtonColor] ?: 0, 0)
        )
        strokeTextColor = multipleta.getColor(attrIndexMap[R.attr.strokeButtonTextColor] ?: 0, 0)

        disableBackground.setColor(
            multipleta.getColor(
                attrIndexMap[R.attr.disableButtonColor] ?: 0,
                0
            )
        )
        disableTextColor = multipleta.getColor(
            attrIndexMap[R.attr.disableButtonTextColor] ?: 0,
            0
        )

        primaryHeight =
            multipleta.getDimension(attrIndexMap[R.attr.primaryButtonHeight] ?: 0, 0f)
                .toInt()
        secondaryHeight =
            multipleta.getDimension(attrIndexMap[R.attr.secondaryButtonHeight] ?: 0, 0f)
                .toInt()
        primaryTextSize =
            multipleta.getDimensionPixelSize(attrIndexMap[R.attr.buttonPrimaryTextSize] ?: 0, 0)
                .toFloat()
        secondaryTextSize =
            multipleta.getDimensionPixelSize(attrIndexMap[R.attr.buttonSecondaryTextSize] ?: 0, 0)
                .toFloat()

        // This runs after all three drawables are filled in, so that applyStyle installs finished
        // drawables.
        setRadius(solidBackground, strokeBackground, disableBackground)
        applyStyle()
    }

    private fun setRadius(vararg backgrounds: GradientDrawable) {
        backgrounds.forEach {
            it.cornerRadius = dpIntToPx(32).toFloat()
        }
    }

    /**
     * super runs first so that isEnabled already reports the new value when the theme is chosen.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!isEnabled) {
            currentTheme = Theme.LIGHT.value
        } else {
            currentTheme = defaultTheme
        }
        applyStyle()
    }

    /**
     * While the button is disabled, the requested theme is ignored and LIGHT stays.
     */
    fun setType(type: Theme) {
        if (!isEnabled) {
            currentTheme = Theme.LIGHT.value
        } else {
            currentTheme = type.value
        }
        applyStyle()
    }

    fun setType(mode: Mode) {
        currentMode = mode.value
        applyStyle()
    }


    enum class Mode(val value: Int) {
        /**
         * 一级按钮
         */
        PRIMARY(0),

        /**
         * 二级按钮
         */
        SECONDARY(1),

        /**
         * 自定义按钮
         */
        CUSTOM(2)
    }

    enum class Theme(val value: Int) {
        /**
         * 深色 渐变色主题
         */
        DARK(0),

        /**
         * 描边主题
         */
        STROKE(1),

        /**
         * 禁用主题
         */
        LIGHT(2)
    }
}
