/*
 * Health center view model that adds nothing beyond BaseViewModel.
 */
package com.melranor.android.flutter_iml.viewmodel

import com.melranor.base.viewmodel.BaseViewModel

class HealthCenterViewModel: BaseViewModel() {


}
