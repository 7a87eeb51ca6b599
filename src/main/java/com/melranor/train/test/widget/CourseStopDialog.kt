/*
 * Shows a centered, fade-animated dialog with a title, a plain or link-bearing message and up to
 * three buttons, all configured through a nested Builder. DialogCompanion.create runs a caller
 * lambda on a fresh Builder, attaches it and shows the dialog on the Builder's FragmentManager.
 * initView later reads the same Builder to fill the views and wire the clicks to its
 * ActionListener. onDismiss measures how long the dialog was open and, when a stored flag is set,
 * reports that time through TrackUtil.
 */
package com.melranor.train.test.widget

import app.analytics.TrackUtil
import android.content.DialogInterface
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.melranor.base.util.KvStore
import com.melranor.train.R
import com.melranor.train.databinding.TrainLayoutCourseStopDialogBinding
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.viaui.utils.dpIntToPxByDensity
import com.melranor.viaui.widget.ViaButton

open class CourseStopDialog : ViaAbstractDialog() {
    private lateinit var binding: TrainLayoutCourseStopDialogBinding
    private var builder: Builder? = null
    /**
     * Both stay -1 until initView and onDismiss set them; duration is derived from them only in
     * onDismiss.
     */
    private var startTime: Long = -1
    private var endTime: Long = -1
    private var duration: Long = 0

    /**
     * Because this is a fun interface, a lambda implements only onPrimaryClick, and the other two
     * clicks fall back to the empty defaults.
     */
    fun interface ActionListener {
        fun onPrimaryClick(dialog: CourseStopDialog)
        fun onSecondaryClick(dialog: CourseStopDialog) {}
        fun onTertiaryClick(dialog: CourseStopDialog) {}
    }

    companion object DialogCompanion {
        /**
         * The lambda runs before setBuilder and showDialog, so every Builder field it sets is
         * already in place when initView reads it.
         */
        fun create(builder: Builder.() -> Unit): CourseStopDialog {
            return CourseStopDialog().also {
                val build = Builder.createBuilder()
                builder(build)
                it.setBuilder(build)
                // The lambda must assign fm, or reading it here throws
                // UninitializedPropertyAccessException.
                it.showDialog(build.fm)
            }
        }
    }

    override fun layoutId(): Int = R.layout.train_layout_course_stop_dialog

    override fun animationRes(): Int = R.style.via_dialog_anim_fade

    /**
     * With no Builder attached, the dialog is cancelable.
     */
    override fun isCancelableDialog(): Boolean = builder?.isCancelable ?: true

    override fun gravity(): Int = Gravity.CENTER

    override fun horizontalPadding(): Int = 32.dpIntToPxByDensity()

    fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    override fun initView(view: View) {
        // The open time is measured from view setup, not from the create call.
        startTime = System.currentTimeMillis()
        // If no Builder was attached, nothing is bound or wired and binding stays uninitialized.
        builder?.let { it ->
            binding = TrainLayoutCourseStopDialogBinding.bind(view).apply {
                tvContent.gravity = it.gravity

                tvTitle.setText(it.title)
                tvContent.setText(it.message)
                // A spannable message replaces the plain one, and LinkMovementMethod is what lets
                // clickable spans inside it receive taps.
                it.spannableMessage?.let {
                    tvContent.setText(it)
                    tvContent.movementMethod = LinkMovementMethod.getInstance()
                    context?.let {
                        // Alpha 00 makes the tap highlight on a link invisible.
                        tvContent.setHighlightColor(Color.parseColor("#00000000"))
                    }
                }
                //第三个按钮
                if (it.extraText.isNotEmpty()) {
                    btnSub.visibility = View.VISIBLE
                    btnSub.text = it.extraText
                }
                //第一个按钮
                if (it.confirmText.isNotEmpty()) {
                    btnNegative.visibility = View.VISIBLE
                    btnNegative.text = it.confirmText
                    if (it.isLightButton) {
                        btnNegative.setType(ViaButton.Theme.LIGHT)
                    }
                }
                //第二个按钮
                if (it.cancelText.isNotEmpty()) {
                    btnPositive.text = it.cancelText
                }
                // btnNegative maps to the primary callback, btnPositive to the secondary and
                // btnSub to the tertiary. With a null listener a tap does nothing, and no handler
                // here dismisses the dialog.
                btnNegative.setOnClickListener { clicked -> onPrimaryButtonClick(it, this@CourseStopDialog, clicked) }
                btnPositive.setOnClickListener { clicked -> onSecondaryButtonClick(it, this@CourseStopDialog, clicked) }
                btnSub.setOnClickListener { clicked -> onTertiaryButtonClick(it, this@CourseStopDialog, clicked) }
            }

        }
    }

    private fun onPrimaryButtonClick(it: Builder, dialog: CourseStopDialog, view: View?) {
        it.listener?.onPrimaryClick(dialog)
    }

    private fun onSecondaryButtonClick(it: Builder, dialog: CourseStopDialog, view: View?) {
        it.listener?.onSecondaryClick(dialog)
    }

    private fun onTertiaryButtonClick(it: Builder, dialog: CourseStopDialog, view: View?) {
        it.listener?.onTertiaryClick(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        endTime = System.currentTimeMillis()
        // For example, a startTime of 1000 and an endTime of 4500 give a duration of 3500 ms.
        duration = endTime - startTime

        val boolean =
            KvStore.getInstance().getBoolean("LAGREE_AGREEMENT_V2", false)
        // Reporting happens only when the stored boolean is true; it defaults to false when the
        // key is absent.
        if (boolean) {
            trackLeave()
        }
    }

    /**
     * 上报浏览时长
     */
    fun trackLeave() {
        builder?.let {
            // Nothing is sent unless both the category and the action are non-empty; extras are
            // passed along unchanged.
            if (it.trackingAction.isNotEmpty()
                && it.trackingCategory.isNotEmpty()
            ) {
                TrackUtil.trackLeave(
                    it.trackingCategory,
                    it.trackingAction,
                    endTime, duration,
                    it.extras
                )
            }
        }
    }


    /**
     * The constructor is private, so an instance comes only from createBuilder.
     */
    open class Builder private constructor() {

        var title: String = ""
        var message: String = ""
        var spannableMessage: SpannableStringBuilder? = null
        var gravity: Int = Gravity.CENTER
        var confirmText = ""
        var cancelText = ""
        var extraText = ""
        var trackingCategory = ""
        var trackingAction = ""
        val extras: Map<String, String> = mutableMapOf()

        var isLightButton: Boolean = false
        var isCancelable: Boolean = true

        lateinit var fm: FragmentManager
        var listener: ActionListener? = null
        val height = 0

        companion object BuilderCompanion {
            fun createBuilder() = Builder()
        }

    }

}
