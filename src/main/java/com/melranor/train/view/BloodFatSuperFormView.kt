/*
 * Hosts an inflated form layout in a FrameLayout, exposing a click callback on its top area and a
 * color for its right-hand text.
 */
package com.melranor.train.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.melranor.base.extension.onClick
import com.melranor.train.databinding.TrainLayoutSuperFormViewBinding
import java.util.ArrayList

class BloodFatSuperFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TrainLayoutSuperFormViewBinding =
        TrainLayoutSuperFormViewBinding.inflate(LayoutInflater.from(context))
    init {
        addView(binding.root)
        ArrayList<Any>()
    }

    /**
     * The callback is attached only while etFormContent is disabled; with the field enabled the
     * call returns and the top view gets no handler from here.
     */
    fun setClickCallback(callback: () -> Unit) {
        if (binding.etFormContent.isEnabled) {
            return
        }
        binding.formTopView.onClick {
            callback()
        }
    }

    fun setRightTextColor(@ColorInt color: Int) {
        binding.tvFormRightText.setTextColor(color)
    }

}
