/*
 * Help page that remembers the page it was opened from. The host stores that page through
 * setLastState. The close button hands it back to the handler registered through setCallback, so
 * the host learns where to return. If no state was stored, the handler receives null.
 */
package com.melranor.train.cast.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.melranor.base.extension.onClick
import com.melranor.train.cast.consts.MiracastPageState
import com.melranor.train.databinding.TrainLayoutCastPageHelpBinding
import com.melranor.viaui.utils.dp

class MiracastPageHelp : LinearLayoutCompat, MiracastPage {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val binding =
        TrainLayoutCastPageHelpBinding.inflate(LayoutInflater.from(context), this)

    private var onCloseCallback: ((Any?) -> Unit)? = null

    /**
     * Stays null until setLastState runs, and a later call overwrites it.
     */
    private var lastState:MiracastPageState? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(20.dp, 0, 20.dp, 0)

        binding.flClose.onClick {
            onCloseCallback?.invoke(lastState)
        }
    }

    /**
     * The flag is ignored; the most recently registered handler is the one close calls.
     */
    override fun setCallback(flag: Int?, callBack: (Any?) -> Unit) {
        this.onCloseCallback = callBack
    }

    fun setLastState(state: MiracastPageState?) {
        lastState = state
    }


    /**
     * Always HELP, whatever lastState holds.
     */
    fun getSate(): MiracastPageState {
        return MiracastPageState.HELP
    }

}
