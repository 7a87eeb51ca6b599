/*
 * Provides a centered dialog whose title, content, buttons, orientation and cancelability all come
 * from a Builder. create runs the caller's block on a new Builder, stores it on a new dialog and
 * shows the dialog through the builder's fragmentManager, so that property has to be set inside
 * the block. The base class then calls initView, which binds the layout, fills in or shows views
 * from the builder and wires the three clickable views to listener callbacks. A flag written when
 * state is saved makes a restored instance dismiss itself.
 */
package com.melranor.viaui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.melranor.viaui.R
import com.melranor.viaui.databinding.ViaLayoutDialogBinding
import com.melranor.viaui.utils.dpIntToPxByDensity
import com.melranor.viaui.widget.ViaButton

// The layout's views under the names the dialog reads them by.
private val ViaLayoutDialogBinding.titleText get() = tvTitle
private val ViaLayoutDialogBinding.contentText get() = tvContent
private val ViaLayoutDialogBinding.subText get() = btnSub
private val ViaLayoutDialogBinding.negativeButton get() = btnNegative
private val ViaLayoutDialogBinding.positiveButton get() = btnPositive

open class ViaDialog : ViaAbstractDialog() {
    companion object {
        fun create(builder: Builder.() -> Unit): ViaDialog {
            // also(builder) runs the caller's lambda on the fresh Builder and returns that
            // Builder.
            val b = Builder.create().also(builder)
            return ViaDialog().also {
                it.setDialogBuilder(b)
                // If fragmentManager was never assigned in the block, reading it here throws
                // UninitializedPropertyAccessException before anything is shown.
                it.showDialog(b.fragmentManager)
            }
        }
    }

    /**
     * Kept only in memory and never written to the saved state; when it is null, the hooks below
     * use their defaults and initView leaves the layout as inflated.
     */
    private var builder: Builder? = null
    /**
     * Assigned only inside initView, and only when a builder is present.
     */
    private lateinit var binding: ViaLayoutDialogBinding

    open class Builder {
        companion object {
            fun create() = Builder()
        }

        lateinit var fragmentManager : FragmentManager
        var listener : ViaDialogListener? = null
        /**
         * 0 equals ORIENTATION_UNDEFINED, so by default the dialog follows the window's current
         * orientation.
         */
        var dialogOrientation: Int = 0
        var title = ""
        var titleGravity: Int = Gravity.LEFT
        var content = ""
        /**
         * When set, it replaces content in the text view and turns on link handling.
         */
        var spannableContent: SpannableStringBuilder? = null
        var contentGravity: Int = Gravity.CENTER
        var negativeText = ""
        var positiveText = ""
        /**
         * An empty subText or negativeText means initView never makes that view visible.
         */
        var subText = ""
        /**
         * When true, the negative button uses the light style.
         */
        var lightNegativeButton = false
        /**
         * Read by isCancelableDialog and applied in applyWindowParams.
         */
        var cancelable = true

        fun withListener(clickListener: ViaDialogListener):Builder{
            listener = clickListener
            return this
        }
    }

    fun getDialogBuilder(): Builder? {
        return builder
    }

    fun setDialogBuilder(builder: Builder) {
        this.builder = builder
    }

    /**
     * Falls back to 0 without a builder, and applyWindowParams treats 0 as following the window.
     */
    override fun dialogOrientation(): Int {
        return builder?.dialogOrientation ?: 0
    }

    override fun animationRes(): Int {
        return R.style.via_dialog_anim_fade
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun isCancelableDialog(): Boolean {
        return builder?.cancelable ?: true
    }

    /**
     * 32dp, converted to pixels, is applied by the base class as decor-view padding on the left
     * and the right.
     */
    override fun horizontalPadding(): Int {
        return 32.dpIntToPxByDensity()
    }

    override fun layoutId(): Int {
        return R.layout.via_layout_dialog
    }

    override fun initView(view: View) {
        builder?.let { builder ->
            binding = ViaLayoutDialogBinding.bind(view).apply {
                // An empty title only hides the view; its text and gravity are still set below.
                if (builder.title.isEmpty()) {
                    this.titleText.visibility = View.GONE
                }
                this.titleText.text = builder.title
                this.titleText.gravity = builder.titleGravity
                this.contentText.gravity = builder.contentGravity
                // Plain content is set first, and a non-null spannableContent then overwrites it.
                this.contentText.text = builder.content
                builder.spannableContent?.let {
                    this.contentText.text = it
                    // LinkMovementMethod makes clickable spans respond to taps.
                    this.contentText.movementMethod = LinkMovementMethod.getInstance()
                    // The highlight is changed only while the fragment has a context; a fully
                    // transparent color hides the highlight shown when a link is tapped.
                    context?.let { _ ->
                        this.contentText.highlightColor = Color.parseColor("#00000000")
                    }

                }
                if(builder.subText.isNotEmpty()){
                    this.subText.visibility = View.VISIBLE
                    this.subText.text = builder.subText
                }
                // The negative button is shown only when it has text, and the light theme is
                // applied only in that case.
                if (builder.negativeText.isNotEmpty()) {
                    this.negativeButton.visibility = View.VISIBLE
                    this.negativeButton.text = builder.negativeText
                    if(builder.lightNegativeButton) {
                        this.negativeButton.setType(ViaButton.Theme.LIGHT)
                    }
                }
                // The positive button's visibility is never changed, so with empty positiveText it
                // keeps the visibility and text from the layout.
                if (builder.positiveText.isNotEmpty()) {
                    this.positiveButton.text = builder.positiveText
                }

                // Listeners are attached even to views that stay hidden, and no handler dismisses
                // the dialog, so closing it is left to the listener.
                this.negativeButton.setOnClickListener {
                    handleNegativeClick(builder, this@ViaDialog, it)
                }

                this.positiveButton.setOnClickListener {
                    handlePositiveClick(builder, this@ViaDialog, it)
                }

                this.subText.setOnClickListener {
                    handleSubTextClick(builder, this@ViaDialog, it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Writes the flag back into the same bundle with the value just read, which is false when
        // the key is absent.
        savedInstanceState?.run {
            putBoolean("mayDestroy", getBoolean("mayDestroy"))
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        // Marks every saved state, so the restore path below can tell that this instance was
        // rebuilt from one.
        outState.putBoolean("mayDestroy", true)
        super.onSaveInstanceState(outState)
    }
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            // A restored instance has no builder, because the builder is not saved, so it
            // dismisses itself rather than showing an unfilled layout.
            if(getBoolean("mayDestroy", false)){
                dismissDialog()
            }
        }
    }

    /**
     * 处理取消点击
     */
    private fun handleNegativeClick(builder: Builder, dialog: ViaDialog, view: View) {
        // The listeners take onDialogOpened as this button and onDialogCancelled as the positive one.
        builder.listener?.onDialogOpened(dialog)
    }

    /**
     * 处理确定点击
     */
    private fun handlePositiveClick(builder: Builder, dialog: ViaDialog, view: View) {
        builder.listener?.onDialogCancelled(dialog)
    }

    /**
     * 处理副文本点击
     */
    private fun handleSubTextClick(builder: Builder, dialog: ViaDialog, view: View) {
        // The sub-text view maps to onDialogClosed and passes this dialog instance.
        builder.listener?.onDialogClosed(dialog)
    }
}
