/*
 * Seek bar drawn with three segment drawables stacked in one LayerDrawable as the background,
 * secondary and progress layers, plus an oval thumb, all styled from XML attributes in init. The
 * public setters for the progress drawable, the thumb and the change listener are overridden to do
 * nothing. The class installs its own pieces through super calls and forwards SeekBar events
 * through its internal listener to the single OnProgressChangeListener. Progress values map to a
 * fill fraction on the drawables by dividing by 100, and segment weights are shared by all three
 * layers so they line up.
 */
package com.melranor.base.widgets

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.melranor.base.R

class ViaSegmentSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * Null until setOnProgressChangeListener is called; events before then are dropped by the safe
     * calls.
     */
    private var progressListener: OnProgressChangeListener? = null

    /**
     * 构造自定义进度
     */
    private val backgroundDrawable = BaseSegmentDrawable()
    private val secondaryDrawable = RoundSegmentDrawable()
    private val progressDrawable = RoundSegmentDrawable()

    /**
     * The array order fixes the layer indices 0, 1 and 2 that applyDrawableStyles tags with ids.
     */
    private val layerDrawable = LayerDrawable(
        arrayOf(
            backgroundDrawable, secondaryDrawable, progressDrawable
        )
    )

    /**
     * 构造自定义Thumb
     * [thumbSize] thumb的大小,直径
     * [thumbDrawable] thumb的颜色，外部Drawable使用
     */
    private var progressHeight = dpToPx(3).toInt()
    /**
     * These dp defaults are overwritten in init by the attribute values, which fall back to the
     * same defaults.
     */
    private var thumbSize = dpToPx(15).toInt()
    private val thumbDrawable = GradientDrawable()

    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Integer progress becomes a fraction, so 50 gives 0.5; invalidateSelf then requests a
            // redraw of the drawable.
            progressDrawable.setGapScale(progress / 100F)
            progressDrawable.invalidateSelf()
            progressListener?.onProgressChanged(bar, progress, fromUser)
        }

        override fun onStartTrackingTouch(bar: SeekBar?) {
            progressListener?.onStartTrackingTouch(bar)
        }

        override fun onStopTrackingTouch(bar: SeekBar?) {
            progressListener?.onStopTrackingTouch(bar)
        }
    }

    /**
     * 分段颜色
     */
    private var backgroundColor: Int = 0
    private var progressColor: Int = 0
    private var secondaryColor: Int = 0
    private var thumbColor: Int = 0

    /**
     * Runs after every property initializer above, so the drawables and the listener already exist
     * when the styles are applied.
     */
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ViaSegmentSeekBar,
            defStyleAttr,
            0
        ).apply {
            // try/finally recycles the TypedArray even if reading a value throws.
            try {
                backgroundColor = getColor(
                    R.styleable.ViaSegmentSeekBar_background_color,
                    Color.parseColor("#4DFFFFFF")
                )
                progressColor = getColor(
                    R.styleable.ViaSegmentSeekBar_progress_color,
                    Color.WHITE
                )
                secondaryColor = getColor(
                    R.styleable.ViaSegmentSeekBar_secondary_progress_color,
                    Color.parseColor("#52FFFFFF")
                )
                thumbColor = getColor(R.styleable.ViaSegmentSeekBar_thumb_color, Color.WHITE)
                progressHeight = getDimension(
                    R.styleable.ViaSegmentSeekBar_progress_height, dpToPx(3)
                ).toInt()
                thumbSize = getDimension(R.styleable.ViaSegmentSeekBar_thumb_size, dpToPx(15)).toInt()
            } finally {
                recycle()
            }
        }

        applyThumbStyle()
        applyDrawableStyles()
    }

    /**
     * 将dp（density-independent pixel）转换为px(pixel).
     */
    private fun dpToPx(value: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)

    /**
     * 设置进度样式
     */
    private fun applyDrawableStyles() {
        backgroundDrawable.setColor2(backgroundColor)
        secondaryDrawable.setColor2(secondaryColor)
        progressDrawable.setColor2(progressColor)

        backgroundDrawable.setHeight(progressHeight)
        progressDrawable.setHeight(progressHeight)
        secondaryDrawable.setHeight(progressHeight)

        // The ids let the seek bar find which layer is the background, which is the secondary
        // progress and which is the progress.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.secondaryProgress)
        layerDrawable.setId(2, android.R.id.progress)

        // Goes to super because this class's own setOnSeekBarChangeListener ignores its argument.
        super.setOnSeekBarChangeListener(seekBarChangeListener)
    }

    /**
     * 设置滑块样式
     */
    private fun applyThumbStyle() {
        thumbDrawable.setColor(thumbColor)
        thumbDrawable.shape = GradientDrawable.OVAL
        thumbDrawable.setSize(thumbSize, thumbSize)
        // super is required here because the setThumb override below discards its argument.
        super.setThumb(thumbDrawable)
    }

    /**
     * Any drawable passed in is dropped; the layer stack is installed only by updateDrawables,
     * through super.
     */
    override fun setProgressDrawable(d: Drawable?) {
        // 隐藏设置progressDrawable的方法
    }

    override fun setThumb(d: Drawable?) {
        // 隐藏设置thumb的方法
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateDrawables(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    private fun updateDrawables(w: Int, h: Int) {
        // 更新线条的尺寸
        if (w != backgroundDrawable.getContentHeight()) {
            backgroundDrawable.apply {
                setWidth(w - paddingRight - paddingLeft)
                setContentWidth(h)
                setContentHeight(w)
            }
            progressDrawable.apply {
                setWidth(w - paddingRight - paddingLeft)
                setContentWidth(h)
                setContentHeight(w)
            }
            secondaryDrawable.apply {
                setWidth(w - paddingRight - paddingLeft)
                setContentWidth(h)
                setContentHeight(w)
            }
            super.setProgressDrawable(layerDrawable)
        }
    }

    /**
     * 为每个SegmentDrawable设置分段数组
     */
    private fun setDrawableSegmentArray(segmentArray: FloatArray) {
        backgroundDrawable.setSegmentWeights(segmentArray)
        progressDrawable.setSegmentWeights(segmentArray)
        secondaryDrawable.setSegmentWeights(segmentArray)
    }

    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        // 隐藏此方法，使用progressListener取代原有功能
    }

    /**
     * 对外开放的方法
     */
    fun setOnProgressChangeListener(l: OnProgressChangeListener) {
        this.progressListener = l
    }

    fun setSecondaryProgress(progress: Float) {
        // Values outside 0..100 are ignored without notice, and 40 sets the fill to 0.4. This
        // Float overload only moves the drawable, not the inherited integer secondaryProgress.
        if (progress in 0f..100f) {
            secondaryDrawable.setGapScale(progress / 100f)
            secondaryDrawable.invalidateSelf()
        }
    }

    fun setSegmentArray(segmentArray: FloatArray) {
        // An empty array leaves the current weights in place.
        if (segmentArray.isNotEmpty()) setDrawableSegmentArray(segmentArray)
    }

    /**
     * Mirrors SeekBar.OnSeekBarChangeListener; calls arrive through seekBarChangeListener, and
     * setOnProgressChangeListener replaces any earlier listener.
     */
    interface OnProgressChangeListener {
        /**
         * Notification that the progress level has changed. Clients can use the fromUser parameter
         * to distinguish user-initiated changes from those that occurred programmatically.
         */
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)

        /**
         * Notification that the user has started a touch gesture.
         */
        fun onStartTrackingTouch(seekBar: SeekBar?)

        /**
         * Notification that the user has finished a touch gesture.
         */
        fun onStopTrackingTouch(seekBar: SeekBar?)
    }
}
