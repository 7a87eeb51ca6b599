/*
 * Initializes the player through the activity's static helper, then moves the state machine to
 * courseReadyState.
 */
package com.melranor.train.test.ui

internal class InitPlayerAndReady(
    private val activity: CourseTrainActivity
) : Function0<Unit> {

    override fun invoke() {
        // The player is set up before the state change, so the ready state starts with a player in
        // place.
        CourseTrainActivity.initPlayerStatic(activity)
        activity.stateMachine.changeState(activity.courseReadyState)
    }
}
