/*
 * Displays the searching layout as a fixed page that always reports the SEARCHING state. It
 * accepts a callback and a last state but keeps neither.
 */
package com.melranor.train.cast.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.melranor.train.cast.consts.MiracastPageState
import com.melranor.train.databinding.TrainLayoutCastPageSearchBinding

/**
 * 默认搜索中ui
 */
class MiracastPageSearching @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),MiracastPage {

    /**
     * Drops the callback, so this page reports no events to its owner.
     */
    override fun setCallback(cmd:Int?,callBack: (Any?) -> Unit) {

    }

    fun getSate(): MiracastPageState {
        return MiracastPageState.SEARCHING
    }

    fun setLastState(state: MiracastPageState){

    }

    init {
        TrainLayoutCastPageSearchBinding.inflate(LayoutInflater.from(context), this)
        // applyAttributes reads nothing from attrs, so XML attributes leave the page as inflated.
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
    }
}
