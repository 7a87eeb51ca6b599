/*
 * Dismissing the exit prompt returns the state machine to coursePlayingState and logs the continue
 * event for the exit page.
 */
package com.melranor.train.test.ui

import app.analytics.TrackUtil

internal class ExitContinue(
    private val activity: CourseTrainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.stateMachine.changeState(activity.coursePlayingState)

        // 课程退出继续，参数:1、预定义事件ID；2、所在页面
        TrackUtil.trackEvent("c_continue_96", "courseExit2")
    }
}
