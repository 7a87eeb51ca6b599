/*
 * Runs the stage summary share action, then logs a share-click analytics event tagged with this
 * page's detail name.
 */
package com.melranor.train.course.summary

import app.analytics.TrackUtil
import com.melranor.train.course.compose.StageSummaryShareRoute

object ShareClickHandler: Function0<Unit> {
    override fun invoke() {
        StageSummaryShareRoute.builder().shareAction().perform()
        TrackUtil.trackEventMap(
            "c_share_523",
            mutableMapOf("detailPageName" to "部分阶段达标页")
        )
    }
}
