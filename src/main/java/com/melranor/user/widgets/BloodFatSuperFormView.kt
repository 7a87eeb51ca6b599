package com.melranor.user.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.melranor.user.databinding.UserLayoutSuperFormViewBinding

/**
 * One row of a record form: the value field, a unit or other text on the right and an icon. A row
 * that is not editable (a date, a period) reports taps through setClickCallback instead.
 */
class BloodFatSuperFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: UserLayoutSuperFormViewBinding =
        UserLayoutSuperFormViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val filters = ArrayList<InputFilter>()
    private var maxLength = -1
    private val underline = binding.formContent.background

    /** The unit text on the right of the value. */
    var unit: String?
        get() = binding.rightText.text?.toString()
        @JvmName("assignUnit") set(value) = setUnit(value)

    var inputType: Int
        get() = binding.formContent.inputType
        @JvmName("assignInputType") set(value) = setInputType(value)

    /** The row's icon (a date row's calendar). */
    var leftImg: Int = 0
        set(value) {
            field = value
            setIcon(value)
        }

    /** Whether the value field shows its underline. */
    var showBottomLine: Boolean = true
        set(value) {
            field = value
            binding.formContent.background = if (value) underline else null
        }

    /** How many digits may stand before the decimal point; 0 for no limit. */
    var limitNumBeforeDot: Int = 0
        set(value) {
            field = value
            refresh()
        }

    fun setValue(text: String?) {
        binding.formContent.setText(text ?: "")
    }

    fun setContent(text: String?) = setValue(text)

    fun setHint(hint: String?) {
        binding.formContent.hint = hint
    }

    fun setInputHint(hint: String?) = setHint(hint)

    fun setUnit(unit: String?) {
        binding.rightText.text = unit
        binding.rightText.visibility = View.VISIBLE
    }

    fun setRightText(text: String?) = setUnit(text)

    fun setRightTextColor(@ColorInt color: Int) {
        binding.rightText.setTextColor(color)
    }

    fun setIcon(@DrawableRes res: Int) {
        binding.rightIcon.setImageResource(res)
        binding.rightIcon.visibility = View.VISIBLE
    }

    fun setRightIcon(@DrawableRes res: Int) = setIcon(res)

    fun setArrowVisible(visible: Boolean) {
        binding.rightIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackgroundRes(@DrawableRes res: Int) {
        binding.root.setBackgroundResource(res)
    }

    fun setEditable(editable: Boolean) {
        binding.formContent.isEnabled = editable
        binding.formContent.isFocusable = editable
        binding.formTopView.visibility = if (editable) View.GONE else View.VISIBLE
    }

    /** A row picked rather than typed (a date, a period): taps anywhere on it reach the callback. */
    fun setClickCallback(callback: () -> Unit) {
        setEditable(false)
        binding.formTopView.setOnClickListener { callback() }
    }

    fun setInputType(type: Int) {
        binding.formContent.inputType = type
    }

    fun setMaxLength(length: Int) {
        maxLength = length
        refresh()
    }

    fun addInputFilter(filter: InputFilter) {
        filters.add(filter)
        refresh()
    }

    fun setInputFilter(filter: InputFilter) {
        filters.clear()
        addInputFilter(filter)
    }

    /** Applies the input filters and the length limit to the value field. */
    fun refresh() {
        val all = ArrayList(filters)
        if (maxLength >= 0) all.add(InputFilter.LengthFilter(maxLength))
        if (limitNumBeforeDot > 0) all.add(InputFilter { source, start, end, dest, dstart, dend ->
            val next = dest.replaceRange(dstart, dend, source.subSequence(start, end))
            if (next.toString().substringBefore('.').length > limitNumBeforeDot) "" else null
        })
        binding.formContent.filters = all.toTypedArray()
    }

    fun updateInputView() = refresh()

    /** Called with the field's text after each change. */
    fun setTextChangedListener(listener: (Editable?) -> Unit) {
        binding.formContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = listener(s)
        })
    }

    fun setTextChangedCallback(listener: (Editable?) -> Unit) = setTextChangedListener(listener)

    fun afterTextChanged(listener: (Editable?) -> Unit) = setTextChangedListener(listener)

    fun onTextChanged(listener: (Editable?) -> Unit) = setTextChangedListener(listener)

    fun getValue(): String = binding.formContent.text.toString()
}
