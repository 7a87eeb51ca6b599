/*
 * Restarts training from the resume prompt. It switches to playing first, then resets the training
 * state through the activity's static helper, and logs the restart event.
 */
package com.melranor.train.test.ui

import app.analytics.TrackUtil

internal class RestartAfterResume(
    private val activity: CourseTrainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.stateMachine.changeState(activity.coursePlayingState)
        CourseTrainActivity.resetTrainingStateStatic(activity)

        // 点击重新开始，参数:1、预定义事件ID；2、所在页面
        TrackUtil.trackEvent("c_restart_93", "courseContinue")
    }
}
