/*
 * Handles the connect action for the device-not-connected prompt. It starts the heart-rate device
 * connection and raises the remind count, then logs the same event id with a different icon name.
 */
package com.melranor.train.test.ui

import app.analytics.TrackUtil

internal class DeviceNotConnectedRetry(
    private val activity: CourseTrainActivity
) : Function0<Unit> {

    override fun invoke() {
        // No state change happens here; the playing state is left to whatever the connection flow
        // does.
        CourseTrainActivity.connectHeartRateDeviceStatic(activity)
        activity.mViewModel.increaseRemindTimes()

        TrackUtil.trackEventMap(
            "c_popUps_534",
            mutableMapOf<String, Any>().apply {
                put("title", "\u667a\u80fd\u8155\u5e26\u672a\u8fde\u63a5")
                put("icon_name", "\u8fde\u63a5\u8bbe\u5907")
            }
        )
    }
}
