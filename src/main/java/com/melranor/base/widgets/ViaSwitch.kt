/*
 * Builds a switch whose thumb and track are shapes made in code rather than taken from the theme.
 * Each part is a StateListDrawable holding an unchecked and a checked GradientDrawable, so the
 * drawn shape follows the checked state as it changes. The init block installs the thumb and the
 * track first, then fixes the view's width and height and sets both labels to empty text.
 */
package com.melranor.base.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.Switch
import androidx.appcompat.R

class ViaSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.switchStyle
) : Switch(context, attrs, defStyleAttr) {

    private val thumbStates = StateListDrawable()
    private val trackStates = StateListDrawable()

    private val thumbSize = dpToPx(27)
    private val trackHeight = dpToPx(27)
    private val switchWidth = dpToPx(54)

    /**
     * The checked colour fills the checked track and outlines the checked thumb; the unchecked
     * colour outlines both the unchecked thumb and the unchecked track.
     */
    private val checkedColor = Color.parseColor("#316CF5")
    private val uncheckedColor = Color.parseColor("#CCCECC")

    init {
        setupThumb()
        setupTrack()
        setWidth(switchWidth)
        setHeight(trackHeight)
        this.textOff = ""
        this.textOn = ""
    }

    private fun setupThumb() {
        val checkedThumb = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(thumbSize, thumbSize)
            setColor(Color.WHITE)
            setStroke(dpToPx(2), checkedColor)
        }

        val uncheckedThumb = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(thumbSize, thumbSize)
            setColor(android.graphics.Color.WHITE)
            setStroke(dpToPx(1), uncheckedColor)
        }

        // A state list uses the first entry whose spec matches, so the unchecked entry applies
        // only while not checked and the checked entry covers the checked state.
        thumbStates.addState(intArrayOf(-android.R.attr.state_checked), uncheckedThumb)
        thumbStates.addState(intArrayOf(android.R.attr.state_checked), checkedThumb)
        setThumbDrawable(thumbStates)
    }

    private fun setupTrack() {
        val checkedTrack = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setSize(switchWidth, trackHeight)
            setColor(checkedColor)
            // A 20dp radius is more than half the 27dp height, so both ends of the track are drawn
            // fully rounded.
            cornerRadius = dpToPx(20).toFloat()
        }

        val uncheckedTrack = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setSize(switchWidth, trackHeight)
            cornerRadius = dpToPx(20).toFloat()
            setColor(android.graphics.Color.WHITE)
            setStroke(dpToPx(1), uncheckedColor)
        }

        trackStates.addState(intArrayOf(-android.R.attr.state_checked), uncheckedTrack)
        trackStates.addState(intArrayOf(android.R.attr.state_checked), checkedTrack)
        setTrackDrawable(trackStates)
    }
}
