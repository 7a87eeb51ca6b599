package com.melranor.base.fragment

import androidx.viewbinding.ViewBinding
import com.melranor.base.viewmodel.BaseViewModel

/**
 * 描述 ListFragment基类
 */
abstract class BaseListVMFragment<VB : ViewBinding, VM : BaseViewModel> :
    BaseVMFragment<VB, VM>()
