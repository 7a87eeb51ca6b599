/*
 * Shows a centered, fade-animated dialog built around one image, with an optional title, body text
 * and up to two buttons. Callers fill a Builder in show's lambda; show hands it to a new dialog
 * through setBuilder before showDialog, and initView later reads it to fill the bound layout. An
 * empty title gives an image-only dialog with a close button. Otherwise text and buttons appear,
 * and cancelable plus topRounded choose the image's shape and size. Every click is forwarded to
 * the builder's listener, which may be null.
 */
package com.melranor.viaui.dialog

import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.melranor.viaui.R
import com.melranor.viaui.databinding.ViaLayoutImageViewDialogBinding
import com.melranor.viaui.utils.dpIntToPxByDensity
import com.melranor.viaui.widget.ViaImageView

// The layout's views under the names this dialog reads them by.
private val ViaLayoutImageViewDialogBinding.imageView get() = image
private val ViaLayoutImageViewDialogBinding.imageTitleText get() = tvImageTitle
private val ViaLayoutImageViewDialogBinding.imageContentText get() = tvImageContent
private val ViaLayoutImageViewDialogBinding.positiveButton get() = btnPositive
private val ViaLayoutImageViewDialogBinding.negativeButton get() = btnNegative
private val ViaLayoutImageViewDialogBinding.closeButton get() = close
private val ViaLayoutImageViewDialogBinding.contentLayout get() = layoutBg

class ViaImageDialog : ViaAbstractDialog() {


    /**
     * Assigned in initView; updateImageView and setTextVisible read it, so they must not run
     * before initView.
     */
    private lateinit var binding: ViaLayoutImageViewDialogBinding
    /**
     * Set by setBuilder before showing. If initView finds it unset, it falls back to a default
     * Builder, which gives empty texts and imageRes 0.
     */
    private lateinit var builder: Builder


    companion object {
        /**
         * fragmentManager is lateinit, so the lambda must assign it, or reading it here throws
         * UninitializedPropertyAccessException. The builder is attached before showDialog so that
         * initView can see it.
         */
        fun show(builder: Builder.() -> Unit) {
            val builder = Builder.create().apply(builder)
            val dialog = ViaImageDialog()
            dialog.setBuilder(builder)
            dialog.showDialog(builder.fragmentManager)
        }
    }

    /**
     * Each of these handlers only forwards to the listener with this dialog and does not dismiss
     * it, so the listener decides whether to close.
     */
    private fun onImageClick(view: View) {
        builder.listener?.onImageClick(this)
    }

    private fun onPositiveButtonClick(view: View) {
        builder.listener?.onPositiveButtonClick(this)
    }

    private fun onNegativeButtonClick(view: View) {
        builder.listener?.onNegativeButtonClick(this)
    }

    private fun onCloseButtonClick(view: View) {
        builder.listener?.onCloseButtonClick(this)
    }

    /**
     * A non-empty imageUrl wins; otherwise imageRes is shown. For example, an empty url with
     * imageRes set shows the local drawable.
     */
    private fun updateImageView() {
        builder.apply {
            if (imageUrl.isNotEmpty()) {
                binding.imageView.setUrl(builder.imageUrl)
            } else {
                binding.imageView.setImageResource(imageRes)
            }
        }
    }

    /**
     * Title, body and positive button follow visible, while the close button takes the opposite
     * state. The negative button is handled separately in initView.
     */
    private fun setTextVisible(visible: Boolean) {
        binding.imageTitleText.visibility = if (visible) View.VISIBLE else View.GONE
        binding.imageContentText.visibility = if (visible) View.VISIBLE else View.GONE
        binding.positiveButton.visibility = if (visible) View.VISIBLE else View.GONE
        binding.closeButton.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Vertical padding returned to the base dialog: 32dp converted to pixels for the current
     * density.
     */
    override fun verticalPadding(): Int = 32.dpIntToPxByDensity()

    override fun layoutId(): Int = R.layout.via_layout_image_view_dialog

    fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    override fun initView(view: View) {
        if (!::builder.isInitialized) {
            builder = Builder()
        }
        binding = ViaLayoutImageViewDialogBinding.bind(view)
        binding.imageTitleText.text = builder.title
        binding.imageContentText.text = builder.content
        binding.imageContentText.gravity = builder.gravity
        binding.positiveButton.text = builder.positiveText
        binding.negativeButton.text = builder.negativeText
        // The negative button is shown only when negativeText is non-empty; the empty-title branch
        // below hides it again in any case.
        binding.negativeButton.visibility = if (builder.negativeText.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        updateImageView()
        // The cast expects the image to sit directly in a ConstraintLayout. The same params object
        // is edited in each branch and reassigned to the view so that the new size takes effect.
        val params = binding.imageView.layoutParams as
                ConstraintLayout.LayoutParams

        // Image-only mode: text and both buttons are hidden, the close button is shown, and the
        // image is 309dp tall.
        if (builder.title.isEmpty()) {
            setTextVisible(false)
            binding.negativeButton.visibility = View.GONE
            params.height = 309.dpIntToPxByDensity()

            binding.imageView.layoutParams = params

        } else {
            // Text mode: the content layout gets its background, and the image is loaded again
            // with the url taking priority.
            setTextVisible(true)
            binding.contentLayout.setBackgroundResource(R.drawable.via_bg_image_dialog)
            if (builder.imageUrl.isNotEmpty()) {
                binding.imageView.setUrl(builder.imageUrl)
            } else {
                binding.imageView.setImageResource(builder.imageRes)
            }
            // When cancelable is false and topRounded is true, the image becomes a rectangle at
            // imageRes's intrinsic pixel size; otherwise it is a fixed 120dp square. Both cases
            // sit 30dp below the top. The intrinsic size is read from imageRes even when imageUrl
            // is set, so imageRes must name a drawable here.
            if (!builder.cancelable) {
                if (builder.topRounded) {
                    binding.imageView.setShape(ViaImageView.Shape.RECT)
                    val drawable = resources.getDrawable(builder.imageRes)
                    params.apply {
                        width = drawable.intrinsicWidth
                        height = drawable.intrinsicHeight
                        topMargin = 30.dpIntToPxByDensity()
                    }
                    binding.imageView.layoutParams = params
                } else {

                    params.apply {
                        width = 120.dpIntToPxByDensity()
                        height = 120.dpIntToPxByDensity()
                        topMargin = 30.dpIntToPxByDensity()
                    }
                    binding.imageView.layoutParams = params
                    updateImageView()
                }
            } else {
                // When cancelable is true, only the image's top corners are rounded by 12dp, and
                // the layout size is kept.
                binding.imageView.setTopRadius(12.dpIntToPxByDensity())
            }
        }
        // Click listeners are attached in every mode, including on buttons that are hidden.
        binding.imageView.setOnClickListener(::onImageClick)
        binding.positiveButton.setOnClickListener(::onPositiveButtonClick)
        binding.negativeButton.setOnClickListener(::onNegativeButtonClick)
        binding.closeButton.setOnClickListener(::onCloseButtonClick)
    }

    override fun animationRes(): Int = R.style.via_dialog_anim_fade

    override fun gravity(): Int = Gravity.CENTER

    /**
     * Plain mutable settings that are read only during initView, so changing them after the dialog
     * is shown does not update its views.
     */
    class Builder {
        lateinit var fragmentManager: FragmentManager

        /**
         * 为 true 时图片顶部为圆角,否则按 [topRounded] 调整图片尺寸
         * (仅在 [title] 不为空时生效)
         */
        var cancelable: Boolean = true

        /**
         * 弹窗标题
         */
        var title: String = ""

        /**
         * 弹窗正文
         */
        var content: String = ""

        /**
         * 正文对齐方式
         * [Gravity.LEFT] 左对齐
         * [Gravity.START] 起始位置对齐
         * [Gravity.CENTER] center对齐
         * [Gravity.RIGHT] 右对齐
         * [Gravity.END] 结尾位置对齐
         */
        var gravity: Int = Gravity.START

        /**
         * 网络图片url,如果url不为空 [imageRes]将不生效
         */
        var imageUrl: String = ""

        /**
         * localRes 本地res ID
         */
        @DrawableRes
        var imageRes: Int = 0

        /**
         * 仅在 [cancelable] 为 false 时生效
         *
         * if [topRounded] is true, the image is shown as a rectangle at the intrinsic size of [imageRes],
         * otherwise it is shown at 120dp x 120dp
         */
        var topRounded: Boolean = false

        /**
         * 确定 button
         */
        var positiveText: String = ""

        /**
         * 取消 button
         */
        var negativeText: String = ""

        /**
         * 指定回调
         * see [ViaImageDialogListener]
         */
        var listener: ViaImageDialogListener? = null

        companion object {
            fun create(): Builder {
                return Builder()
            }
        }


    }
}
