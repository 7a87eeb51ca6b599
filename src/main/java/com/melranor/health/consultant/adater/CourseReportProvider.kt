/*
 * Binds course report messages of view type 3 and handles taps on them. convert shows the text,
 * the formatted sent time and an unread marker. onClick navigates by the item's scheduleStateId,
 * sends a tracking event and asks the view model to mark the report as read.
 */
package com.melranor.health.consultant.adater

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.analytics.TrackUtil
import com.melranor.base.extension.trimOrDefault
import com.melranor.health.R
import com.melranor.health.consultant.data.ExerciseMessageData
import com.melranor.health.consultant.viewmodel.ExerciseListViewModel
import navigation.Navigator

class CourseReportProvider(
    private val viewModel: ExerciseListViewModel
) : BaseExerciseMessageProvider() {
    override val itemViewType: Int get() = 3

    override val layoutId: Int get() = R.layout.assistant_course_report_item

    override fun convert(helper: BaseViewHolder, item: ExerciseMessageData) {
        helper.setText(
            R.id.tv_assistant_course_report_content,
            item.text.trimOrDefault("--")
        )
        helper.setText(
            R.id.tv_assistant_course_report_time,
            formatSentTime(item.sentAt)
        )
        // Only an isRead of 0 shows the marker; any other value hides it, which also resets
        // recycled rows.
        if (item.isRead == 0) {
            helper.setVisible(R.id.iv_assistant_course_report_unread, true)
        } else {
            helper.setVisible(R.id.iv_assistant_course_report_unread, false)
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: ExerciseMessageData,
        position: Int
    ) {
        // Runs the base click handling first, then navigates, tracks and calls readCourseReport,
        // in that order.
        super.onClick(helper, view, data, position)
        Navigator.getInstance().withScheduleStateId(data.scheduleStateId).build().navigate()
        TrackUtil.trackEvent("c_trainingReport_282", "lipidClass")
        viewModel.readCourseReport()
    }
}
