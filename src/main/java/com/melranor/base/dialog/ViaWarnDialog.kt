/*
 * Shows a centred, fading warning dialog with a title, a content text and one button, all set up
 * through a lambda on a Builder. show creates a Builder, runs the lambda on it and passes it to a
 * new dialog through setBuilder. It then shows the dialog on the builder's fm. The view only reads
 * the builder later, when initView copies the three strings into the layout and wires the button
 * to the listener.
 */
package com.melranor.base.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.melranor.base.R
import com.melranor.base.databinding.ViaLayoutNoticeWarnBinding
import com.melranor.base.extension.doOnClick
import com.melranor.base.extension.dp2px

@Deprecated("使用ViaNoticeDialog可以替代这个dialog")
class ViaWarnDialog : AbstractDialog() {

    private lateinit var binding: ViaLayoutNoticeWarnBinding
    /**
     * Set through setBuilder before the view is created. A dialog recreated by the fragment
     * manager has none, and initView closes it.
     */
    private lateinit var builder: Builder

    override fun layoutId(): Int = R.layout.via_layout_notice_warn

    override fun initView(view: View) {
        if (!::builder.isInitialized) {
            dismissDialog()
            return
        }
        binding = ViaLayoutNoticeWarnBinding.bind(view)
        binding.tvTitle.text = builder.title
        binding.tvContent.text = builder.content
        binding.btnWarn.text = builder.btnText

        binding.btnWarn.doOnClick {
            // The listener receives this dialog instance. With no listener set, the button click
            // does nothing here.
            builder.clickListener?.btnClick(this@ViaWarnDialog)
        }
    }

    override fun dialogHorizontalMargin(): Int {
        return requireContext().dp2px(32f)
    }

    override fun dialogAnim(): Int {
        return R.style.anim_fade
    }

    override fun dialogGravity(): Int {
        return Gravity.CENTER
    }

    fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    class Builder {

        var clickListener: IViaWarnClickListener? = null
        /**
         * Must be assigned inside the show lambda. If it is not, reading it in show throws
         * UninitializedPropertyAccessException before any dialog is shown.
         */
        lateinit var fm: FragmentManager

        /**
         * The three texts default to empty strings, so any text left unset shows as blank.
         */
        var title: String = ""
        var content: String = ""
        var btnText: String = ""

        companion object {
            fun build(): Builder {
                return Builder()
            }
        }
    }

    companion object {
        fun show(builder: (Builder).() -> Unit) {
            val build = Builder.build()
            build.builder()
            val dialog = ViaWarnDialog()
            dialog.setBuilder(build)
            dialog.showDialog(build.fm)
        }
    }
}
