/*
 * Shows a centred pre-exercise notice dialog that closes on its close button or after a
 * five-second countdown. The notice text depends on an integer read from KvStore. create applies
 * the caller's Builder lambda, passes the Builder to the dialog and shows the dialog on the
 * Builder's FragmentManager. initView binds the layout, fills in the notice and logs a view event,
 * and onStart then starts the countdown, a single Runnable that a main-thread Handler reposts
 * every second. The tick, start, dismiss and destroy paths all share that Handler, Runnable and
 * countdownSeconds, and onDismiss runs the Builder's dismissCallback when one was given.
 */
package com.melranor.train.widget

import app.analytics.TrackUtil
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.melranor.base.extension.onClick
import com.melranor.base.util.KvStore
import com.melranor.train.R
import com.melranor.train.databinding.DialogBloodPressureBinding
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.viaui.utils.dpFloatToPxByDensity
import com.melranor.viaui.utils.dpIntToPxByDensity

class BloodPressureDialog : ViaAbstractDialog() {
    companion object {
        /**
         * The lambda must assign fm, because showDialog reads it right after; a lambda that leaves
         * it unset makes that read throw for an uninitialized lateinit property.
         */
        fun create(builder: (Builder.() -> Unit)): ViaAbstractDialog {
            val dialogBuilder = Builder.create().also(builder)
            return BloodPressureDialog().also {
                it.setBuilder(dialogBuilder)
                it.showDialog(dialogBuilder.fm)
            }
        }
    }

    class Builder {
        /**
         * Read only by create to show the dialog, so it must be set inside the create lambda.
         */
        lateinit var fm: FragmentManager
        /**
         * Invoked from onDismiss on every dismissal, whether it comes from the close button, the
         * countdown or any other dismiss.
         */
        var dismissCallback: (() -> Unit)? = null

        companion object {
            fun create(): Builder {
                return Builder()
            }
        }
    }

    /**
     * This is set only through setBuilder. onDismiss reads it only when it has been set, so a
     * dialog that never gets a builder dismisses without a callback.
     */
    private lateinit var builder: Builder

    fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    /**
     * Returns 390dp in pixels when the resolved orientation is portrait and 290dp for any other
     * value; a null dialog, window or resources along the chain resolves to portrait through the
     * elvis.
     */
    override fun matchParentWidth(): Int {
        // A positive configured orientation wins; otherwise fall back to the window's current one
        val orientation =
            if (dialogOrientation() > 0) dialogOrientation() else getDialog()?.window?.decorView?.resources?.configuration?.orientation
                ?: Configuration.ORIENTATION_PORTRAIT
        return when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> 390f.dpFloatToPxByDensity()
            else -> 290f.dpFloatToPxByDensity()
        }
    }

    override fun horizontalPadding(): Int {
        return dpIntToPxByDensity(32)
    }

    override fun maxWidthDp() = 290f
    override fun layoutId() = R.layout.dialog_blood_pressure
    override fun gravity() = Gravity.CENTER

    private lateinit var binding: DialogBloodPressureBinding

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The number shown on the next tick, going 5, 4, 3, 2, 1. It is never reset, so if onStart
     * runs again the countdown continues from the remaining value.
     */
    private var countdownSeconds = 5

    /**
     * Each call either shows the count and schedules itself one second later, or, once the count
     * is 0, dismisses. Tracing from 5: the first call shows "5" and leaves 4, the fifth shows "1"
     * and leaves 0, and the sixth, about five seconds after the first, dismisses the dialog.
     */
    private fun tickCountdown() {
        if (countdownSeconds == 0) {
            handler.removeCallbacks(tickRunnable)
            dismissDialog()
            return
        }

        // Post-decrement, so the text shows the value before subtracting.
        binding.tvSecond.text = (countdownSeconds--).toString()
        handler.postDelayed(tickRunnable, 1000)
    }

    /**
     * One shared instance, so removeCallbacks with it cancels whichever tick is pending.
     */
    private val tickRunnable = Runnable {
        tickCountdown()
    }

    override fun initView(view: View) {
        binding = DialogBloodPressureBinding.bind(view)

        // Logs a click event, then dismisses; onDismiss then stops the countdown.
        binding.tvClose.onClick {
            TrackUtil.trackEventMap(
                "c_popUps_534",
                mutableMapOf("title" to "课程风险提示弹窗"),
            )

            dismissDialog()
        }

        //0--正常版本
        //1--糖尿病
        //2--糖尿病和高血压
        val ruleType =
            KvStore.getInstance().getInt("course_property_alert_dialog", -1)
        with(binding.content) {
            when (ruleType) {
                0 -> text = buildNormalNotice()
                1 -> text = buildDiabetesNotice()
                else -> text = buildDiabetesHypertensionNotice()
            }
        }

        TrackUtil.trackEventMap(
            "v_popUps_533",
            mutableMapOf("title" to "课程风险提示弹窗"),
        )
    }

    /**
     * Each segment is appended and then coloured from the new length minus that segment's length
     * up to the end, so each span starts where the just-added text starts. The first span starts
     * at 0 because the builder was empty. Each literal appears twice, in append and in the length,
     * and both copies must stay identical or the span boundaries shift.
     */
    private fun buildNormalNotice(): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("运动前请确认您的血压情况适合运动\n")
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#121924")),
            0,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        stringBuilder.append("高压＜160mmHg 且 低压＜100mmHg\n")
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#316CF5")),
            stringBuilder.length - "高压＜160mmHg 且 低压＜100mmHg\n".length,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        stringBuilder.append("若高于此标准，建议控压至满足条件后再行运动哦\n")
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#747A86")),
            stringBuilder.length - "若高于此标准，建议控压至满足条件后再行运动哦\n".length,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        stringBuilder.append("运动前如果您有以下任一情况，不建议运动\n")
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#121924")),
            stringBuilder.length - "运动前如果您有以下任一情况，不建议运动\n".length,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        stringBuilder.append("1、高压<90mmHg或低压<60mmHg\n2、有头晕、头痛、心悸、疲倦、颈项板紧等症状")
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#747A86")),
            stringBuilder.length - "1、高压<90mmHg或低压<60mmHg\n2、有头晕、头痛、心悸、疲倦、颈项板紧等症状".length,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return stringBuilder
    }

    /**
     * Built the same way as buildNormalNotice, with one colour span per appended segment.
     * Color.parseColor reads an eight-digit value as AARRGGBB, so its first two digits set the
     * alpha.
     */
    private fun buildDiabetesNotice(): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("糖尿病患者的运动前注意事项和运动禁忌：\n")
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#121924")),
            0,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        stringBuilder.append("运动前后请您注意血糖监测，预防运动中和运动后出现低血糖情况。\n 运动前有以下任何情况不建议运动：\n")
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#60121924")),
            stringBuilder.length - "运动前后请您注意血糖监测，预防运动中和运动后出现低血糖情况。\n 运动前有以下任何情况不建议运动：\n".length,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        stringBuilder.append("血糖水平＜3.9mmol/L（＜70mg/dL）\n")
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF7D19")),
            stringBuilder.length - "血糖水平＜3.9mmol/L（＜70mg/dL）\n".length,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        stringBuilder.append("糖尿病酮症酸中毒等急性代谢并发症、合并急性感染、增殖性视网膜病变、严重心脑血管疾病(不稳定性心绞痛、严重心律失常、一过性脑缺血发作)等情况下禁忌运动。")
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#4E5969")),
            stringBuilder.length - "糖尿病酮症酸中毒等急性代谢并发症、合并急性感染、增殖性视网膜病变、严重心脑血管疾病(不稳定性心绞痛、严重心律失常、一过性脑缺血发作)等情况下禁忌运动。".length,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return stringBuilder
    }

    /**
     * Only two segments: a heading starting at index 0 and one span covering the whole numbered
     * list.
     */
    private fun buildDiabetesHypertensionNotice(): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("糖尿病合并高血压的患者的运动前注意事项和运动禁忌：\n")
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#121924")),
            0,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        stringBuilder.append("运动前请确认您的血糖、血压情况适合运动：\n高压<160mmHg且低压<100mmHg，若高于此标准，建议控压满足条件后再行运动，\n运动前有以下任何情况不建议运动：\n1、高压<90mmHg或低压<60mmHg\n2、血糖水平＜70mg/dL(＜3.9mmol/L)\n3、有头晕、头疼、心悸、疲倦、颈项发紧等症状\n4、糖尿病酮症酸中毒等急性代谢并发症、合并急性感染、增殖性视网膜病变、严重心脑血管疾病(不稳定性心绞痛、严重心律失常、一过性脑缺血发作)等")
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#60121924")),
            stringBuilder.length - "运动前请确认您的血糖、血压情况适合运动：\n高压<160mmHg且低压<100mmHg，若高于此标准，建议控压满足条件后再行运动，\n运动前有以下任何情况不建议运动：\n1、高压<90mmHg或低压<60mmHg\n2、血糖水平＜70mg/dL(＜3.9mmol/L)\n3、有头晕、头疼、心悸、疲倦、颈项发紧等症状\n4、糖尿病酮症酸中毒等急性代谢并发症、合并急性感染、增殖性视网膜病变、严重心脑血管疾病(不稳定性心绞痛、严重心律失常、一过性脑缺血发作)等".length,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return stringBuilder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any pending tick so it cannot run tickCountdown after the dialog is destroyed.
        handler.removeCallbacks(tickRunnable)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the countdown so no later tick calls dismissDialog again, then runs the caller's
        // callback once for this dismissal.
        handler.removeCallbacks(tickRunnable)
        if (::builder.isInitialized) builder.dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Removing first means a repeated onStart restarts a single tick chain instead of adding a
        // parallel one that would count down twice per second. Calling tickCountdown directly
        // shows the current number without a one-second delay.
        handler.removeCallbacks(tickRunnable)
        tickCountdown()
    }
}
