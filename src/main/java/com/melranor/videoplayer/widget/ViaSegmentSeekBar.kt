/*
 * Replaces the seek bar's track with a three-layer LayerDrawable and its thumb with a colored
 * oval, all styled from ViaSegmentSeekBar attributes. The internal change listener turns progress
 * into the progress layer's clip factor, then forwards each event to an optional
 * SegmentProgressListener. Outside calls to setThumb, setProgressDrawable and
 * setOnSeekBarChangeListener are discarded. The layer stack is attached on measure, once the width
 * is known.
 */
package com.melranor.videoplayer.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatSeekBar
import app.bar.BarDrawable
import app.bar.ClippedBarDrawable
import com.melranor.videoplayer.R

/**
 * Seekbar that simulates segments with corresponding drawables.
 */
class ViaSegmentSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyle) {

    private val backgroundSegment = BarDrawable()
    private val secondarySegment = ClippedBarDrawable()
    private val progressSegment = ClippedBarDrawable()
    /**
     * Array order is draw order, so progress paints over secondary and secondary over background;
     * setupSegments gives ids to indices 0 to 2.
     */
    private val layers = LayerDrawable(
        arrayOf(
            backgroundSegment,
            secondarySegment,
            progressSegment
        )
    )
    private var progressHeight = 3.dpToPx
    private var thumbSize = 15.dpToPx
    private var thumbDrawable = GradientDrawable()

    @ColorInt
    private var backgroundColor: Int = 0

    @ColorInt
    private var progressColor: Int = 0

    @ColorInt
    private var secondaryProgressColor: Int = 0

    @ColorInt
    private var thumbColor: Int = 0


    interface SegmentProgressListener {
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)

        fun onStartTrackingTouch(seekBar: SeekBar?)

        fun onStopTrackingTouch(seekBar: SeekBar?)
    }
    private var progressListener: SegmentProgressListener? = null

    /**
     * It is declared above init, so it is already built when setupSegments registers it; declared
     * below, it would still be null there.
     */
    private val changeListener = object : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress is divided by 100, so 40 becomes a clip factor of 0.4.
            progressSegment.clipFactor = progress.toFloat() / 100
            progressSegment.invalidateSelf()
            progressListener?.onProgressChanged(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            progressListener?.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            progressListener?.onStopTrackingTouch(seekBar)
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ViaSegmentSeekBar, defStyle, 0)
        try {

            backgroundColor =
                a.getColor(R.styleable.ViaSegmentSeekBar_background_color, Color.parseColor("#4DFFFFFF")) // 默认半透明白色
            progressColor = a.getColor(R.styleable.ViaSegmentSeekBar_progress_color, Color.parseColor("#FFFFFF")) // 默认不透明白色
            secondaryProgressColor = a.getColor(R.styleable.ViaSegmentSeekBar_secondary_progress_color, Color.parseColor("#52FFFFFF")) // 默认高透明白色
            thumbColor = a.getColor(R.styleable.ViaSegmentSeekBar_thumb_color, Color.parseColor("#FFFFFF")) // 默认不透明白色
            progressHeight = a.getDimension(R.styleable.ViaSegmentSeekBar_progress_height, 3.dpToPx.toFloat()).toInt()
            thumbSize = a.getDimension(R.styleable.ViaSegmentSeekBar_thumb_size, 15.dpToPx.toFloat()).toInt()

        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle()
        }
        // Both setup calls read the fields just filled from attributes, so they must run after the
        // try block.
        setupThumb()
        setupSegments()
    }

    /**
     * Uses system display metrics and truncates: 3 dp at density 2.75 gives 8.25, stored as 8. It
     * has no backing field, so the initializers above can call it.
     */
    private val Int.dpToPx: Int
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

    private fun setupSegments() {
        backgroundSegment.color = backgroundColor
        secondarySegment.color = secondaryProgressColor
        progressSegment.color = progressColor
        backgroundSegment.height = progressHeight
        progressSegment.height = progressHeight
        secondarySegment.height = progressHeight
        layers.apply {
            // ProgressBar looks up these layer ids to find its background, secondary and progress
            // parts.
            setId(0, android.R.id.background)
            setId(1, android.R.id.secondaryProgress)
            setId(2, android.R.id.progress)
        }
        // The call goes through super because this class's own override discards listeners.
        super.setOnSeekBarChangeListener(changeListener)
    }

    private fun setupThumb() {
        thumbDrawable.setColor(thumbColor)
        thumbDrawable.shape = GradientDrawable.OVAL
        thumbDrawable.setSize(thumbSize, thumbSize)

        // The call goes through super because the overridden setThumb ignores every call.
        super.setThumb(thumbDrawable)
    }

    /**
     * The thumb the base constructor sets from the style also lands here and is dropped.
     */
    override fun setThumb(thumb: Drawable?) {
        // do not set thumb from outside, use internal one
    }

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        // ignored, the internal listener is used; use setOnProgressChangeListener instead
    }

    /**
     * This also drops the drawable the base constructor sets from the style; updateSizes installs
     * the layers through super.
     */
    override fun setProgressDrawable(d: Drawable?) {
        // do not set progress drawable from outside
    }

    private fun updateSizes(width: Int, height: Int) {
        // endInset holds the last full width, so the drawables are resized and the layers
        // reattached only on a width change. Example: a remeasure at 600 after 600 skips this
        // block, while 720 redoes it.
        if (width != backgroundSegment.endInset) {
            // segments without padding start from `0` coordinate
            backgroundSegment.width = width - paddingRight - paddingLeft
            backgroundSegment.viewHeight = height
            backgroundSegment.endInset = width

            progressSegment.width = width - paddingRight - paddingLeft
            progressSegment.viewHeight = height
            progressSegment.endInset = width

            secondarySegment.width = width - paddingRight - paddingLeft
            secondarySegment.viewHeight = height
            secondarySegment.endInset = width
            super.setProgressDrawable(layers)
        }
    }

    private fun setDrawableSegmentArray(array: FloatArray) {
        backgroundSegment.setValues(array)
        progressSegment.setValues(array)
        secondarySegment.setValues(array)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Sizes come from the incoming specs, not from the measured result of super.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        updateSizes(width, height)
    }

    fun setOnProgressChangeListener(l: SegmentProgressListener) {
        progressListener = l
    }

    fun setSecondaryProgress(progress: Float) {
        // Values outside 0..100 are ignored, not clamped; 50 gives a clip factor of 0.5.
        if (progress in 0f..100f) {
            secondarySegment.clipFactor = progress / 100
            secondarySegment.invalidateSelf()
        }
    }

    fun setSegmentArray(segmentArray: FloatArray) {
        // The same array is passed to all three layers.
        setDrawableSegmentArray(segmentArray)
    }
}
