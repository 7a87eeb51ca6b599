/*
 * Reads the ShapeView styleable attributes from an AttributeSet into a fresh ShapeAttributes, one
 * typed read per field, then recycles the TypedArray before returning it. Dimensions arrive as
 * whole pixels and are converted to Float where the field is Float. Colors, floats, ints and
 * booleans fall back to per-attribute defaults. The only computed default is the 48dp height from
 * dpToPx.
 */
package torvatix

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.allen.library.R
import shape.ShapeAttributes

class ShapeAttributesParser {

    private val DEFAULT_COLOR = 0xFFFFFF
    private val DEFAULT_SELECTOR_COLOR = 0x20000000

    /**
     * Multiplies the value by the screen density and adds 0.5 before truncating, which rounds to
     * the nearest pixel: 10 at density 1.75 gives 17.5 + 0.5 = 18.
     */
    private fun dpToPx(context: Context, density: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (density * scale + 0.5f).toInt()
    }

    fun parseAttributes(context: Context, attrs: AttributeSet?): ShapeAttributes {
        val resultAttr = ShapeAttributes()
        // With no XML attributes nothing is read, so the holder's initial values come back, e.g.
        // sizeHeight -1 rather than the 48dp used below.
        if (attrs == null) {
            return resultAttr
        }
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)

        resultAttr.shapeType = a.getInt(R.styleable.ShapeView_shapeType, 0)

        resultAttr.solidColor = a.getColor(R.styleable.ShapeView_shapeSolidColor, DEFAULT_COLOR)

        resultAttr.selectorPressedColor = a.getColor(R.styleable.ShapeView_shapeSelectorPressedColor, DEFAULT_SELECTOR_COLOR)

        resultAttr.selectorDisableColor = a.getColor(R.styleable.ShapeView_shapeSelectorDisableColor, DEFAULT_SELECTOR_COLOR)

        resultAttr.selectorNormalColor = a.getColor(R.styleable.ShapeView_shapeSelectorNormalColor, DEFAULT_SELECTOR_COLOR)

        // getDimensionPixelSize yields whole pixels, so these Float radii never carry a fractional
        // part.
        resultAttr.cornersRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersRadius, 0).toFloat()

        resultAttr.cornersTopLeftRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersTopLeftRadius, 0).toFloat()

        resultAttr.cornersTopRightRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersTopRightRadius, 0).toFloat()

        resultAttr.cornersBottomLeftRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersBottomLeftRadius, 0).toFloat()

        resultAttr.cornersBottomRightRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersBottomRightRadius, 0).toFloat()

        // An absent stroke width reads as 0 here, not the holder's initial -1.
        resultAttr.strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeWidth, 0)

        resultAttr.strokeDashWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeDashWidth, 0).toFloat()

        resultAttr.strokeDashGap = a.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeDashGap, 0).toFloat()

        resultAttr.strokeColor = a.getColor(R.styleable.ShapeView_shapeStrokeColor, DEFAULT_COLOR)

        resultAttr.sizeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shapeSizeWidth, 0)

        // When unset, the height is 48dp in pixels: at density 2.75, 48 * 2.75 = 132, plus 0.5
        // truncates to 132.
        resultAttr.sizeHeight =
            a.getDimensionPixelSize(R.styleable.ShapeView_shapeSizeHeight, dpToPx(context, 48f))

        // The angle is read as a float and truncated toward zero, so 45.9 becomes 45. An absent
        // angle stays -1, the same as the holder's initial value.
        resultAttr.gradientAngle = a.getFloat(R.styleable.ShapeView_shapeGradientAngle, -1.0f).toInt()

        resultAttr.gradientCenterX = a.getFloat(R.styleable.ShapeView_shapeGradientCenterX, 0f)

        resultAttr.gradientCenterY = a.getFloat(R.styleable.ShapeView_shapeGradientCenterY, 0f)

        resultAttr.gradientRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shapeGradientGradientRadius, 0)

        // All three gradient colors default to Color.WHITE when not given.
        resultAttr.gradientStartColor = a.getColor(R.styleable.ShapeView_shapeGradientStartColor, Color.WHITE)

        resultAttr.gradientCenterColor = a.getColor(R.styleable.ShapeView_shapeGradientCenterColor, Color.WHITE)

        resultAttr.gradientEndColor = a.getColor(R.styleable.ShapeView_shapeGradientEndColor, Color.WHITE)

        resultAttr.gradientType = a.getInt(R.styleable.ShapeView_shapeGradientType, 0)

        resultAttr.gradientUseLevel = a.getBoolean(R.styleable.ShapeView_shapeGradientUseLevel, false)

        resultAttr.useSelector = a.getBoolean(R.styleable.ShapeView_shapeUseSelector, false)


        // add shadow
        resultAttr.showShadow = a.getBoolean(R.styleable.ShapeView_showShadow, false)
        resultAttr.shadowColor = a.getColor(R.styleable.ShapeView_shadowColor, Color.GRAY)
        // The alpha is a plain float, not a color. Its 0.2 default, like the gray shadow color
        // default, matches the holder's initial value.
        resultAttr.shadowColorAlpha = a.getFloat(R.styleable.ShapeView_shadowColorAlpha, 0.2f)
        resultAttr.shadowLeftWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shadowLeftWidth, 0).toFloat()
        resultAttr.shadowTopWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shadowTopWidth, 0).toFloat()
        resultAttr.shadowRightWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shadowRightWidth, 0).toFloat()
        resultAttr.shadowBottomWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shadowBottomWidth, 0).toFloat()
        resultAttr.shadowCornersRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersRadius, 0).toFloat()
        resultAttr.shadowCornersTopLeftRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersTopLeftRadius, 0).toFloat()
        resultAttr.shadowCornersTopRightRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersTopRightRadius, 0).toFloat()
        resultAttr.shadowCornersBottomLeftRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersBottomLeftRadius, 0).toFloat()
        resultAttr.shadowCornersBottomRightRadius = a.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersBottomRightRadius, 0).toFloat()


        // Recycling must come after the last read, because the TypedArray can't be read once
        // recycled; any new attribute has to be read above this line.
        a.recycle()

        return resultAttr
    }

}
