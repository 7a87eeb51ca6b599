/*
 * Handles the continue action for the device-not-connected prompt. It returns the course to
 * playing, raises the remind count in the view model, and logs the popup click under the shared
 * event id.
 */
package com.melranor.train.test.ui

import app.analytics.TrackUtil

internal class DeviceNotConnectedContinue(
    private val activity: CourseTrainActivity
) : Function0<Unit> {

    override fun invoke() {
        // Playback resumes without any device; only the remind counter records the choice.
        activity.stateMachine.changeState(activity.coursePlayingState)
        activity.mViewModel.increaseRemindTimes()

        TrackUtil.trackEventMap(
            "c_popUps_534",
            mutableMapOf<String, Any>().apply {
                put("title", "\u667a\u80fd\u8155\u5e26\u672a\u8fde\u63a5")
                put("icon_name", "\u7ee7\u7eed\u89c2\u770b")
            }
        )
    }
}
