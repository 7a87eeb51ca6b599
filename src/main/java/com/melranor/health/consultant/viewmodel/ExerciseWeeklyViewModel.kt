/*
 * Adds no members of its own to BaseViewModel.
 */
package com.melranor.health.consultant.viewmodel

import com.melranor.base.viewmodel.BaseViewModel

class ExerciseWeeklyViewModel: BaseViewModel() {

}
