/*
 * Shows a seek bar whose track, secondary fill and progress fill are three segment drawables
 * stacked in one layer drawable, with a round thumb. The constructor reads colours and sizes from
 * XML, then builds the thumb and segments. onMeasure passes the width to every layer and attaches
 * the layer drawable. Progress changes go from the base SeekBar through an internal listener,
 * which scales the progress layer and then calls the caller's ProgressChangeListener. The
 * secondary fill and segment values are set through their own public methods.
 */
package com.melranor.viaui.player

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.melranor.viaui.R
import com.melranor.viaui.utils.dpIntToPx
import segment.RoundedSegmentDrawable
import segment.SegmentDrawable

class ViaSegmentSeekBar : AppCompatSeekBar {

    private var progressListener: ProgressChangeListener? = null

    /**
     * The three layers always get the same height, width and segment values, so their edges line
     * up.
     */
    private val backgroundSegment = SegmentDrawable()
    private val secondarySegment = RoundedSegmentDrawable()
    private val progressSegment = RoundedSegmentDrawable()
    private val layerDrawable =
        LayerDrawable(arrayOf(backgroundSegment, secondarySegment, progressSegment))
    private var progressHeight = dpIntToPx(3)
    private var thumbSize = dpIntToPx(15)
    private val thumbDrawable = GradientDrawable()
    /**
     * Installed on the base SeekBar in initSegments, so every progress change, from touch or code,
     * rescales the progress layer before the outside listener sees it. Progress is divided by 100:
     * with the SeekBar's default max of 100, a progress of 40 gives a scale of 0.4.
     */
    private val seekBarListener = object : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            progressSegment.setScale((progress / 100f))
            progressSegment.invalidateSelf()

            progressListener?.onProgressChanged(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }

    private var backgroundColor = Color.parseColor("#4DFFFFFF")
    private var progressColor = Color.WHITE
    private var secondaryProgressColor = Color.parseColor("#52FFFFFF")
    private var thumbColor = Color.WHITE

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.seekBarStyle)

    /**
     * Attributes are read before setupThumb and initSegments run, so XML values replace the field
     * defaults; the fallbacks passed to getColor and getDimension repeat those defaults.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ViaSegmentSeekBar, defStyleAttr, 0)

        try {
            backgroundColor = attributes.getColor(
                R.styleable.ViaSegmentSeekBar_background_color,
                Color.parseColor("#4DFFFFFF")
            )

            progressColor =
                attributes.getColor(R.styleable.ViaSegmentSeekBar_progress_color, Color.WHITE)

            secondaryProgressColor = attributes.getColor(
                R.styleable.ViaSegmentSeekBar_secondary_progress_color,
                Color.parseColor("#52FFFFFF")
            )

            thumbColor = attributes.getColor(R.styleable.ViaSegmentSeekBar_thumb_color, Color.WHITE)

            progressHeight = attributes.getDimension(
                R.styleable.ViaSegmentSeekBar_progress_height, dpIntToPx(3).toFloat()
            ).toInt()

            thumbSize = attributes.getDimension(
                R.styleable.ViaSegmentSeekBar_thumb_size, dpIntToPx(15).toFloat()
            ).toInt()
        } finally {
            // Returns the TypedArray in finally, so it is released even if a lookup throws.
            attributes.recycle()
        }

        setupThumb()
        initSegments()
    }

    // The bar manages its own listener, progress drawable and thumb; outside changes are ignored.
    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {

    }

    override fun setProgressDrawable(drawable: Drawable?) {

    }

    override fun setThumb(thumb: Drawable?) {

    }

    private fun initSegments() {

        backgroundSegment.setColor3(backgroundColor)
        secondarySegment.setColor3(secondaryProgressColor)
        progressSegment.setColor3(progressColor)

        backgroundSegment.setHeight(progressHeight)
        progressSegment.setHeight(progressHeight)
        secondarySegment.setHeight(progressHeight)

        // The standard ids let ProgressBar find the background, secondary progress and progress
        // layers inside the layer drawable.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.secondaryProgress)
        layerDrawable.setId(2, android.R.id.progress)

        // Calls super because this class's own setter discards every listener.
        super.setOnSeekBarChangeListener(seekBarListener)
    }

    private fun setupThumb() {

        thumbDrawable.setColor(thumbColor)
        thumbDrawable.shape = GradientDrawable.OVAL
        thumbDrawable.setSize(thumbSize, thumbSize)

        // Calls super because the public setThumb override does nothing.
        super.setThumb(thumbDrawable)
    }

    /**
     * backgroundSegment.spare holds the last width handled, so the layers are resized and
     * reattached only when the measured width changes. For a width of 400 with 16 of padding on
     * each side, each layer gets a width of 368, a view width equal to the height, and spare 400.
     */
    private fun updateSegmentWidths(width: Int, height: Int) {
        if (width != backgroundSegment.spare) {
            backgroundSegment.setWidth(width - paddingRight - paddingLeft)
            backgroundSegment.setViewWidth(height)
            backgroundSegment.setSpare(width)

            progressSegment.setWidth(width - paddingRight - paddingLeft)
            progressSegment.setViewWidth(height)
            progressSegment.setSpare(width)

            secondarySegment.setWidth(width - paddingRight - paddingLeft)
            secondarySegment.setViewWidth(height)
            secondarySegment.setSpare(width)
            // The layer drawable is attached only here, so the segments appear after the first
            // measure pass.
            super.setProgressDrawable(layerDrawable)
        }
    }

    private fun setDrawableSegmentArray(segmentArray: FloatArray) {
        backgroundSegment.setValues(segmentArray)
        progressSegment.setValues(segmentArray)
        secondarySegment.setValues(segmentArray)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Sizes come from the parent's measure specs, not from measuredWidth or measuredHeight.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        updateSegmentWidths(width, height)
    }

    fun setOnProgressChangeListener(listener: ProgressChangeListener) {
        progressListener = listener
    }

    /**
     * Takes a percentage; values outside 0 to 100 leave the secondary layer as it was. 25f scales
     * it to 0.25. The base SeekBar's own secondaryProgress is not changed.
     */
    fun setSecondaryProgress(progress: Float) {
        if (progress in (0f..100f)) {
            secondarySegment.setScale(progress / 100f)
            secondarySegment.invalidateSelf()
        }
    }

    /**
     * The same array goes to all three layers, so their segment breaks line up.
     */
    fun setSegmentArray(segmentArray: FloatArray) {
        setDrawableSegmentArray(segmentArray)
    }

    interface ProgressChangeListener {
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)
    }
}
