/*
 * Extends AppCompatTextView so that text set on it is shown as plain text, as a number rounded to
 * a chosen number of decimals, or as a reformatted date. The constructor reads the format mode and
 * the compound-drawable sizes from XML attributes. Every text assignment then passes through the
 * setText override, which runs formatText with the current mode fields. Each public setter changes
 * one mode field and reassigns the current text, so the new format is applied to text that is
 * already formatted. Compound drawables are captured by the overridden intrinsic-bounds setter and
 * are given fixed sizes instead of their intrinsic ones.
 */
package com.melranor.viaui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.melranor.viaui.R
import com.melranor.viaui.utils.DateUtils2
import java.util.Date

class ViaTextView : AppCompatTextView {

    /**
     * The value of each entry is what the mode fields hold and what formatText compares against.
     * XML attributes are read as raw ints, so a field may hold a number with no matching entry;
     * then no branch matches and the text is left as it is.
     */
    enum class Type(val value: Int) {
        STRING(0), DECIMAL(1), DATE(2)
    }

    enum class DecimalPlace(val value: Int) {
        NONE(0), ONE(1), TWO(2)
    }

    enum class DateSpace(val value: Int) {
        HYPHEN(0), TEXT(1), SLASH(2), POINT(3)
    }

    enum class DatePart(val value: Int) {
        LONG(0), SHORT(1)
    }

    private var drawables: Array<Drawable?>? = null
    /**
     * Holds a width and height for each side, indexed 0 left, 1 top, 2 right, 3 bottom, which is
     * the order of the drawables array and of the setCompoundDrawables arguments.
     */
    private val drawableSizes = Array(4) { IntArray(2) { 0 } }

    private var textType = Type.STRING.value
    private var decimalPlace = DecimalPlace.NONE.value
    private var dateSpace = DateSpace.HYPHEN.value
    private var datePart = DatePart.LONG.value

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The typed array must be recycled once it has been read, and the finally block does this
        // even if a lookup throws. loadDrawableSizes runs inside the try because it reads from the
        // same array.
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.ViaTextView, 0, 0
        ).run {
            try {
                textType = getInt(R.styleable.ViaTextView_text_type, Type.STRING.value)
                decimalPlace = getInt(R.styleable.ViaTextView_decimal_place, DecimalPlace.NONE.value)
                dateSpace = getInt(R.styleable.ViaTextView_date_space, DateSpace.HYPHEN.value)
                datePart = getInt(R.styleable.ViaTextView_date_part, DatePart.LONG.value)
                loadDrawableSizes(this)

            } finally {
                recycle()
            }
        }
        // Formats the text that was set from XML during super construction, now that the mode
        // fields are loaded. The call also passes through the setText override, so the text is
        // formatted twice.
        setText(formatText(text))
    }

    /**
     * The shared width and height default to the text size in pixels, truncated, and each side's
     * own attribute falls back to them. With a text size of 42.5 px and no size attributes, every
     * side becomes 42 by 42.
     */
    private fun loadDrawableSizes(typedArray: TypedArray) {
        val width =
            typedArray.getDimensionPixelOffset(R.styleable.ViaTextView_drawableWidth, textSize.toInt())
        val height =
            typedArray.getDimensionPixelOffset(R.styleable.ViaTextView_drawableHeight, textSize.toInt())
        drawableSizes[0][0] =
            typedArray.getDimensionPixelOffset(R.styleable.ViaTextView_drawableLeftWidth, width)
        drawableSizes[0][1] =
            typedArray.getDimensionPixelOffset(R.styleable.ViaTextView_drawableLeftHeight, height)

        drawableSizes[2][0] =
            typedArray.getDimensionPixelOffset(R.styleable.ViaTextView_drawableRightWidth, width)
        drawableSizes[2][1] =
            typedArray.getDimensionPixelOffset(R.styleable.ViaTextView_drawableRightHeight, height)

        drawableSizes[1][0] =
            typedArray.getDimensionPixelOffset(R.styleable.ViaTextView_drawableTopWidth, width)
        drawableSizes[1][1] =
            typedArray.getDimensionPixelOffset(R.styleable.ViaTextView_drawableTopHeight, height)

        drawableSizes[3][0] =
            typedArray.getDimensionPixelOffset(R.styleable.ViaTextView_drawableBottomWidth, width)
        drawableSizes[3][1] =
            typedArray.getDimensionPixelOffset(R.styleable.ViaTextView_drawableBottomHeight, height)

        applyDrawableBounds()
    }

    /**
     * Does nothing until drawables have been captured. Bounds start at 0,0 because
     * setCompoundDrawables, unlike the intrinsic variant, keeps the bounds already set, so each
     * drawable is drawn at its configured size.
     */
    private fun applyDrawableBounds() {
        drawables?.let {
            it[0]?.setBounds(0, 0, drawableSizes[0][0], drawableSizes[0][1])
            it[1]?.setBounds(0, 0, drawableSizes[1][0], drawableSizes[1][1])
            it[2]?.setBounds(0, 0, drawableSizes[2][0], drawableSizes[2][1])
            it[3]?.setBounds(0, 0, drawableSizes[3][0], drawableSizes[3][1])
            setCompoundDrawables(it[0], it[1], it[2], it[3])
        }
    }

    @SuppressLint("SetTextI18n")
    private fun formatText(text: CharSequence?): CharSequence? {
        var result: CharSequence? = text
        if (textType == Type.DECIMAL.value) {
            // Text that isn't a float, including null (which becomes the string "null"), leaves
            // result as the input. NONE truncates toward zero, so -2.9 gives -2. ONE and TWO round
            // using the default locale, so 3.14159 gives 3.1 or 3.14, and the decimal separator
            // follows that locale.
            text.toString().toFloatOrNull()?.toFloat()?.run {
                when (decimalPlace) {
                    DecimalPlace.NONE.value -> {
                        result = toInt().toString()
                    }

                    DecimalPlace.ONE.value -> {
                        result = "%.1f".format(this)
                    }

                    DecimalPlace.TWO.value -> {
                        result = "%.2f".format(this)
                    }
                }
            }
        } else if (textType == Type.DATE.value) {
            // A negative time is treated as a parse failure, and the text stays as given.
            val time = DateUtils2.parseTime(text?.toString())
            if (time >= 0) {
                // Any datePart above LONG, not only SHORT, selects the date-only pattern.
                val isShort = datePart > DatePart.LONG.value
                val dateFormat =
                    DateUtils2.format(time, if (isShort) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm:ss")
                when (dateSpace) {
                    DateSpace.HYPHEN.value -> {
                        result = dateFormat
                    }

                    DateSpace.TEXT.value -> {
                        // This style uses its own date-only pattern and ignores datePart.
                        result = DateUtils2.format(time, "yyyy年MM月dd日")
                    }

                    DateSpace.SLASH.value -> {
                        // Only hyphens are replaced, so the long form keeps its colons and space,
                        // giving yyyy/MM/dd HH:mm:ss.
                        result = dateFormat?.replace("-", "/")
                    }

                    DateSpace.POINT.value -> {
                        result = dateFormat?.replace("-", ".")
                    }

                    // Space-separated date; this value has no DateSpace entry
                    4 -> {
                        result = dateFormat?.replace("-", " ")
                    }
                }
            }
        }
        return result
    }

    /**
     * Only the first set of four drawables is stored, and super is not called, so later calls
     * change nothing on screen. The stored drawables are shown by applyDrawableBounds.
     */
    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?, top: Drawable?,
        right: Drawable?, bottom: Drawable?
    ) {
        if (drawables == null) {
            drawables = arrayOf(left, top, right, bottom)
        }
    }

    /**
     * The formatted string goes through the setText override, so in DATE mode it is parsed and
     * reformatted again with the current style.
     */
    fun setTime(time: Long) {
        text = DateUtils2.formatMillis(time)
    }

    fun setTime(date: Date) {
        text = DateUtils2.formatDate(date)
    }

    fun setTime(date: String) {
        text = date
    }

    /**
     * Each mode setter stores the raw enum value and reassigns the current text. setText formats
     * it again, so the result depends on the formatter accepting its own earlier output.
     */
    fun setDatePart(part: DatePart) {
        this.datePart = part.value
        text = formatText(text)
    }

    fun setDateSpace(space: DateSpace) {
        this.dateSpace = space.value
        text = formatText(text)
    }

    fun setDecimalPlace(place: DecimalPlace) {
        this.decimalPlace = place.value
        text = formatText(text)
    }

    fun setTextType(type: Type) {
        this.textType = type.value
        text = formatText(text)
    }

    /**
     * Every text assignment, including the property setter and the single-argument setText, ends
     * here, so displayed text is run through formatText with the current fields.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(formatText(text), type)
    }
}
