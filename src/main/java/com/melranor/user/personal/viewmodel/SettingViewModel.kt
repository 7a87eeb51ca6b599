/*
 * Settings screen view model with no behaviour beyond BaseViewModel.
 */
package com.melranor.user.personal.viewmodel

import com.melranor.base.viewmodel.BaseViewModel

class SettingViewModel : BaseViewModel() {
}
