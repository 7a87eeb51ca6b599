/*
 * Activity that only inflates its view binding. It leaves the rest of its setup to
 * BaseMvvmActivity with ExerciseWeeklyViewModel and adds no observers or listeners of its own.
 */
package com.melranor.health.consultant.ui

import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.health.consultant.viewmodel.ExerciseWeeklyViewModel
import com.melranor.health.databinding.HealthActivityExerciseWeeklyBinding

class ExerciseWeeklyActivity :
  BaseMvvmActivity<HealthActivityExerciseWeeklyBinding, ExerciseWeeklyViewModel>() {
  override fun getViewBinding() = HealthActivityExerciseWeeklyBinding.inflate(layoutInflater)
}
