package com.melranor.user.about.viewmodel

import com.melranor.base.viewmodel.BaseViewModel

/**
 * AboutViaViewModel - 关于
 */
class AboutViaViewModel : BaseViewModel() {

}
