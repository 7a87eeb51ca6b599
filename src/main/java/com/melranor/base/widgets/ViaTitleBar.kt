/*
 * A frame layout that inflates a title bar view, takes its title, background and back-icon
 * visibility from XML attributes, and passes clicks on the back area to a listener. The click
 * handler reads the listener at click time, so setListener can be called any time after inflation.
 * The title text and typeface can be changed later through the binding.
 */
package com.melranor.base.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.melranor.base.R
import com.melranor.base.databinding.ViaLayoutTitleBarBinding
import com.melranor.base.extension.applyBackground
import com.melranor.base.extension.onSafeClick
import com.melranor.base.extension.trimOrDefault

class ViaTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    private var listener: TitleBarListener? = null
    private val binding: ViaLayoutTitleBarBinding

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViaTitleBar)
        val title = typedArray.getString(R.styleable.ViaTitleBar_title).trimOrDefault("")
        val titleBarBackground = typedArray.getDrawable(R.styleable.ViaTitleBar_titleBarBackground)
        // The back area is shown unless the attribute is set to false.
        val showBackIcon = typedArray.getBoolean(R.styleable.ViaTitleBar_show_back_icon, true)
        typedArray.recycle()

        val inflater = LayoutInflater.from(context)
        // The layout is inflated without a parent and then added as this view's only child.
        binding = ViaLayoutTitleBarBinding.inflate(inflater)
        addView(binding.root)
        binding.titleBarText.text = title
        titleBarBackground?.let {
            this@ViaTitleBar.applyBackground(it)
        }
        if (showBackIcon) {
            binding.flLayoutLeft.visibility = VISIBLE
            binding.flLayoutLeft.onSafeClick {
                listener?.onBackClick()
            }
        } else {
            // INVISIBLE rather than GONE keeps the left area's space in the layout.
            binding.flLayoutLeft.visibility = INVISIBLE
        }
    }

    fun setListener(listener: TitleBarListener) {
        this.listener = listener
    }

    fun setTextTypeface(type: Typeface) {
        binding.titleBarText.setTypeface(type)
    }

    fun setTitleText(titleText: String) {
        binding.titleBarText.text = titleText
    }
}
