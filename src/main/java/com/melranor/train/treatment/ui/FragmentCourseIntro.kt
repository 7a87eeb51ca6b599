/*
 * Shows the treatment course intro. It fills the week count and duration from the fragment
 * arguments, then runs a chain of animations using data from the host CreateTreatmentActivity's
 * view model. When a medicine tip with a highlight exists, the tip animates first and its end
 * callback starts the course content animation; otherwise the content animation starts directly.
 * When the content animation ends, it shifts the heart-rate bar and enables the host's next-page
 * layout, so whether that layout becomes enabled depends on this chain finishing.
 */
package com.melranor.train.treatment.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.onClick
import com.melranor.train.R
import com.melranor.train.databinding.FragmentTreatmentIntroBinding
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener

// The layout's views under the names this code reads them by.
private val FragmentTreatmentIntroBinding.heartRateRangeBar get() = heartRateIntervalRangeBar
private val FragmentTreatmentIntroBinding.heartRateIntervalText get() = heartRateIntervalTv
private val FragmentTreatmentIntroBinding.heartRateText get() = medicineTipsTv
private val FragmentTreatmentIntroBinding.objectTimeText get() = objectTimeTv
private val FragmentTreatmentIntroBinding.objectDesText get() = periodDateTv

class FragmentCourseIntro : Fragment() {
    /**
     * Assigned in onCreateView before initView runs; every method here reads it, so none of them
     * may run before inflation.
     */
    lateinit var binding: FragmentTreatmentIntroBinding

    @SuppressLint("SetTextI18n")
    private fun animCourseIntroContent() {
        binding.courseIntroScroll.visibility = View.VISIBLE

        // With no treatment data the method stops here, after the scroll view is already visible:
        // no animation starts and this fragment never enables the next-page layout.
        val data = getHostActivity().mViewModel.treatmentData ?: return

        // 目标心率区间&动画
        if (
            data.heartbeatLowerLimit > 0 &&
            data.heartbeatHighLimit > 0 &&
            data.heartbeatHighLimit > data.heartbeatLowerLimit &&
            (data.minHeartbeatZone ?: 0) > 0 && (data.maxHeartbeatZone ?: 0) > 0
        ) {

            // 区间条的显示范围
            val startInt = data.minHeartbeatZone ?: 0
            val endInt = data.maxHeartbeatZone ?: 0
            // The bar's full scale comes from the zone bounds, while the highlighted interval set
            // below comes from the limits; the check above ensures both zone bounds are positive.
            binding.heartRateRangeBar.setRange(startInt.toFloat(), endInt.toFloat())

            // 有服药前心率上下限时优先使用
            val mediumHigh = data.therapyPlanMedicineDisplay
            // A before-medicine limit replaces the plain one only when it is present and positive.
            // Example: limits 60-100 with before-medicine limits 70-110 give the text "70-110" and
            // a bar segment from 70 to 110; with the before-medicine limits null or 0 the text is
            // "60-100".
            val mediumMax = if ((mediumHigh?.beforeMedicineHeartbeatHighLimit ?: 0) > 0)
                mediumHigh!!.beforeMedicineHeartbeatHighLimit!! else data.heartbeatHighLimit
            val mediumMin = if ((mediumHigh?.beforeMedicineHeartbeatLowerLimit ?: 0) > 0)
                mediumHigh!!.beforeMedicineHeartbeatLowerLimit!! else data.heartbeatLowerLimit
            binding.heartRateIntervalText.text = "$mediumMin-$mediumMax"
            binding.heartRateRangeBar.setStart(mediumMin * 1.0f)
            binding.heartRateRangeBar.setEnd(mediumMax * 1.0f)
        } else {
            // Invalid or missing limits hide the whole heart-rate goal block instead of drawing
            // the bar.
            binding.heartRateGoalCl.visibility = View.GONE
        }

        val courseContentAnimation =
            AnimationUtils.loadAnimation(context, R.anim.treatment_course_content_anim)
        courseContentAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // 区间按服药前下限与原下限之差回移
                val mediumDiff =
                    data.therapyPlanMedicineDisplay?.beforeMedicineHeartbeatLowerLimit
                        ?: data.heartbeatLowerLimit
                // Continuing the example, a before-medicine lower limit of 70 minus the lower
                // limit of 60 gives 10, so the bar animates by -10 and each callback rewrites the
                // text with the current bounds. A null before-medicine value falls back to the
                // lower limit, giving 0 and no move. Unlike above, a before-medicine value of 0 is
                // used as is, giving a negative diff and no move.
                val diff = mediumDiff - data.heartbeatLowerLimit
                if (diff > 0) {
                    binding.heartRateRangeBar.animateRange(
                        (-(diff)) * 1.0f
                    ) { lower, upper ->
                        binding.heartRateIntervalText.text = "$lower-$upper"
                    }
                }
                // 动画结束后才允许点击下一步
                getHostActivity().mBinding?.nextPageLayout?.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // The animation plays on the scroll view made visible at the top of this method; its end
        // callback is the only place this fragment enables the next page.
        binding.courseIntroScroll.startAnimation(courseContentAnimation)
    }

    /**
     * Called from initView only when hasMedicineTip is true, so the tip and highlight are
     * non-empty here.
     */
    private fun showMedicineTips() {
        val data = getHostActivity().mViewModel.treatmentData
        data?.therapyPlanMedicineDisplay?.let { displayData ->
            val args = displayData.medicineTip!!.split(displayData.medicineTipHighlight ?: "")
            // The tip is split on the highlight, and the format resource places the highlight back
            // between the first two pieces before the result is parsed as HTML. Example: tip "take
            // X daily" with highlight "X" splits into "take " and " daily". Pieces after a second
            // occurrence of the highlight are not used.
            val displayStr = String.format(
                getString(R.string.treatment_course_intro_medicine_tips),
                args[0],
                displayData.medicineTipHighlight,
                args[1]
            )

            // API 24 and above use the overload with flags; older versions use the single-argument
            // form.
            binding.heartRateText.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    displayStr,
                    Html.FROM_HTML_MODE_COMPACT
                )
                else Html.fromHtml(displayStr)
            binding.heartRateText.visibility = View.VISIBLE

            val medicineTipAnimation =
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.treatment_course_content_medicine_tips_anim
                )
            medicineTipAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                // The course block appears and the content animation starts only after the tip
                // animation finishes, so the two run in sequence.
                override fun onAnimationEnd(animation: Animation) {
                    binding.courseIntroCl.visibility = View.VISIBLE
                    animCourseIntroContent()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            binding.heartRateText.startAnimation(medicineTipAnimation)
        }

    }

    private fun hasMedicineTip(): Boolean {
        val data = getHostActivity().mViewModel.treatmentData
        data?.therapyPlanMedicineDisplay?.let { displayData ->
            val tip = displayData.medicineTip ?: return false
            val hasTip = (tip.length > 0)
            val hasHighLight = ((displayData.medicineTipHighlight?.length ?: 0) > 0)
            // True only when the tip and the highlight are both non-empty. A null
            // highlight counts as empty, and a null tip gives false.
            return hasTip && hasHighLight
        }
        return false
    }

    /**
     * Each count is read only when its key exists, so a missing argument leaves the layout's own
     * text instead of showing the 0 that getInt would return.
     */
    private fun initView() {
        arguments?.let { args ->
            if (args.containsKey("total_week")) {
                binding.objectTimeText.text = args.getInt("total_week").toString()
            }
            if (args.containsKey("valid_train_duration")) {
                binding.objectDesText.text = args.getInt("valid_train_duration").toString()
            }
        }

        // # 点击须知按钮
        binding.notice.onClick {
            showNotice()
        }

        // # 看看是否展示--药物的处理
        if (hasMedicineTip()) {
            val data = getHostActivity().mViewModel.treatmentData
            data?.apply {
                if (therapyPlanMedicineDisplay != null) {
                    showMedicineTips()
                }
            }
        } else {
            // Without a tip the content animation starts at once, and courseIntroCl keeps whatever
            // visibility the layout defines, since only the tip path sets it visible.
            animCourseIntroContent()
        }
    }

    /**
     * Throws if the fragment is not attached to a CreateTreatmentActivity, including when it is
     * detached and activity is null.
     */
    private fun getHostActivity(): CreateTreatmentActivity {
        return activity as CreateTreatmentActivity
    }

    /**
     * Shows the notice in a single-button dialog on the parent fragment manager; cancelling
     * dismisses it, and opening and closing need no handling.
     */
    private fun showNotice() {
        val tips = resources.getString(R.string.train_dialog_tips)
        ViaDialogWithTrack.show {
            fragmentManager = parentFragmentManager
            title = resources.getString(R.string.train_dialog_title)
            content = tips
            positiveText = resources.getString(R.string.train_dialog_know)
            contentGravity = Gravity.START
            listener = (object : ViaDialogListener {
                override fun onDialogOpened(dialog: ViaDialog) {

                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismiss()
                }

                override fun onDialogClosed(dialog: ViaDialog) {

                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before initView, which reads it along with the host
        // activity.
        binding = FragmentTreatmentIntroBinding.inflate(layoutInflater, container, false)
        initView()
        return binding.root
    }
}
