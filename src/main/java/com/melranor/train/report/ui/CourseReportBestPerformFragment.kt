/*
 * Fills a course report page from its fragment arguments: a bracketed title, a tip sentence with
 * two highlighted parts, and a cover image. Each part is set only when its key is present, so a
 * missing key leaves that view as the layout defines it. A button asks a CourseReportActivity host
 * to advance, and initViews ends by passing three groups of views to animateViews from the parent
 * class.
 */
package com.melranor.train.report.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.melranor.base.extension.onClick
import com.melranor.base.util.UrlUtils
import com.melranor.train.R
import com.melranor.train.databinding.FragmentCourseReportBestPerformBinding
import com.melranor.train.test.tools.HeartRateForegroundSpan

@StabilityInferred(parameters = 0)
class CourseReportBestPerformFragment : AbstractCourseReportFragment<FragmentCourseReportBestPerformBinding>() {

    override fun getViewBinding(): FragmentCourseReportBestPerformBinding =
        FragmentCourseReportBestPerformBinding.inflate(layoutInflater)

    override fun initViews() {
        arguments?.let { bundle ->
            if (bundle.containsKey("course_report_train_best_efficient")) {
                val title = bundle.getString("course_report_train_best_efficient")
                binding.tvReportBestPerformName.text = "《$title》"
            }
        }

        arguments?.let { bundle ->
            if (bundle.containsKey("course_report_best_perform_type")) {
                val value = bundle.getString("course_report_best_perform_type", "")
                val highlightText = getString(R.string.course_report_best_perform_tips_hl)
                val originalText = getString(R.string.course_report_best_perform_tips)
                // The argument fills the template's placeholder. Then both the value and the fixed
                // highlight resource are searched for in the result, each by its first occurrence.
                val formattedText = String.format(originalText, value)
                val highlightStart = formattedText.indexOf(value)
                val startIndex = formattedText.indexOf(highlightText)
                // Both spans are added only when both pieces are found, and otherwise the plain
                // formatted text is shown. For example, a value of length 4 found at index 6 is
                // spanned over 6 to 10, end exclusive.
                if (highlightStart != -1 && startIndex != -1) {
                    val spannable = SpannableStringBuilder(formattedText)
                    spannable.setSpan(
                        HeartRateForegroundSpan(Color.parseColor("#FF7511")),
                        highlightStart, highlightStart + value.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        HeartRateForegroundSpan(Color.parseColor("#FF7511")),
                        startIndex, startIndex + highlightText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.tvReportBestPerformTips.text = spannable
                } else {
                    binding.tvReportBestPerformTips.text = formattedText
                }
            }
        }

        arguments?.let { bundle ->
            if (bundle.containsKey("course_report_best_perform_url")) {
                // The URL is resized to fit the cover view, and the image loads only when the
                // result is non-null.
                val imageUrl = UrlUtils.resizeImageUrlForView(
                    binding.ivReportBestPerformCover,
                    bundle.getString("course_report_best_perform_url", "")
                )
                imageUrl?.let {
                    binding.ivReportBestPerformCover.loadImage(it, R.drawable.course_report_cover_placeholder)
                }
            }
        }

        binding.btnCourseReportNextPage.onClick {
            // Navigation happens only when the host is CourseReportActivity; in any other host the
            // click does nothing.
            val hostActivity = activity
            if (hostActivity is CourseReportActivity) {
                hostActivity.nextPage()
            }
        }

        // The cover container, the name and description, and the tips line go to animateViews as
        // three separate lists, so moving a view to another list changes how it is treated there.
        val visibleViews = listOf<View>(binding.rlReportBestPerformCover)
        val invisibleViews = listOf<View>(binding.tvReportBestPerformName, binding.tvReportBestPerformDes)
        val gluViews = listOf<View>(binding.tvReportBestPerformTips)
        animateViews(visibleViews, invisibleViews, gluViews)
    }

}
