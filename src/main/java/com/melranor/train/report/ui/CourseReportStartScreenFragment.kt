/*
 * Shows the opening page of a course report: a PAG entry animation plays behind a greeting and a
 * week summary while both texts fade and slide in. The PAG listeners write pagState and the
 * next-page click reads it, so the button does nothing until the entry animation has ended. A
 * click then loads the leave animation on the same view and swaps listeners. The new listener
 * fades the texts out when that animation starts and asks CourseReportActivity for the next page
 * when it ends. onCreateView inflates the binding before initView, which reads it throughout.
 */
package com.melranor.train.report.ui

import app.analytics.TrackUtil
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.melranor.base.extension.onClick
import com.melranor.train.R
import com.melranor.train.databinding.FragmentCourseReportStartScreenBinding
import com.melranor.train.test.tools.HeartRateForegroundSpan
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 课程报告开场页Fragment
 */
class CourseReportStartScreenFragment : Fragment() {
    /**
     * Assigned in onCreateView just before initView runs; because it is lateinit, reading it any
     * earlier throws.
     */
    lateinit var binding: FragmentCourseReportStartScreenBinding
    /**
     * Starting at PAG_STAGE_ONE_BEGIN keeps the next-page button inert until the entry animation
     * reports its end.
     */
    private var pagState: PagState = PagState.PAG_STAGE_ONE_BEGIN

    private fun initView() {
        // 动态设置标题和描述
        arguments?.let {
            if (it.containsKey("course_report_name")) {
                // Bundle.getString with a default gives "" for a null stored value, so the
                // greeting becomes "Hi，" then; for "Sam" it reads "Hi，Sam".
                it.getString("course_report_name", "").let {
                    binding.tvCourseReportName.text = "Hi，$it"
                }
            }
        }

        arguments?.let {
            if (it.containsKey("course_report_total_weeks")) {
                it.getInt("course_report_total_weeks", 0).let {
                    // For 8 weeks strWeek is "8周"; it is formatted into the description and then
                    // located again so that its first occurrence can be coloured.
                    val strWeek = "${it}周"
                    val text =
                        String.format(getString(R.string.course_report_start_screen_des), strWeek)
                    val highlightText =
                        getString(R.string.course_report_start_screen_des_hl)

                    val startIndex = text.indexOf(strWeek)
                    val startIndex1 = text.indexOf(highlightText)
                    // If either piece is missing from the formatted text, plain text is shown;
                    // return@let leaves only this block, so the animation setup below still runs.
                    if (startIndex == -1 || startIndex1 == -1) {
                        // 异常情况，不做高亮处理
                        binding.tvCourseReportDescription.text = text
                        return@let
                    }

                    val spannable = SpannableStringBuilder(text)
                    // Two span objects are needed because setting one span instance a second time
                    // moves it instead of adding a second range.
                    val highlightSpan1 = HeartRateForegroundSpan(Color.parseColor("#FF7511"))
                    val highlightSpan2 = HeartRateForegroundSpan(Color.parseColor("#FF7511"))
                    // The end is exclusive, so "8周" found at index 5 covers indexes 5 and 6;
                    // SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge uncoloured.
                    spannable.setSpan(
                        highlightSpan1,
                        startIndex,
                        startIndex + strWeek.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        highlightSpan2,
                        startIndex1,
                        startIndex1 + highlightText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvCourseReportDescription.text = spannable
                }
            }
        }

        val pagView = PAGView(context).apply {
            // -1 is MATCH_PARENT, so the animation fills rlPagBg in both directions.
            layoutParams = RelativeLayout.LayoutParams(-1, -1)
            setScaleMode(3)
        }
        binding.rlPagBg.addView(pagView)
        pagView.composition = PAGFile.Load(context?.assets, "pag/course_report_enter.pag")

        val listener = object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) {
                pagState = PagState.PAG_STAGE_ONE_BEGIN
            }

            override fun onAnimationEnd(view: PAGView?) {
                pagState = PagState.PAG_STAGE_ONE_END
            }

            override fun onAnimationCancel(view: PAGView?) {
            }

            override fun onAnimationRepeat(view: PAGView?) {
            }

            override fun onAnimationUpdate(view: PAGView?) {
            }

        }

        pagView.addListener(listener)
        pagView.play()

        fadeInTexts()

        TrackUtil.trackEvent("v_trainingReportPage_283", "trainingReportPage")
        binding.btnCourseReportNextPage.onClick {
            // Clicks while the entry animation is playing, or after the leave animation has begun,
            // do nothing, so the leave file is loaded at most once.
            if (pagState == PagState.PAG_STAGE_ONE_END) {
                pagView.composition = PAGFile.Load(context?.assets, "pag/course_report_leave.pag")
                // If it stayed attached, the entry listener would also react to the leave
                // animation and could put pagState back to PAG_STAGE_ONE_END, which would let a
                // click restart it.
                pagView.removeListener(listener)
                pagView.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {
                        fadeOutTexts()
                        pagState = PagState.PAG_STAGE_TWO_BEGIN
                    }

                    override fun onAnimationEnd(view: PAGView?) {
                        // Copying activity into a local lets the type check smart-cast; any other
                        // host, or none, gets only the state update.
                        val currentActivity = activity
                        if (currentActivity is CourseReportActivity) {
                            currentActivity.nextPage()
                        }
                        pagState = PagState.PAG_STAGE_TWO_END
                    }

                    override fun onAnimationCancel(view: PAGView?) {
                    }

                    override fun onAnimationRepeat(view: PAGView?) {
                    }

                    override fun onAnimationUpdate(view: PAGView?) {
                    }
                })
                pagView.play()
            }
        }
    }

    /**
     * Both texts fade from transparent to opaque while sliding up from 80 pixels below their
     * resting place, with all four animators sharing one 1000 ms run.
     */
    private fun fadeInTexts() {
        val fadeInNameAnimator =
            ObjectAnimator.ofFloat(binding.tvCourseReportName, "alpha", 0f, 1f)
        val translateNameAnimator =
            ObjectAnimator.ofFloat(binding.tvCourseReportName, "translationY", 80f, 0f)

        val fadeInDescriptionAnimator =
            ObjectAnimator.ofFloat(binding.tvCourseReportDescription, "alpha", 0f, 1f)
        val translateDescriptionAnimator =
            ObjectAnimator.ofFloat(binding.tvCourseReportDescription, "translationY", 80f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            fadeInNameAnimator,
            translateNameAnimator,
            fadeInDescriptionAnimator,
            translateDescriptionAnimator
        )
        animatorSet.duration = 1000
        animatorSet.start()
    }


    /**
     * Changes alpha only, with no slide, over 1000 ms; the leave listener calls it when its
     * animation starts.
     */
    private fun fadeOutTexts() {
        val fadeOutNameAnimator =
            ObjectAnimator.ofFloat(binding.tvCourseReportName, "alpha", 1f, 0f)
        val fadeOutDescriptionAnimator =
            ObjectAnimator.ofFloat(binding.tvCourseReportDescription, "alpha", 1f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fadeOutNameAnimator, fadeOutDescriptionAnimator)
        animatorSet.duration = 1000
        animatorSet.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentCourseReportStartScreenBinding.inflate(layoutInflater, container, false)
        initView()
        return binding.root
    }
}
