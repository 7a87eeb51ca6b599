/*
 * Plain holder of a shape view's drawing options: shadow, corners, stroke dash, size, solid and
 * stroke colors, gradient, selector colors and shape type. ShapeAttributesParser creates one and
 * overwrites every field from XML attributes. With no attributes, it returns these initial values
 * unchanged. The parser's own defaults can differ from them: sizeHeight becomes 48dp instead of
 * -1, and shapeType becomes 0 instead of -1.
 */
package shape

import android.graphics.Color

class ShapeAttributes {
    var showShadow: Boolean = false
    var shadowColor: Int = Color.GRAY
    var shadowColorAlpha: Float = 0.2f

    var shadowLeftWidth: Float = 0f
    var shadowTopWidth: Float = 0f
    var shadowRightWidth: Float = 0f
    var shadowBottomWidth: Float = 0f
    var shadowCornersRadius: Float = 0f
    var shadowCornersTopLeftRadius: Float = 0f
    var shadowCornersTopRightRadius: Float = 0f
    var shadowCornersBottomLeftRadius: Float = 0f
    var shadowCornersBottomRightRadius: Float = 0f

    var strokeDashWidth: Float = 0f
    var strokeDashGap: Float = 0f

    var cornersRadius: Float = 0f
    var cornersTopLeftRadius: Float = 0f
    var cornersTopRightRadius: Float = 0f
    var cornersBottomLeftRadius: Float = 0f
    var cornersBottomRightRadius: Float = 0f

    var sizeWidth: Int = -1
    var sizeHeight: Int = -1

    var solidColor: Int = -1

    var strokeWidth: Int = -1
    var strokeColor: Int = -1

    var gradientAngle: Int = -1
    var gradientCenterX: Float = 0f
    var gradientCenterY: Float = 0f
    var gradientRadius: Int = 0
    var gradientStartColor: Int = -1
    var gradientCenterColor: Int = -1
    var gradientEndColor: Int = -1
    var gradientType: Int = 0

    var gradientUseLevel: Boolean = false

    var selectorPressedColor: Int = 0
    var selectorDisableColor: Int = 0
    var selectorNormalColor: Int = 0

    var useSelector: Boolean = false

    var shapeType: Int = -1

}
