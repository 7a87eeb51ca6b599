/*
 * Sends the sport summary with validDurationSeconds as it stands when the callback runs.
 */
package com.melranor.train.test.ui

internal class ReportSummaryOnExit(
    private val activity: CourseTrainActivity
) : Function0<Unit> {

    override fun invoke() {
        // The duration is read at invoke time, so training time added after construction is
        // included.
        activity.mViewModel.reportSportSummary(activity, activity.validDurationSeconds)
    }
}
