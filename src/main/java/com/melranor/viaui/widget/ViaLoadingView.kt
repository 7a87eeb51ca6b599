/*
 * Shows a loading layout with a configurable message, inflated directly into this FrameLayout. The
 * constructor reads the message from XML and fills the text child. It also gives the view
 * full-size, centred layout params of its own. setLoadingText replaces the message afterwards.
 */
package com.melranor.viaui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.melranor.viaui.R
import com.melranor.viaui.databinding.ViaLayoutLoadingViewBinding


// The layout's text view under the name the view reads it by.
private val ViaLayoutLoadingViewBinding.loadingText get() = tvLoading

class ViaLoadingView : FrameLayout {

    private val binding: ViaLayoutLoadingViewBinding =
        ViaLayoutLoadingViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ViaLoadingView, 0, 0)
        try {
            // If the attribute is missing, the message is empty.
            val text = typedArray.getString(
                R.styleable.ViaLoadingView_loading_text
            ) ?: ""
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            layoutParams = params
            // gravity is set after the assignment, but on the same params object, so the view's
            // layout params still carry CENTER.
            params.gravity = Gravity.CENTER
            binding.loadingText.text = text
        } finally {
            typedArray.recycle()
        }
    }

    fun setLoadingText(text: String) {
        binding.loadingText.text = text
    }

}
