/*
 * Shows a centered, fade-animated notice dialog whose texts, buttons, behaviour and tracking all
 * come from a mutable Builder filled in through the show lambda. show creates the Builder,
 * attaches it to a new dialog and shows the dialog through the Builder's fm. initView then reads
 * the Builder to fill the views, choose which negative button is visible and wire all four buttons
 * to the click listener. showDialog and dismissDialog record the enter and leave times and report
 * them through TrackUtil, but only when both tracking fields are set.
 */
package com.melranor.base.dialog

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.melranor.base.R
import com.melranor.base.databinding.ViaLayoutNoticeDialogBinding
import com.melranor.base.extension.color
import com.melranor.base.extension.dp2px
import com.melranor.base.extension.doOnClick
import com.melranor.base.extension.drawable
import com.melranor.track.TrackUtil

/**
 * 通用弹窗
 */
open class ViaNoticeDialog : AbstractDialog() {
    /**
     * Shared by layout, the orientation and touch-cancel overrides and tracking; when it is null
     * those overrides fall back to their defaults.
     */
    private var builder: Builder? = null
    private lateinit var binding: ViaLayoutNoticeDialogBinding
    override fun layoutId(): Int {
        return R.layout.via_layout_notice_dialog
    }

    override fun initView(view: View) {
        val notNullBuilder = builder
        // With no Builder, the dialog dismisses itself and leaves binding uninitialised;
        // trackLeave then reports nothing because builder is null.
        if (notNullBuilder == null) {
            dismissDialog()
            return
        }
        binding = ViaLayoutNoticeDialogBinding.bind(view)
        binding.tvTitle.text = notNullBuilder.title
        binding.tvContent.text = notNullBuilder.content
        //如果设置了spannableStringBuilder则优先生效
        notNullBuilder.contentStringBuilder?.let {
            binding.tvContent.text = it
            // LinkMovementMethod lets clickable spans inside the spannable content react to taps.
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance();
            context?.let { context ->
                binding.tvContent.highlightColor = ContextCompat.getColor(context, R.color.transparent)
            }
        }
        binding.tvContent.gravity = notNullBuilder.contentGravity
        binding.btnNegativeBottom.text = notNullBuilder.negativeText
        binding.btnNegativeLeft.text = notNullBuilder.negativeText
        binding.btnPositive.text = notNullBuilder.positiveText
        binding.btnSub.text = notNullBuilder.subText

        //有副文本时取消按钮显示在底部，否则显示在左侧；取消文案为空时都隐藏
        if (notNullBuilder.subText.isNotEmpty()) {
            binding.btnSub.visibility = View.VISIBLE
            binding.btnNegativeBottom.visibility = View.VISIBLE
            binding.btnNegativeLeft.visibility = View.GONE
        } else {
            binding.btnSub.visibility = View.GONE
            binding.btnNegativeBottom.visibility = View.GONE
            binding.btnNegativeLeft.visibility = View.VISIBLE
        }
        // Runs after the subText branch so an empty negativeText hides both negative buttons, e.g.
        // subText "More" with negativeText "" shows only btnSub and btnPositive.
        if (notNullBuilder.negativeText.isEmpty()) {
            binding.btnNegativeBottom.visibility = View.GONE
            binding.btnNegativeLeft.visibility = View.GONE
        }

        // When negativeDisabled is true, the negative buttons keep the colour and background from
        // the layout.
        if (!notNullBuilder.negativeDisabled) {
            context?.let {
                binding.btnNegativeBottom.setTextColor(it.color(R.color.color_7E75D9))
                binding.btnNegativeLeft.setTextColor(it.color(R.color.color_7E75D9))
                binding.btnNegativeLeft.background = it.drawable(R.drawable.via_bg_purple_shape)
                binding.btnNegativeBottom.background = it.drawable(R.drawable.via_bg_purple_shape)
            }
        }

        // The handlers read builder at click time rather than the captured notNullBuilder, so a
        // later setBuilder changes which listener is called; with no listener a tap calls nothing.
        binding.btnNegativeBottom.doOnClick {
            builder?.clickListener?.negativeClick(this)
        }
        binding.btnNegativeLeft.doOnClick {
            builder?.clickListener?.negativeClick(this)
        }
        binding.btnPositive.doOnClick {
            builder?.clickListener?.positiveClick(this)
        }
        binding.btnSub.doOnClick {
            builder?.clickListener?.subClick(this)
        }

    }

    fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    override fun dialogAnim(): Int {
        return R.style.anim_fade
    }

    override fun showDialog(fm: FragmentManager) {
        super.showDialog(fm)
        // Set after super.showDialog so that trackEnter reports this moment.
        setEnterTime(System.currentTimeMillis())
        trackEnter()
    }

    override fun dismissDialog() {
        super.dismissDialog()
        setLeaveTime(System.currentTimeMillis())
        // Duration is leave minus enter, e.g. shown at 1000 ms and dismissed at 4500 ms gives 3500
        // ms.
        setDuration(getLeaveTime() - getEnterTime())
        trackLeave()
    }

    override fun dialogGravity(): Int {
        return Gravity.CENTER
    }

    override fun dialogHorizontalMargin(): Int {
        // A 32 dp margin converted to pixels; requireContext throws if the dialog is not attached.
        return requireContext().dp2px(32F)
    }

    override fun dialogOrientation(): Int {
        return builder?.run {
            orientation
        } ?: super.dialogOrientation()
    }

    override fun touchCancelable(): Boolean {
        // Defaults to true when no Builder is set, matching the Builder's own default.
        return builder?.run {
            canTouchCancel
        } ?: true
    }

    class Builder {
        lateinit var fm: FragmentManager
        var orientation: Int = 0 //DialogFragment.STYLE_NORMAL
        var title: String = ""
        var content: String = ""

        var clickListener: IViaNoticeClickListener? = null
        var contentGravity = Gravity.CENTER
        var negativeText: String = ""
        var positiveText: String = ""
        var subText: String = ""
        var negativeDisabled = false
        var canTouchCancel = true
        var trackEventId = ""
        var trackEventPageName = ""
        /**
         * The same map is sent unchanged with both the enter and the leave event.
         */
        var trackExtraProperty: MutableMap<String, String> = mutableMapOf()
        var contentStringBuilder: SpannableStringBuilder? = null
        companion object {
            fun build() = Builder()
        }

    }

    companion object {
        /**
         * The lambda configures a fresh Builder and must assign fm, because reading the lateinit
         * fm otherwise throws UninitializedPropertyAccessException.
         */
        fun show(builder: Builder.() -> Unit): ViaNoticeDialog {
            val notNullBuilder = Builder.build()
            notNullBuilder.builder()
            val notNullDialog = ViaNoticeDialog()
            notNullDialog.setBuilder(notNullBuilder)
            notNullDialog.showDialog(notNullBuilder.fm)
            return notNullDialog
        }
    }

    fun trackEnter() {
        builder?.let {
            // Both the event id and the page name must be non-empty; if either is empty, no event
            // is sent.
            if (it.trackEventPageName.isNotEmpty() && it.trackEventId.isNotEmpty()) {
                TrackUtil.trackEnter(
                    it.trackEventId,
                    it.trackEventPageName,
                    getEnterTime(),
                    it.trackExtraProperty
                )
            }
        }
    }

    fun trackLeave() {
        builder?.let {
            if (it.trackEventPageName.isNotEmpty() && it.trackEventId.isNotEmpty()) {
                TrackUtil.trackLeave(
                    it.trackEventId,
                    it.trackEventPageName,
                    getLeaveTime(),
                    getDuration(),
                    it.trackExtraProperty
                )
            }
        }
    }
}
