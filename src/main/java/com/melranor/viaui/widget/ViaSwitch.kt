/*
 * Styles a platform Switch entirely in code. init reads two colors, a width and a height from the
 * ViaSwitchStyle style, then builds state-list drawables for the thumb and the track from those
 * values. The style must be read first, because both drawable builders use the sizes and colors it
 * sets. Each drawable has a checked and an unchecked variant, and the on and off texts are cleared
 * so that only the drawables show.
 */
package com.melranor.viaui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.Switch
import com.melranor.viaui.R
import com.melranor.viaui.utils.dp
import com.melranor.viaui.utils.indexColorMap

class ViaSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = androidx.appcompat.R.attr.switchStyle
) :
    Switch(context, attrs, defStyle) {

    private val thumbDrawable: StateListDrawable = StateListDrawable()

    private val trackDrawable: StateListDrawable = StateListDrawable()

    private val attrIndexMap: Map<Int, Int>

    private var height = 27.dp

    private var width = 54.dp

    private var thumbSize = height

    /**
     * These initial values are always replaced in readStyleAttributes, with 0 where the style
     * lacks the attribute.
     */
    private var primaryColor = Color.parseColor("#8673E6")

    private var lightColor = Color.parseColor("#F0F1F2")

    companion object {
        // Sorted because obtainStyledAttributes expects the attribute array in ascending order.
        // The resulting indices need not follow this listing, which is why reads go through
        // attrIndexMap.
        private val styleIds = listOf(
            R.attr.switchPrimaryColor,
            R.attr.switchLightColor,
            R.attr.switchHeight,
            R.attr.switchWidth,
        ).sorted().toIntArray()
    }

    init {
        // Looked up by attribute id to get the index passed to each TypedArray read below.
        attrIndexMap = styleIds.indexColorMap()
        readStyleAttributes()
        setupThumbDrawable()
        setupTrackDrawable()
    }

    /**
     * 读取资源文件中的相关属性
     */
    private fun readStyleAttributes() {
        // Reads from the fixed ViaSwitchStyle style resource, not from the attrs passed to the
        // constructor.
        context.obtainStyledAttributes(R.style.ViaSwitchStyle, styleIds).apply {
            try {
                primaryColor = this.getColor(
                    attrIndexMap[R.attr.switchPrimaryColor] ?: 0, 0
                )
                lightColor = this.getColor(
                    attrIndexMap[R.attr.switchLightColor] ?: 0, 0
                )
                width = this.getDimension(
                    attrIndexMap[R.attr.switchWidth] ?: 0, 0f
                ).toInt()
                height = this.getDimension(
                    attrIndexMap[R.attr.switchHeight] ?: 0, 0f
                ).toInt()
            } finally {
                recycle()
            }
        }
        // The thumb is a circle with the same height as the track.
        thumbSize = height
        setWidth(width)
        setHeight(height)
        textOff = ""
        textOn = ""
    }

    /**
     * 设置开关滑块的状态选择器
     * 包括开启，关闭两个状态
     */
    private fun setupThumbDrawable() {
        val checkedDrawable = GradientDrawable()
        val normalDrawable = GradientDrawable()
        checkedDrawable.apply {
            shape = GradientDrawable.OVAL
            setSize(thumbSize, thumbSize)
            setColor(Color.WHITE)
            setStroke(2.dp, primaryColor)
        }
        normalDrawable.apply {
            shape = GradientDrawable.OVAL
            setSize(thumbSize, thumbSize)
            setColor(Color.WHITE)
            setStroke(1.dp, lightColor)
        }
        thumbDrawable.apply {
            // Each of the two state sets matches exactly one of checked or unchecked, so every
            // switch state resolves to a single drawable.
            addState(intArrayOf(-android.R.attr.state_checked), normalDrawable)
            addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        }
        setThumbDrawable(thumbDrawable)
    }

    /**
     * 设置开关轨道的状态选择器
     * 包括开启，关闭两个状态
     */
    private fun setupTrackDrawable() {
        val checkedDrawable = GradientDrawable()
        val normalDrawable = GradientDrawable()
        checkedDrawable.apply {
            shape = GradientDrawable.RECTANGLE
            setSize(width, height)
            setColor(primaryColor)
            // The corner radius is fixed at 20dp whatever height was read from the style.
            cornerRadius = 20.dp.toFloat()
        }
        normalDrawable.apply {
            shape = GradientDrawable.RECTANGLE
            setSize(width, height)
            cornerRadius = 20.dp.toFloat()
            setColor(Color.WHITE)
            setStroke(1.dp, lightColor)
        }
        trackDrawable.apply {
            addState(intArrayOf(-android.R.attr.state_checked), normalDrawable)
            addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        }
        setTrackDrawable(trackDrawable)
    }
}
