/*
 * Shows the last-upload page of a course report: initViews puts the day count from the arguments
 * into a localized sentence, colors that number, wires the next-page button and starts the view
 * animations in three groups.
 */
package com.melranor.train.report.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.compose.runtime.internal.StabilityInferred
import com.melranor.base.extension.onClick
import com.melranor.train.R
import com.melranor.train.databinding.FragmentCourseReportLastUploadBinding
import com.melranor.train.test.tools.HeartRateForegroundSpan

@StabilityInferred(parameters = 0)
class CourseReportLastUploadFragment : AbstractCourseReportFragment<FragmentCourseReportLastUploadBinding>() {

    override fun getViewBinding(): FragmentCourseReportLastUploadBinding =
        FragmentCourseReportLastUploadBinding.inflate(layoutInflater)

    override fun initViews() {
        arguments?.let { arguments ->
            if (arguments.containsKey("course_report_last_upload")) {
                // Nothing is set when the key is absent; the day falls back to 0 only when the key
                // holds no int.
                val day = arguments.getInt("course_report_last_upload", 0)
                val daySpan = "$day"
                val uploadDes = getString(R.string.course_report_last_upload_des)
                val totalDes = String.format(uploadDes, daySpan)
                // The span starts at the first occurrence of the day digits in the formatted text;
                // -1 means the template has no slot for them, and then the plain text is shown.
                if (totalDes.indexOf(daySpan) != -1) {
                    val spannableString = SpannableStringBuilder(totalDes)
                    spannableString.setSpan(
                        HeartRateForegroundSpan(Color.parseColor("#FF7511")),
                        totalDes.indexOf(daySpan),
                        totalDes.indexOf(daySpan) + daySpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.tvReportLastUploadDes.text = spannableString
                } else {
                    binding.tvReportLastUploadDes.text = totalDes
                }
            }
        }
        // If the host is not a CourseReportActivity, the click does nothing.
        binding.btnCourseReportNextPage.onClick {
            (activity as? CourseReportActivity)?.nextPage()
        }
        animateViews(
            listOf(binding.ivReportLastUploadCover),
            listOf(binding.tvReportLastUploadDes),
            listOf(binding.tvReportLastUploadTips)
        )
    }

}
