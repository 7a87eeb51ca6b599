/*
 * Turns an EditText into one of three looks, chosen by et_theme or setType: an outlined field, a
 * filled field, or a row of separate boxes for short codes. STROKE and SOLID only set the
 * background and padding, and onDraw adds an optional end_text at the right edge. SINGLE_BOX hides
 * the real text and cursor, limits input to boxCount characters and copies each change into
 * inputText through a TextWatcher. onDraw then draws the boxes, one character per box, and a
 * cursor that blinks through a main-thread Handler. Each theme change runs applyTheme, which first
 * undoes an earlier SINGLE_BOX, and then initPaints.
 */
package com.melranor.viaui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.widget.AppCompatEditText
import com.melranor.viaui.R
import com.melranor.viaui.utils.dpIntToPx
import com.melranor.viaui.utils.indexColorMap

class ViaEditText : AppCompatEditText {
    private var endText: String? = null
    /**
     * Number of boxes in SINGLE_BOX and the input length limit there; read from box_number with a
     * default of 4.
     */
    private var boxCount = 4
    private var boxSpace = dpIntToPx(10).toFloat()
    /**
     * Recomputed from the current width on every SINGLE_BOX draw, so it is 0 until the first draw.
     */
    private var boxWidth = 0
    private var borderWidth = dpIntToPx(2).toFloat()
    private var borderColor = 0
    private var boxColor = 0
    /**
     * Created on the first blink and bound to the main looper, so blinkRunnable runs on the UI
     * thread.
     */
    private var blinkHandler: Handler? = null

    private var currentTheme = Theme.SOLID.value
    private var strokeBackground = GradientDrawable()
    private var solidBackground = GradientDrawable()
    private var solidColor = 0
    private var strokeWidth = dpIntToPx(2).toFloat()
    private var editHeight = dpIntToPx(55)
    private var editTextSize = 18f
    private var textBounds = Rect()
    private var textPaint = Paint()
    private var boxTextPaint = Paint()
    private var cursorPaint = Paint()
    /**
     * Inside this class these fields shadow the View padding getters, so paddingLeft and
     * paddingRight mean the fixed 20dp and 15dp, not the view's actual padding; paddingStart and
     * paddingEnd still read the real padding.
     */
    private var paddingLeft = dpIntToPx(20)
    private var paddingRight = dpIntToPx(15)
    private var cursorHeight = dpIntToPx(24)
    private var cursorWidth = dpIntToPx(2)

    /**
     * Text copied in by the SINGLE_BOX watcher; the box drawing reads this instead of getText().
     */
    private var inputText: String = ""

    private var cursorVisible: Boolean = true

    private var attrIndexMap = mapOf<Int, Int>()

    // What SINGLE_BOX takes over, given back when another theme is applied.
    private var boxWatcher: TextWatcher? = null
    /**
     * Only read while boxWatcher is non-null, and assigned before that watcher is created, so it
     * is always set when it is read.
     */
    private lateinit var plainTextColors: ColorStateList
    private var plainHint: CharSequence? = null
    private var plainFilters = arrayOf<InputFilter>()
    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, AppCompatR.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ViaEditText)
        // Sorted, with attrIndexMap built from the same array, so that the indexes looked up by
        // attr id match the order of multipleTa.
        val takeListId = listOf(
            R.attr.editTextBorderColor,
            R.attr.editTextBoxColor,
            R.attr.editTextHeight,
            R.attr.editTextSize,
            R.attr.editTextSolidColor
        ).sorted().toIntArray()
        val multipleTa =
            context.obtainStyledAttributes(R.style.ViaEditTextStyle, takeListId)
        attrIndexMap = takeListId.indexColorMap
        try {
            readAttributes(ta, multipleTa)
        } finally {
            ta.recycle()
            multipleTa.recycle()
        }
    }

    /**
     * Box i starts at paddingStart + i * (boxWidth + boxSpace); with boxWidth 227 and boxSpace 30,
     * box 2 starts at paddingStart + 514. Each rectangle is inset by half the stroke so the
     * outline stays inside the box and the view height. The boxes use textPaint, which this theme
     * sets to stroke style.
     */
    private fun drawBoxes(canvas: Canvas?) {
        // 计算每个盒子的位置和大小
        for (i in 0 until boxCount) {
            val left = paddingStart + i * boxWidth + i * boxSpace // 盒子的左边位置
            canvas?.drawRoundRect(
                left + strokeWidth / 2f,
                strokeWidth / 2f,
                left + boxWidth - strokeWidth / 2f,
                height - strokeWidth / 2f,
                dpIntToPx(8).toFloat(),
                dpIntToPx(8).toFloat(),
                textPaint
            )
        }
    }

    /**
     * The cursor sits in the first empty box, centred by (boxWidth - cursorWidth) / 2. Vertically
     * it runs from (height + strokeWidth - cursorHeight) / 2: height 165, stroke 6 and cursor 72
     * give 49.5 to 121.5. Each draw with a free box posts the blink again, and a full row stops
     * it, leaving cursorVisible as it was.
     */
    private fun drawCursor(canvas: Canvas?) {
        val textLength = inputText.length
        val startX: Float
        val startY: Float
        // 计算光标的位置
        if (textLength < boxCount) {
            startX = paddingStart + textLength * boxWidth + textLength * boxSpace
            startY = (height + strokeWidth - cursorHeight) / 2f
            val left = startX + (boxWidth - cursorWidth) / 2f
            val top = startY
            val stopY = top + cursorHeight
            if (cursorVisible) {
                canvas?.drawLine(left.toFloat(), top, left.toFloat(), stopY, cursorPaint)
            }
            startBlink()
        } else {
            stopBlink()
        }
    }

    /**
     * x right-aligns the measured text against the 15dp paddingRight field, not the padding that
     * SOLID applies. y puts the middle of the text bounds on the view's centre line.
     */
    private fun drawEndText(canvas: Canvas?) {
        if (endText != null) {
            textPaint.getTextBounds(endText, 0, endText?.length ?: 0, textBounds)
            val x =
                width.toFloat() - paddingRight - (textBounds.right - textBounds.left) // 右对齐
            val y =
                height / 2f - (textBounds.top + textBounds.bottom) / 2f // 垂直居中
            canvas?.drawText(endText!!, x, y, textPaint)
        }
    }

    /**
     * Only the first character's bounds are measured, and that width centres every character;
     * strokeWidth is then taken off x. For y, bounds with top -40 and bottom 0 give height / 2 +
     * 20.
     */
    private fun drawBoxText(canvas: Canvas?) {
        if (inputText.isNotEmpty()) {
            val text = inputText[0].toString()
            boxTextPaint.getTextBounds(text, 0, text.length, textBounds)
            for (i in inputText.indices) {
                val left = paddingStart + i * boxWidth + i * boxSpace
                val x = left + (boxWidth - (textBounds.right - textBounds.left)) / 2f - strokeWidth
                val y = height / 2f - (textBounds.top + textBounds.bottom) / 2f
                canvas?.drawText(inputText[i].toString(), x, y, boxTextPaint)
            }
        }
    }

    /**
     * 初始化画笔
     */
    private fun initPaints() {
        // The reset clears settings left by an earlier theme, such as the stroke style textPaint
        // gets for boxes, which would otherwise outline the end text.
        textPaint.reset()
        boxTextPaint.reset()
        cursorPaint.reset()
        textPaint.isAntiAlias = true
        boxTextPaint.isAntiAlias = true
        cursorPaint.isAntiAlias = true
        // textPaint serves two roles: box outlines in this theme and the end text in the others.
        if (currentTheme == Theme.SINGLE_BOX.value) {
            textPaint.color = boxColor
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = strokeWidth

            boxTextPaint.color = 0xFF121924.toInt()
            boxTextPaint.textSize = editTextSize

            cursorPaint.strokeWidth = cursorWidth.toFloat()
            cursorPaint.color = boxColor
        } else {
            textPaint.color = 0xFF121924.toInt()
            textPaint.textSize = editTextSize
        }
    }

    private fun applyTheme() {
        // The plain textSize setter takes scaled sp, so the field text is 18sp; editTextSize only
        // feeds the paints.
        height = editHeight
        textSize = 18f
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // Leaving SINGLE_BOX (or applying it again) undoes it first, so typed text shows again and
        // no second watcher is added.
        boxWatcher?.let {
            removeTextChangedListener(it)
            boxWatcher = null
            setTextColor(plainTextColors)
            hint = plainHint
            isCursorVisible = true
            filters = plainFilters
        }
        // SOLID doubles the right padding to 30dp, while SINGLE_BOX keeps whatever padding the
        // view already has.
        if (currentTheme == Theme.STROKE.value) {
            setPadding(paddingLeft, 0, paddingRight, 0)
            background = strokeBackground
        } else if (currentTheme == Theme.SOLID.value) {
            setPadding(paddingLeft, 0, paddingRight * 2, 0)
            background = solidBackground
        } else if (currentTheme == Theme.SINGLE_BOX.value) {
            setBackgroundColor(Color.TRANSPARENT)
            // The current colors, hint and filters are saved before they are replaced, so that the
            // restore block above can bring them back.
            plainTextColors = textColors
            plainHint = hint
            plainFilters = filters
            setTextColor(Color.TRANSPARENT)
            hint = ""
            isCursorVisible = false
            // Replaces every existing filter with a single limit of boxCount characters, which
            // keeps the typed text within the boxes.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(boxCount))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                // invalidate makes onDraw redraw the boxes, and that redraw also restarts the
                // cursor's blink delay.
                override fun afterTextChanged(s: Editable?) {
                    val newText = s?.toString() ?: ""
                    inputText = newText
                    invalidate()
                }
            }.also { boxWatcher = it })
        }
    }

    private fun readAttributes(
        ta: TypedArray,
        multipleta: TypedArray
    ) {
        // Defaults to STROKE. An int that matches no Theme value gets no background branch in
        // applyTheme.
        currentTheme = ta.getInt(R.styleable.ViaEditText_et_theme, Theme.STROKE.value)
        endText = ta.getString(R.styleable.ViaEditText_end_text)
        boxCount = ta.getInt(R.styleable.ViaEditText_box_number, 4)
        boxSpace = ta.getDimension(R.styleable.ViaEditText_box_space, dpIntToPx(10).toFloat())
        strokeWidth = ta.getDimension(R.styleable.ViaEditText_et_border_width, dpIntToPx(2).toFloat())
        // The outline is drawn with this width cut to whole pixels, so 2.5px becomes 2.
        borderWidth = strokeWidth
        borderColor = multipleta.getColor(attrIndexMap[R.attr.editTextBorderColor] ?: 0, 0)
        boxColor = multipleta.getColor(attrIndexMap[R.attr.editTextBoxColor] ?: 0, 0)
        // Style lookups default to 0, so a missing color becomes transparent and a missing height
        // becomes 0px.
        editHeight = multipleta.getDimension(attrIndexMap[R.attr.editTextHeight] ?: 0, 0f).toInt()
        editTextSize = multipleta.getDimensionPixelSize(attrIndexMap[R.attr.editTextSize] ?: 0, 0).toFloat()
        solidColor = multipleta.getColor(attrIndexMap[R.attr.editTextSolidColor] ?: 0, 0)
        strokeBackground.setStroke(borderWidth.toInt(), borderColor)
        solidBackground.setColor(solidColor)
        strokeBackground.cornerRadius = dpIntToPx(8).toFloat()
        solidBackground.cornerRadius = dpIntToPx(8).toFloat()

        applyTheme()
        initPaints()
    }

    /**
     * Each run flips the cursor's visibility and invalidates. The onDraw that follows calls
     * drawCursor, which posts this runnable again, so the blink runs as a loop of draws.
     */
    private val blinkRunnable = Runnable {
        cursorVisible = !cursorVisible
        invalidate() // 请求重新绘制以更新光标显示
    }

    /**
     * Removing before posting keeps at most one blink pending, and every call starts the 500ms
     * wait over.
     */
    private fun startBlink() {
        if (blinkHandler == null) {
            blinkHandler = Handler(Looper.getMainLooper())
        }
        stopBlink()
        blinkHandler?.postDelayed(blinkRunnable, 500)
    }

    private fun stopBlink() {
        blinkHandler?.removeCallbacks(blinkRunnable)
    }

    /**
     * Pending blinks are dropped so nothing toggles while the view is detached; the next
     * SINGLE_BOX draw starts the blink again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        blinkHandler?.removeCallbacks(blinkRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 确保在 super.onDraw(canvas) 之后绘制自定义内容
        if (Theme.SINGLE_BOX.value == currentTheme) {
            // The available width, less the gaps, is split evenly and truncated: width 1000, no
            // padding, 4 boxes and boxSpace 30 give (1000 - 90) / 4 = 227. Text is drawn before
            // the boxes, so the outlines lie over the glyphs.
            boxWidth = ((this.width - this.paddingEnd - this.paddingStart - (boxCount - 1) * boxSpace) / boxCount).toInt()
            drawBoxText(canvas)
            drawBoxes(canvas)
            drawCursor(canvas)
        } else {
            drawEndText(canvas)
        }
    }

    /**
     * Runs the same final steps as readAttributes, with the theme given by the caller.
     */
    fun setType(type: Theme) {
        currentTheme = type.value
        applyTheme()
        initPaints()
    }

    /**
     * 输入框主题
     */
    enum class Theme(val value: Int) {
        /**
         * 带描边
         */
        STROKE(0),

        /**
         * 实心背景
         */
        SOLID(1),

        /**
         * 单框输入
         */
        SINGLE_BOX(2)
    }
}
