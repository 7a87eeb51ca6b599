/*
 * Shows a text label between optional left and right icons, drawn over a GradientDrawable with a
 * fill, a stroke and either one uniform radius or four corner radii. The children come from a
 * layout inflated straight into this view. The constructor reads every setting into fields, then
 * updateBackground pushes all of them into the background and the children at once. Background
 * setters store the new value and rerun updateBackground, which also rewrites text, colour and
 * icons from the fields. The text and icon setters therefore store their values as well as
 * updating the child.
 */
package com.melranor.viaui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.melranor.viaui.R
import com.melranor.viaui.databinding.ViaLayoutLabelBinding
import com.melranor.viaui.utils.dpIntToPx


// The layout's text view under the name the label reads it by.
private val ViaLayoutLabelBinding.text get() = tvText

class ViaLabel : ConstraintLayout {

    /**
     * This is initialised before the constructor body runs, so updateBackground can reach the
     * children.
     */
    private val binding =
        ViaLayoutLabelBinding.inflate(LayoutInflater.from(context), this/* 此处接收的是容器，不是子view */)

    @Dimension
    private var textSize: Int = 0

    @ColorInt
    private var textColor: Int = 0

    @ColorInt
    private var solidColor: Int = 0

    @ColorInt
    private var strokeColor: Int = 0

    @Dimension
    private var strokeWidth: Float = 0f
    /**
     * Pixels. Any value above zero overrides the four per-corner radii.
     */
    private var radius: Float = 0f
    private var labelText: String = ""

    @Dimension
    private var topLeftRadius: Float = 0f

    @Dimension
    private var topRightRadius: Float = 0f

    @Dimension
    private var bottomLeftRadius: Float = 0f

    @Dimension
    private var bottomRightRadius: Float = 0f

    @DrawableRes
    private var leftIconRes: Int = 0

    @DrawableRes
    private var rightIconRes: Int = 0


    /**
     * Pixels, or WRAP_CONTENT (-2) when the attribute is absent. It is used as both the width and
     * the height of each present icon.
     */
    private var iconSize: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.ViaLabel, 0, 0).apply {
            try {
                // Text size defaults to 14dp converted to pixels. The text, fill and stroke
                // colours default to 0, which is fully transparent.
                textSize = getDimensionPixelSize(R.styleable.ViaLabel_text_size, dpIntToPx(14))
                textColor = getColor(R.styleable.ViaLabel_text_color, 0)
                solidColor = getColor(R.styleable.ViaLabel_solid_color, 0)
                strokeColor = getColor(R.styleable.ViaLabel_stroke_color, 0)
                strokeWidth = getDimension(R.styleable.ViaLabel_stroke_width, 0.0f)
                radius = getDimension(R.styleable.ViaLabel_radius, 0.0f)

                labelText = getString(R.styleable.ViaLabel_label_text) ?: ""

                radius = getDimension(R.styleable.ViaLabel_radius, 0.0f)
                topLeftRadius = getDimension(R.styleable.ViaLabel_top_left_radius, 0.0f)
                topRightRadius = getDimension(R.styleable.ViaLabel_top_right_radius, 0.0f)
                bottomLeftRadius = getDimension(R.styleable.ViaLabel_bottom_left_radius, 0.0f)
                bottomRightRadius = getDimension(R.styleable.ViaLabel_bottom_right_radius, 0.0f)

                // An id of 0 means no icon. setIconSize treats only positive ids as present.
                leftIconRes = getResourceId(R.styleable.ViaLabel_label_left_icon, 0)
                rightIconRes = getResourceId(R.styleable.ViaLabel_label_right_icon, 0)
                iconSize = getDimensionPixelSize(
                    R.styleable.ViaLabel_label_icon_size,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } finally {
                recycle()
            }
        }
        // Runs once all attributes are read, applying both the background and the child content.
        updateBackground()
    }

    private fun updateBackground() {
        val shape: GradientDrawable = GradientDrawable()
        shape.setColor(solidColor)
        shape.setStroke(strokeWidth.toInt(), strokeColor)
        if (radius > 0) {
            shape.cornerRadius = radius
        } else {
            // GradientDrawable takes an x and a y radius per corner, starting top-left and going
            // clockwise: top-left, top-right, bottom-right, bottom-left. That is why each value
            // appears twice.
            val radii: FloatArray =
                floatArrayOf(
                    /** top */
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    /** bottom */
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius,
                )
            shape.cornerRadii = radii
        }
        // Unit 0 is COMPLEX_UNIT_PX, which matches textSize being stored in pixels.
        binding.text.setTextSize(0, textSize.toFloat())
        binding.text.setTextColor(textColor)
        binding.text.text = labelText
        binding.leftIcon.setImageResource(leftIconRes)
        binding.rightIcon.setImageResource(rightIconRes)
        background = shape
        // Icons are sized last, after their resources are set, so the positive-id checks see
        // current values.
        setIconSize(iconSize)
    }

    fun setIconSize(iconSize: Int) {
        this.iconSize = iconSize
        // An icon with id 0 keeps its layout params. With the default WRAP_CONTENT, width and
        // height both become -2, so the icon takes its drawable's size.
        if (leftIconRes > 0) {
            val params: LayoutParams = binding.leftIcon.layoutParams as LayoutParams
            params.width = this.iconSize
            params.height = this.iconSize
            binding.leftIcon.layoutParams = params
        }
        if (rightIconRes > 0) {
            val params = binding.rightIcon.layoutParams as LayoutParams
            params.width = this.iconSize
            params.height = this.iconSize
            binding.rightIcon.layoutParams = params
        }
    }

    /**
     * This does not resize the icon. An icon set this way gets iconSize only at the next
     * setIconSize or updateBackground call.
     */
    fun setLeftIcon(@DrawableRes leftIcon: Int) {
        this.leftIconRes = leftIcon
        binding.leftIcon.setImageResource(leftIcon)
    }

    /**
     * A positive value replaces the per-corner radii. A value of 0 brings the per-corner radii
     * back.
     */
    fun setRadius(@Dimension radius: Int) {
        this.radius = radius.toFloat()
        updateBackground()
    }

    fun setRightIcon(@DrawableRes rightIcon: Int) {
        this.rightIconRes = rightIcon
        binding.rightIcon.setImageResource(rightIcon)
    }

    fun setSolidColor(@ColorInt solidColor: Int) {
        this.solidColor = solidColor
        updateBackground()
    }

    fun setStrokeColor(@ColorInt strokeColor: Int) {
        this.strokeColor = strokeColor
        updateBackground()
    }

    fun setStrokeWidth(@Dimension strokeWidth: Int) {
        this.strokeWidth = strokeWidth.toFloat()
        updateBackground()
    }

    /**
     * The text is stored as well, because any later background change rewrites the text from
     * labelText.
     */
    fun setText(text: String) {
        this.labelText = text
        binding.text.text = text
    }

    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = textColor
        binding.text.setTextColor(textColor)
    }

    /**
     * The value is treated as pixels, the same as the attribute value.
     */
    fun setTextSize(@Dimension textSize: Int) {
        this.textSize = textSize
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }
}
