/*
 * Page shown when no device is found. Its try-again button calls the single handler registered
 * through setCallback, passing null. Taps before any registration do nothing.
 */
package com.melranor.train.cast.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.melranor.base.extension.onClick
import com.melranor.train.cast.consts.MiracastPageState
import com.melranor.train.databinding.TrainLayoutCastPageDeviceMissBinding
import com.melranor.viaui.utils.dp

class MiracastPageDeviceMiss : LinearLayoutCompat, MiracastPage {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    private val binding =
        TrainLayoutCastPageDeviceMissBinding.inflate(LayoutInflater.from(context), this)

    private var onTryAgain: ((Any?) -> Unit)? = null

    init {
        orientation = VERTICAL
        setPadding(0, 0, 0, 10.dp)
        gravity = Gravity.CENTER_HORIZONTAL

        binding.llTryAgain.onClick {
            onTryAgain?.invoke(null)
        }
    }

    /**
     * The flag is not checked: any registration, whatever its flag, replaces the try-again
     * handler.
     */
    override fun setCallback(flag: Int?, callBack: (Any?) -> Unit) {
        this.onTryAgain = callBack
    }

    /**
     * Does nothing; this page keeps no previous state.
     */
    fun setLastState(state: MiracastPageState?) {
    }

    /**
     * Always DEVICE_NOT_FIND.
     */
    fun getSate(): MiracastPageState {
        return MiracastPageState.DEVICE_NOT_FIND
    }
}
