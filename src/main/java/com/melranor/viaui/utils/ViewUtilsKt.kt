/*
 * Kotlin extension helpers for views, drawables, canvases and resources: setting a background by
 * API level, changing a layout width, tinting, mapping values to their index, capturing a view as
 * a bitmap, drawing bars rounded on one side, drawing edge lines, and converting dp to px.
 * applyViaBackground reads the ViaViewGroup attributes, builds a GradientDrawable background, and
 * returns a LineData holding an edge bitmask and an optional paint. The Via layouts call it once
 * when they are built, then pass that flag and paint to drawBorderLines each time they draw.
 */
package com.melranor.viaui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.melranor.viaui.R

/**
 * Uses the `background` property on API 16 and above, and falls back to setBackgroundDrawable on
 * older devices.
 */
fun View.setViewBackground(drawable: Drawable){
    if(isApi16OrAbove()){
        this.background = drawable
    }else{
        this.setBackgroundDrawable(drawable)
    }
}

private fun isApi16OrAbove() = Build.VERSION.SDK_INT >= 16

/**
 * The view must already have layout params. Reassigning them through the setter, rather than only
 * changing them in place, makes the view request a new layout.
 */
fun View.setLayoutWidth(width:Int){
    this.layoutParams= this.layoutParams.apply {
        this.width=width
    }

}

/**
 * SRC_IN keeps the drawable's alpha shape and fills it with the given color. The same instance is
 * changed and returned, so calls can be chained.
 */
fun Drawable.tintDrawable(@ColorInt color: Int): Drawable {
    colorFilter = PorterDuffColorFilter(color,PorterDuff.Mode.SRC_IN)
    return this
}

/**
 * Maps each value to its position. With duplicates the last index wins, so [7, 9, 7] gives {7=2,
 * 9=1}. An empty array gives an empty map.
 */
fun IntArray.indexColorMap():Map<Int,Int>{
    val map = mutableMapOf<Int,Int>()
    this.forEachIndexed { index, i ->
        map[i]=index
    }
    return map
}

/**
 * Builds a new map on every read.
 */
val IntArray.indexColorMap: Map<Int, Int>
    get() = indexColorMap()

/**
 * The JvmName keeps this function from clashing on the JVM with the extension of the same name,
 * since both compile to indexColorMap(int[]).
 */
@JvmName("indexMapOf")
fun indexColorMap(ids: IntArray) = ids.indexColorMap()

/**
 * Switches the view to a software layer and leaves it there. A view that has not been measured yet
 * is measured to exactly the given size, with non-positive sizes becoming 1 px. The bitmap uses
 * the given size when it is positive and the measured size otherwise, so width 0 and height 200 on
 * an unmeasured view gives a 1x200 bitmap.
 */
fun View.captureViewBitmap(width: Int, height: Int): Bitmap {
    //使用软件绘制图层
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)

    if (measuredWidth <= 0) {
        measure(
            View.MeasureSpec.makeMeasureSpec(if (width > 0) width else 1, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(if (height > 0) height else 1, View.MeasureSpec.EXACTLY)
        )
        // Laying the view out gives it bounds, so draw has an area to render into.
        layout(0, 0, measuredWidth, measuredHeight)
    }
    val bitmap = Bitmap.createBitmap(
        if (width > 0) width else measuredWidth,
        if (height > 0) height else measuredHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // A white fill first makes transparent parts of the view come out white.
    canvas.drawColor(Color.WHITE)
    draw(canvas)
    return bitmap
}

fun Canvas.drawRoundedFill(paint:Paint,radius:Int,width:Int,height:Int){
    drawRoundRect(
        RectF(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
        ), radius.toFloat(), radius.toFloat(), paint
    )
}

/**
 * The round rect is 2*radius tall and sits at the bottom, so its upper corners fall inside the
 * plain rect and only the bottom corners look round. For example, height 40 and radius 8 give a
 * plain rect over 0..32 and a round rect over 24..40.
 */
fun Canvas.drawBottomRoundedBar(paint: Paint,radius:Int,width:Int,height:Int){
    //先画剩余的上半部分矩形区域
    drawRect(Rect(0, 0, width, (height- radius)),paint)
    //再画剩余的底部圆角区域
    val rect = RectF(0f,(height- radius *2).toFloat(),width.toFloat(), height.toFloat())
    this.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
}

/**
 * flags: 1 上边, 2 下边, 4 左边, 8 右边
 */
fun Canvas.drawBorderLines(flags:Int,paint: Paint,width:Int,height:Int){
    // Each set bit draws one edge, so flags 5 draws the top and left edges. Each line is centred
    // on the edge, so about half of the stroke lies outside 0..width or 0..height.
    if(flags and 1 >0){
        drawLines(floatArrayOf(
            0f, 0f,
            width.toFloat(), 0f
        ), paint)
    }
    if(flags and 2 >0){
        drawLines(floatArrayOf(
            0f, height.toFloat(),
            width.toFloat(), height.toFloat()
        ), paint)
    }
    if(flags and 4 >0){
        drawLines(floatArrayOf(0f, 0f, 0f,height.toFloat()), paint)
    }
    if(flags and 8 >0){
        drawLines(floatArrayOf(width.toFloat(), 0f, width.toFloat(), height.toFloat()), paint)
    }
}

/**
 * The round rect is 2*radius wide on the left. Its right corners lie inside the plain rect, which
 * starts at radius, so only the left corners look round.
 */
fun Canvas.drawLeftRoundedBar(paint: Paint,radius:Int,width:Int,height:Int){
    //先画左边缺失的部分矩形
    drawRect(Rect(radius, 0, width, height), paint)
    //再画剩余的左边圆角区域
    val rect = RectF(0f, 0f,(2* radius).toFloat(),height.toFloat())
    this.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
}

/**
 * Mirrors the left bar: the plain rect ends at width-radius, and the round rect covers
 * width-2*radius..width.
 */
fun Canvas.drawRightRoundedBar(paint: Paint,radius:Int,width:Int,height:Int){
    //先画缺失的部分矩形（左部分的矩形）
    drawRect(Rect(0, 0, (width- radius), height), paint)
    //再画剩余的背景圆角区域（右部分的圆角）
    val rect = RectF((width- radius *2).toFloat(),0f,width.toFloat(), height.toFloat())
    this.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
}

/**
 * The plain rect starts at radius and hides the lower corners of the round rect, which is 2*radius
 * tall, so only the top corners look round.
 */
fun Canvas.drawTopRoundedBar(paint: Paint,radius:Int,width:Int,height:Int){
    //先画下半部分矩形区域
    drawRect(Rect(0, radius, width, height),paint)
    //再画顶部圆角区域
    val rect = RectF(0f,0f,width.toFloat(), (radius * 2).toFloat())
    this.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
}

/**
 * The result can be null, so callers must check it.
 */
fun Context.getDrawableCompat(@DrawableRes id: Int):Drawable?{
    return AppCompatResources.getDrawable(this, id)
}

/**
 * Returns the resolved ARGB value, not the resource id.
 */
fun Context.resolveColor(@ColorRes id: Int):Int{
    return ContextCompat.getColor(this,id)
}

/**
 * dp to px
 */
fun Float.dpFloatToPx() =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()
/**
 * Each dp conversion uses the system display metrics, not a context's. The applyDimension versions
 * cut off the fraction, so 3 dp at density 1.5 gives 4.5, which becomes 4.
 */
fun Int.dpIntToPx() =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
@JvmName("dpToPxOf")
fun dpIntToPx(dp: Int) = dp.dpIntToPx()
/**
 * Truncates the same way as dpIntToPx.
 */
val Int.dp get() = dpIntToPx()
/**
 * The ByDensity versions add 0.5 before cutting off the fraction, so 3 dp at density 1.5 gives 5
 * instead of 4.
 */
fun Float.dpFloatToPxByDensity() =(this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
fun Int.dpIntToPxByDensity() =(this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
@JvmName("dpToPxByDensityOf")
fun dpIntToPxByDensity(dp: Int) = dp.dpIntToPxByDensity()
fun Int.dpIntToPixels() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()


/**
 * The attributes are read with no default style. The paint in the returned LineData stays null
 * unless a positive line width is set, and the TypedArray is recycled in finally even if reading
 * fails.
 */
fun ViewGroup.applyViaBackground(attrs: AttributeSet?): LineData {
    val array=context.theme.obtainStyledAttributes(attrs,R.styleable.ViaViewGroup,0,0)
    return try {
        val radius=array.getDimension(R.styleable.ViaViewGroup_vg_corner_radius,0f)
        val radiusLeft=array.getDimension(R.styleable.ViaViewGroup_vg_corner_radius_left,0f)
        val radiusRight= array.getDimension(R.styleable.ViaViewGroup_vg_corner_radius_right,0f)
        val mStrokeWidth=array.getDimension(R.styleable.ViaViewGroup_vg_stroke_width,0f).toInt()
        val mStrokeColor=array.getColor(R.styleable.ViaViewGroup_vg_stroke_color,0)
        val bgColor=array.getColor(R.styleable.ViaViewGroup_vg_background_color,0)
        val bgColor2= array.getColor(R.styleable.ViaViewGroup_vg_background_color2,0)
        val bgColor3= array.getColor(R.styleable.ViaViewGroup_vg_background_color3,0)
        val bgOrientation= array.getInt(R.styleable.ViaViewGroup_vg_background_orientation,0)


        // This bitmask is later passed to drawBorderLines: 1 top, 2 bottom, 4 left, 8 right.
        val line=array.getInt(R.styleable.ViaViewGroup_vg_background_line,0)
        val lineColor=array.getColor(R.styleable.ViaViewGroup_vg_background_line_color,0)
        val lineWidth=array.getDimension(R.styleable.ViaViewGroup_vg_background_line_width,0f)
        var paint:Paint?=null
        if(lineWidth>0){
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.strokeWidth = lineWidth
            paint.color=lineColor
        }

        val bgDrawable=GradientDrawable()

        // Later cornerRadii assignments replace earlier corner settings, so the right radius beats
        // the left, and both beat the uniform radius. The array order is top-left, top-right,
        // bottom-right, bottom-left, with x and y for each corner.
        if(radius>0){
            bgDrawable.cornerRadius=radius
        }
        if(radiusLeft>0){
            bgDrawable.cornerRadii= floatArrayOf(radiusLeft,radiusLeft,0f,0f,0f,0f,radiusLeft,radiusLeft)
        }
        if(radiusRight>0){
            bgDrawable.cornerRadii= floatArrayOf(0f,0f,radiusRight,radiusRight,radiusRight,radiusRight,0f,0f)
        }


        // Any positive orientation value gives LEFT_RIGHT, and anything else gives TOP_BOTTOM.
        val orientation: GradientDrawable.Orientation = if(bgOrientation>0) GradientDrawable.Orientation.LEFT_RIGHT else GradientDrawable.Orientation.TOP_BOTTOM
        bgDrawable.orientation=orientation

        // The first color is always included. The second and third are added only when non-zero,
        // so red, 0, blue gives a two-stop red-to-blue gradient. A single color is set as a solid
        // fill.
        val cList = mutableListOf<Int>()
        cList.add(bgColor)
        if(bgColor2!=0){
            cList.add(bgColor2)
        }
        if(bgColor3!=0){
            cList.add(bgColor3)
        }

        if(cList.size>1){
            bgDrawable.colors = cList.toIntArray()
        }else{
            bgDrawable.setColor(bgColor)
        }

        bgDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        bgDrawable.setStroke(mStrokeWidth,mStrokeColor)
        this.background=bgDrawable

        LineData(line,paint)

    }finally {
        array.recycle()
    }
}
