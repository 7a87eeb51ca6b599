/*
 * Shows a message dialog layout in a LinearLayout and forwards its three button taps to an
 * optional ButtonClickListener.
 */
package com.melranor.train.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.melranor.train.databinding.TrainLayoutMessageDialogBinding

class MessageDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * While this is null, taps on the buttons do nothing.
     */
    var btnClickListener: ButtonClickListener? = null

    /**
     * The binding's root is added to this view in init, so the dialog layout ends up as a child of
     * this LinearLayout.
     */
    private val binding: TrainLayoutMessageDialogBinding =
        TrainLayoutMessageDialogBinding.inflateAttach(LayoutInflater.from(context), this, false)

    interface ButtonClickListener {
        fun onFirstButtonClick()
        fun onSecondButtonClick()
        fun onThirdButtonClick()
    }

    init {
        addView(binding.root)
        // Buttons map to callbacks out of order: tvBtn1 calls onThirdButtonClick, tvBtn2 calls
        // onSecondButtonClick and tvBottomBtn calls onFirstButtonClick.
        binding.tvBtn1.setOnClickListener {
            btnClickListener?.onThirdButtonClick()
        }

        binding.tvBtn2.setOnClickListener {
            btnClickListener?.onSecondButtonClick()
        }

        binding.tvBottomBtn.setOnClickListener {
            btnClickListener?.onFirstButtonClick()
        }
    }

}
