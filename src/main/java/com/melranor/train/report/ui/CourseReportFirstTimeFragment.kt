/*
 * Shows the "first course" page of the course report. Its date, course name and cover come from
 * fragment arguments, and a button asks the host activity for the next page before the views
 * animate in.
 */
package com.melranor.train.report.ui

import com.melranor.base.extension.onClick
import com.melranor.base.util.UrlUtils
import com.melranor.train.R
import com.melranor.train.databinding.FragmentCourseReportFirstTimeBinding

class CourseReportFirstTimeFragment
    : AbstractCourseReportFragment<FragmentCourseReportFirstTimeBinding>() {

    override fun initViews() {
        // Each key is checked first, so a missing argument leaves the layout's default text or
        // image unchanged.
        arguments?.run {
            if (containsKey("course_report_first_time")) {
                binding.tvReportFirstTimeDate.text = getString("course_report_first_time", "")
            }
            if (containsKey("course_report_first_course_name")) {
                // The name is wrapped in book-title marks, so "Yoga" becomes "《Yoga》".
                binding.tvReportFirstTimeName.text = "《${getString("course_report_first_course_name", "")}》"
            }
            if (containsKey("course_report_first_course_url")) {
                // When the resized URL is null, nothing is loaded and the view keeps its current
                // image.
                UrlUtils.resizeImageUrlForView(
                    binding.ivReportFirstTimeCover,
                    getString("course_report_first_course_url", "")
                )?.let {
                    binding.ivReportFirstTimeCover.loadImage(it, R.drawable.course_report_cover_placeholder)
                }
            }
        }
        // The safe cast means the button does nothing unless the host is CourseReportActivity.
        binding.btnCourseReportNextPage.onClick {
            (activity as? CourseReportActivity)?.nextPage()
        }
        // Views are passed as three separate groups: cover first, then date and title, then name
        // and description.
        animateViews(
            listOf(binding.rlReportFirstTimeCover),
            listOf(binding.tvReportFirstTimeDate, binding.tvReportFirstTimeTitle),
            listOf(binding.tvReportFirstTimeName, binding.tvReportFirstTimeDes),
        )
    }

    override fun getViewBinding(): FragmentCourseReportFirstTimeBinding {
        return FragmentCourseReportFirstTimeBinding.inflate(layoutInflater)
    }

}
