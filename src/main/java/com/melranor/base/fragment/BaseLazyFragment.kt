/*
 * Adds onVisible and onInvisible hooks that update the inherited enterTime, leaveTime and duration
 * fields without sending tracking events.
 */
package com.melranor.base.fragment

import androidx.viewbinding.ViewBinding
import com.melranor.base.viewmodel.BaseViewModel

/**
 * 描述 LazyFragment
 */
abstract class BaseLazyFragment<VB : ViewBinding, VM : BaseViewModel> :
    BaseVMFragment<VB, VM>() {

    open fun onInvisible() {
        leaveTime = System.currentTimeMillis()
        duration = leaveTime - enterTime
    }

    open fun onVisible() {
        enterTime = System.currentTimeMillis()
    }

}
