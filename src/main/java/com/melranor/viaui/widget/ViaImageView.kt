/*
 * Extends the image view with three render modes chosen by shapeType. RECT draws through the
 * standard image view path. ROUND replaces each valid incoming drawable with a
 * CircleBitmapDrawable that carries the border settings, and forces centre-crop scaling.
 * ROUND_CORNER skips the standard draw and paints the drawable through a BitmapShader into rounded
 * shapes, sized by cornerRadius or by the four per-side radii. URL loads go through Glide into
 * this view.
 */
package com.melranor.viaui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.melranor.viaui.R
import com.melranor.viaui.utils.drawBottomRoundedBar
import com.melranor.viaui.utils.drawLeftRoundedBar
import com.melranor.viaui.utils.drawRightRoundedBar
import com.melranor.viaui.utils.drawRoundedFill
import com.melranor.viaui.utils.drawTopRoundedBar
import drawable.CircleBitmapDrawable

class ViaImageView : AppCompatImageView {

    private val shaderMatrix: Matrix = Matrix()
    private val paint: Paint = Paint()

    /**
     * Border colour and width are read only when setImageDrawable wraps a drawable for ROUND. The
     * width is truncated to whole pixels at that point.
     */
    @ColorInt
    private var borderColor = -1

    private var shapeType: Int = Shape.RECT.value

    @DrawableRes
    private var placeholderRes = 0
    private var borderWidth = 0f
    /**
     * A value above zero takes precedence over all four per-side radii in drawClipped. Each side
     * setter resets this to zero so that the sides apply.
     */
    private var cornerRadius = 0
    private var topRadius = 0
    private var bottomRadius = 0
    private var leftRadius = 0
    private var rightRadius = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        // The placeholder defaults to a built-in drawable, the shape to RECT and the border colour
        // to white. Radii are read as pixel dimensions and truncated to Int.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ViaImageView, 0, 0)
        try {
            placeholderRes = typedArray.getResourceId(
                R.styleable.ViaImageView_placeholder,
                R.drawable.via_image_placeholder
            )
            shapeType = typedArray.getInt(R.styleable.ViaImageView_shape, Shape.RECT.value)
            borderWidth = typedArray.getDimension(R.styleable.ViaImageView_border_width, 0f)
            borderColor = typedArray.getColor(R.styleable.ViaImageView_border_color, Color.WHITE)
            cornerRadius = typedArray.getDimension(R.styleable.ViaImageView_corner_radius, 0f).toInt()
            topRadius = typedArray.getDimension(R.styleable.ViaImageView_top_radius, 0f).toInt()
            bottomRadius = typedArray.getDimension(R.styleable.ViaImageView_bottom_radius, 0f).toInt()
            leftRadius = typedArray.getDimension(R.styleable.ViaImageView_left_radius, 0f).toInt()
            rightRadius = typedArray.getDimension(R.styleable.ViaImageView_right_radius, 0f).toInt()
            // This must come after shapeType is read, because the scale type is chosen from it.
            initPaint()
            // Kotlin runs this body only after the superclass constructor. That constructor may
            // already have passed an XML src drawable through setImageDrawable while shapeType
            // still held its default of 0 (RECT). Setting the drawable again here lets it be
            // wrapped now that the shape is known.
            if (isRoundShape(shapeType)) setImageDrawable(drawable)
        } finally {
            typedArray.recycle()
        }
    }

    private fun isDrawableValid(drawable: Drawable?): Boolean {
        // A drawable that reports no intrinsic width counts as valid only once the view has a
        // width. In that case drawableToBitmap falls back to the view size.
        return drawable != null && (width > 0 || drawable.intrinsicWidth > 0)
    }

    private fun isRoundShape(shapeType: Int): Boolean {
        return shapeType == Shape.ROUND.value
    }

    private fun drawClipped(canvas: Canvas) {
        if (drawable == null) return
        // A new shader is built from the current drawable on every draw.
        updateShader()
        // If cornerRadius is positive, one fully rounded fill is painted. Otherwise each side with
        // a positive radius gets its own bar, and when all radii are zero no drawing call is made.
        if (cornerRadius > 0) {
            canvas.drawRoundedFill(paint, cornerRadius, canvas.width, canvas.height)
        } else {
            if (leftRadius > 0) {
                canvas.drawLeftRoundedBar(paint, leftRadius, canvas.width, canvas.height)
            }
            if (rightRadius > 0) {
                canvas.drawRightRoundedBar(paint, rightRadius, canvas.width, canvas.height)
            }
            if (topRadius > 0) {
                canvas.drawTopRoundedBar(paint, topRadius, canvas.width, canvas.height)
            }
            if (bottomRadius > 0) {
                canvas.drawBottomRoundedBar(paint, bottomRadius, canvas.width, canvas.height)
            }
        }
    }

    private fun isRoundCornerShape(shapeType: Int): Boolean {
        return shapeType == Shape.ROUND_CORNER.value
    }

    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        // A BitmapDrawable's bitmap is used as is. Any other drawable is rendered into a new
        // ARGB_8888 bitmap.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        try {
            // Intrinsic size is preferred. A drawable without one falls back to the view's current
            // width or height.
            val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else width
            val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else height
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            return bitmap
        } catch (e: OutOfMemoryError) {
            return null
        }
    }

    private fun initPaint() {
        paint.isAntiAlias = true
        if (isRoundShape(shapeType)) {
            scaleType = ScaleType.CENTER_CROP
        }
    }

    private fun updateShader() {
        val bitmap = drawableToBitmap(drawable)
            ?: return
        val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        var scale = 1.0f
        // The scale is the larger of the two axis ratios, so the bitmap covers the whole view. For
        // example, a 100x50 bitmap in a 200x200 view gives max(2, 4) = 4, making it 400x200. The
        // matrix only scales, so the part beyond the right edge is cut off.
        if (bitmap.width != width || bitmap.height != height) {
            // 缩放图片的目的是为了适应控件大小
            scale = (width * 1.0f / bitmap.width)
                .coerceAtLeast(height * 1.0f / bitmap.height)
        }
        // The matrix is reused, and setScale overwrites its previous contents.
        shaderMatrix.setScale(scale, scale)
        bitmapShader.setLocalMatrix(shaderMatrix)
        paint.shader = bitmapShader
    }

    override fun onDraw(canvas: Canvas) {
        // Only ROUND_CORNER skips the superclass draw. ROUND relies on the wrapped drawable being
        // drawn the normal way.
        if (isRoundCornerShape(shapeType)) {
            drawClipped(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    fun setBorderColor(@ColorInt color: Int) {
        // Like every setter here, this returns early on an unchanged value to skip a redraw.
        if (color == borderColor) return
        borderColor = color
        invalidate()
    }

    fun setBorderWidth(width: Float) {
        if (width == borderWidth) return
        borderWidth = width
        invalidate()
    }

    fun setBottomRadius(bottomRadius: Int) {
        if (bottomRadius == this.bottomRadius) return
        this.bottomRadius = bottomRadius
        cornerRadius = 0
        invalidate()
    }

    /**
     * This does not clear the side radii. Setting it back to 0 lets the stored side radii apply
     * again.
     */
    fun setCornerRadius(cornerRadius: Int) {
        if (cornerRadius == this.cornerRadius) return
        this.cornerRadius = cornerRadius
        invalidate()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        var finalDrawable: Drawable? = drawable
        // Only a valid drawable under ROUND is wrapped. Other shapes, and null or unsized
        // drawables, pass through unchanged.
        if (isRoundShape(shapeType) && isDrawableValid(drawable)) {
            val circleBitmapDrawable = CircleBitmapDrawable()
            circleBitmapDrawable.setBorder(borderWidth.toInt(), borderColor)
            circleBitmapDrawable.setBitmap(drawableToBitmap(drawable))
            finalDrawable = circleBitmapDrawable
        }
        super.setImageDrawable(finalDrawable)
    }

    fun setLeftRadius(leftRadius: Int) {
        if (leftRadius == this.leftRadius) return
        this.leftRadius = leftRadius
        cornerRadius = 0
        invalidate()
    }

    fun setRightRadius(rightRadius: Int) {
        if (rightRadius == this.rightRadius) return
        this.rightRadius = rightRadius
        cornerRadius = 0
        invalidate()
    }

    fun setShape(shape: Shape) {
        // initPaint sets CENTER_CROP only when the new shape is ROUND.
        if (shape.value == shapeType) return
        shapeType = shape.value
        initPaint()
        invalidate()
    }

    fun setTopRadius(topRadius: Int) {
        if (topRadius == this.topRadius) return
        this.topRadius = topRadius
        cornerRadius = 0
        invalidate()
    }

    fun setUrl(url: String) {
        // The placeholder is the one read from XML, or the built-in default.
        Glide.with(context)
            .load(url)
            .placeholder(placeholderRes)
            .into(this)
    }

    fun loadImage(url: String, @DrawableRes placeHolderRes: Int) {
        // A non-positive id selects the stored placeholder instead. The chosen id is resolved to a
        // Drawable here and handed to Glide as a Drawable.
        val finalPlaceHolderRes =
            if (placeHolderRes <= 0) placeholderRes else placeHolderRes
        Glide.with(context)
            .load(url)
            .placeholder(context.getDrawable(finalPlaceHolderRes))
            .into(this)
    }

    /**
     * These values match the integers the shape attribute is read as, so XML and setShape share
     * one encoding.
     */
    enum class Shape(val value: Int) {
        RECT(0), ROUND(1), ROUND_CORNER(2);
    }

}
