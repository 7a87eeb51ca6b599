/*
 * Builds the final page of the course report: a title with a highlighted part, the user's name and
 * avatar, and four statistic sentences, each written to a pair of views whose second member ends
 * in 1. Every statistic takes the same path: it reads an int or string argument, appends a unit
 * suffix or brackets, formats it into a string resource, finds it again with indexOf and spans
 * that range. Two buttons either advance a CourseReportActivity host or open a share dialog built
 * from a height measured at click time. A bus observer tied to the view lifecycle reports share
 * success.
 */
package com.melranor.train.report.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import app.analytics.TrackUtil
import app.toast.ViaToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.extension.onClick
import com.melranor.base.util.ScreenUtils
import com.melranor.common.share.ShareDialogLauncher
import com.melranor.common.share.data.ViewsShareData
import com.melranor.common.share.widget.ShareAddView
import com.melranor.train.R
import com.melranor.train.databinding.FragmentCourseReportEndScreenBinding
import com.melranor.train.test.tools.HeartRateForegroundSpan

@StabilityInferred(parameters = 0)
class CourseReportEndScreenFragment : AbstractCourseReportFragment<FragmentCourseReportEndScreenBinding>() {

    override fun getViewBinding(): FragmentCourseReportEndScreenBinding =
        FragmentCourseReportEndScreenBinding.inflate(layoutInflater)

    override fun initViews() {
        val titleText = getString(R.string.course_report_end_screen_title)
        val titlePart = getString(R.string.course_report_end_screen_title_highlight)
        // The highlight is a separate resource that must appear inside the title resource. If a
        // translation drops it, indexOf returns -1 and the title is shown without a span.
        val titleIndex = titleText.indexOf(titlePart)

        if (titleIndex != -1) {
            val spannable = SpannableStringBuilder(titleText)
            spannable.setSpan(
                HeartRateForegroundSpan(Color.parseColor("#FF7511")),
                titleIndex, titleIndex + titlePart.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvReportEndScreenTitle.text = spannable
        } else {
            binding.tvReportEndScreenTitle.text = titleText
        }

        // Each argument block runs only when its key is present, so a missing key leaves the
        // layout's own text or image in place.
        arguments?.let { bundle ->
            if (bundle.containsKey("course_report_name")) {
                val title = bundle.getString("course_report_name", "")
                binding.tvReportEndScreenUserName.text = title
                binding.tvReportEndScreenUserName1.text = title
            }
        }

        arguments?.let { bundle ->
            if (bundle.containsKey("course_report_user_img_url")) {
                val imgUrl = bundle.getString("course_report_user_img_url", "")
                // Both avatar views get the same URL so the two copies match.
                binding.ivReportEndUserImg.setUrl(imgUrl)
                binding.ivReportEndUserImg1.setUrl(imgUrl)
            }
        }

        arguments?.let { bundle ->
            if (bundle.containsKey("course_report_already_enter")) {
                // getInt falls back to 0 if the stored value is not an int. The suffix is appended
                // before formatting so the span covers the number and unit together; for example,
                // 12 gives a three-character value spanned from its start index to start plus 3.
                val enterValue = bundle.getInt("course_report_already_enter", 0).toString() + "天"
                val enterText = getString(R.string.course_report_end_screen_already_enter)
                val formattedText = String.format(enterText, enterValue)
                // indexOf returns the first match, so if the template's fixed text already
                // contains the same characters earlier, that earlier range is the one highlighted.
                val startIndex = formattedText.indexOf(enterValue)
                if (startIndex != -1) {
                    val spannable = SpannableStringBuilder(formattedText)
                    spannable.setSpan(
                        HeartRateForegroundSpan(Color.parseColor("#FF7511")),
                        startIndex, startIndex + enterValue.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.tvReportEndScreenAlreadyEnter.text = spannable
                    // One spannable is assigned to both views of the pair, so the two copies carry
                    // the same span.
                    binding.tvReportEndScreenAlreadyEnter1.text = spannable
                } else {
                    binding.tvReportEndScreenAlreadyEnter.text = formattedText
                    binding.tvReportEndScreenAlreadyEnter1.text = formattedText
                }
            }
        }

        arguments?.let { bundle ->
            if (bundle.containsKey("course_report_train_best_efficient")) {
                // Here the value is a string wrapped in 《 》 before formatting, so the brackets
                // fall inside the highlighted range.
                val bestEfficientValue = "《${bundle.getString("course_report_train_best_efficient", "")}》"
                val bestEfficientText = getString(R.string.course_report_end_screen_best_efficient)
                val formattedText = String.format(bestEfficientText,bestEfficientValue)
                val startIndex = formattedText.indexOf(bestEfficientValue)
                if (startIndex != -1) {
                    val spannable = SpannableStringBuilder(formattedText)
                    spannable.setSpan(
                        HeartRateForegroundSpan(Color.parseColor("#FF7511")),
                        startIndex, startIndex + bestEfficientValue.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.tvReportEndScreenBestEfficient.text = spannable
                    binding.tvReportEndScreenBestEfficient1.text = spannable
                } else {
                    binding.tvReportEndScreenBestEfficient.text = formattedText
                    binding.tvReportEndScreenBestEfficient1.text = formattedText
                }
            }
        }

        arguments?.let { bundle ->
            if (bundle.containsKey("course_report_accumulate_course")) {
                // This follows the same steps as the day count with a one-character suffix, so the
                // span length is the number's digit count plus one.
                val courseValue = bundle.getInt("course_report_accumulate_course", 0).toString() + "节"
                val courseText = getString(R.string.course_report_end_screen_accumulate_course)
                val formattedText = String.format(courseText, courseValue)
                val startIndex = formattedText.indexOf(courseValue)
                if (startIndex != -1) {
                    val spannable = SpannableStringBuilder(formattedText)
                    spannable.setSpan(
                        HeartRateForegroundSpan(Color.parseColor("#FF7511")),
                        startIndex, startIndex + courseValue.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.tvReportEndScreenAccumulateCourse.text = spannable
                    binding.tvReportEndScreenAccumulateCourse1.text = spannable
                } else {
                    binding.tvReportEndScreenAccumulateCourse.text = formattedText
                    binding.tvReportEndScreenAccumulateCourse1.text = formattedText
                }
            }
        }

        arguments?.let { bundle ->
            if (bundle.containsKey("course_report_accumulate_valid_time")) {
                // This suffix is two characters, so a value of 45 becomes a four-character value
                // and the span covers four characters.
                val timeValue = bundle.getInt("course_report_accumulate_valid_time", 0).toString() + "分钟"
                val timeText = getString(R.string.course_report_end_screen_accumulate_time)
                val formattedText = String.format(timeText, timeValue)
                val startIndex = formattedText.indexOf(timeValue)
                if (startIndex != -1) {
                    val spannable = SpannableStringBuilder(formattedText)
                    spannable.setSpan(
                        HeartRateForegroundSpan(Color.parseColor("#FF7511")),
                        startIndex, startIndex + timeValue.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.tvReportEndScreenAccumulateTime.text = spannable
                    binding.tvReportEndScreenAccumulateTime1.text = spannable
                } else {
                    binding.tvReportEndScreenAccumulateTime.text = formattedText
                    binding.tvReportEndScreenAccumulateTime1.text = formattedText
                }
            }
        }

        arguments?.let { bundle ->
            if (bundle.containsKey("course_report_accumulate_week")) {
                // This is the last statistic; it uses the same lookup, with the plain formatted
                // text as the fallback when the value is not found.
                val weekValue = bundle.getInt("course_report_accumulate_week", 0).toString() + "周"
                val weekText = getString(R.string.course_report_end_screen_accumulate_week)
                val formattedText = String.format(weekText, weekValue)
                val startIndex = formattedText.indexOf(weekValue)
                if (startIndex != -1) {
                    val spannable = SpannableStringBuilder(formattedText)
                    spannable.setSpan(
                        HeartRateForegroundSpan(Color.parseColor("#FF7511")),
                        startIndex, startIndex + weekValue.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.tvReportEndScreenAccumulateWeek.text = spannable
                    binding.tvReportEndScreenAccumulateWeek1.text = spannable
                } else {
                    binding.tvReportEndScreenAccumulateWeek.text = formattedText
                    binding.tvReportEndScreenAccumulateWeek1.text = formattedText
                }
            }
        }

        // The loop button also calls nextPage, so what happens after the last page is decided by
        // the activity.
        binding.btnCourseReportLoop.onClick {
            val hostActivity = activity
            if (hostActivity is CourseReportActivity) {
                hostActivity.nextPage()
            }
        }

        binding.btnCourseReportShare.onClick {
            // The tracking event is sent on every click, before anything is measured or built.
            TrackUtil.trackEventMap("c_share_523", mutableMapOf("detailPageName" to "训练报告结束页"))
            val screenWidth = ScreenUtils.getScreenWidth(requireContext())
            val screenHeight = ScreenUtils.getScreenHeight(requireContext())
            // Heights are read at click time, after layout, and the width is always the full
            // screen width. For example, with a 2000 px screen, content of 2600 px is captured at
            // 2600 px, while content of 1500 px falls back to shareCl's own height.
            val contentHeight = binding.topIv.height + binding.middleLl.height + binding.bottomIv.height
            // Capture the full content when it is taller than the screen, otherwise the scroll view itself
            val listViews = arrayOf(
                ShareAddView(
                    binding.shareCl, screenWidth,
                    if (contentHeight > screenHeight && contentHeight > 0)
                        contentHeight
                    else
                        binding.shareCl.height
                )
            )
            // The share data carries this single capture view together with a fixed share key.
            val shareViews = ViewsShareData(listViews, "trainingReportShare")
            // The dialog is opened against the fragment's context cast to FragmentActivity.
            ShareDialogLauncher(shareViews, context as FragmentActivity).show()
        }

        // This page-view event is sent each time initViews runs, so recreating the view sends it
        // again.
        TrackUtil.trackEvent(
            "v_trainingReportFinalPage_285",
            "trainingReportFinalPage"
        )

        // The title, the description and the statistics container go to animateViews as three
        // separate groups.
        val visibleViews = listOf<View>(binding.tvReportEndScreenTitle)
        val invisibleViews = listOf<View>(binding.tvReportEndScreenDes)
        val gluViews = listOf<View>(binding.clReportEndScreen)
        animateViews(visibleViews, invisibleViews, gluViews)

        // The observer is bound to this fragment's view lifecycle. A false result is ignored, and only
        // success shows a toast.
        LiveEventBus.get("share_to_wechat_result", Boolean::class.java).observe(viewLifecycleOwner) { success ->
            if (success) {
                ViaToast.makeSuccessFromResource(requireContext(), R.string.shared_to_wx).show()
            }
        }
    }

}
