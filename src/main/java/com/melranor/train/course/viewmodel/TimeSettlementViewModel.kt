/*
 * TimeSettlementViewModel adds no state or methods of its own to BaseViewModel.
 */
package com.melranor.train.course.viewmodel

import com.melranor.base.viewmodel.BaseViewModel

class TimeSettlementViewModel : BaseViewModel()
