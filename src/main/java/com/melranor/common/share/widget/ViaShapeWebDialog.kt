/*
 * Shares a WebShareData to WeChat chat or Moments through Umeng, and either copies its link or,
 * when a save callback is given, runs that callback instead. Factory.create is the only place the
 * activity, data and callbacks are set, and initView later wires the buttons and logs a tracking
 * event. A share click sets the shared flag and launches Umeng, and the next onResume reads that
 * flag to show a success toast and close the dialog.
 */
package com.melranor.common.share.widget

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.analytics.TrackUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.melranor.base.util.AppContext
import com.melranor.common.R
import com.melranor.common.databinding.ViaCommonShareWebDialogBinding
import com.melranor.common.share.data.WebShareData
import com.melranor.login.route.LoginRouter
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.viaui.utils.dpIntToPx
import config2.AppConfig
import toast.ToastUtil
import router.Router

class ViaShapeWebDialog : ViaAbstractDialog() {

    private var activity: Activity? = null

    private var shareData: WebShareData? = null

    private var onCancel: (() -> Unit)? = null

    private var onShared: (() -> Unit)? = null

    private var transparentBackground = false

    private var onSave: (() -> Unit)? = null

    private var binding: ViaCommonShareWebDialogBinding? = null

    /**
     * Set when a WeChat share is launched and cleared by onResume, linking the two steps across
     * the pause and resume around the share.
     */
    private var shared: Boolean = false


    companion object Factory {
        fun create(
            activity: Activity,
            shareData: WebShareData,
            transparentBackground: Boolean,
            onCancel: (() -> Unit)?,
            onShared: (() -> Unit)?,
            onSave: (() -> Unit)?
        ) = ViaShapeWebDialog().also {
            it.activity = activity
            it.shareData = shareData
            it.onCancel = onCancel
            it.onShared = onShared
            it.transparentBackground = transparentBackground
            it.onSave = onSave
        }
    }

    //透明对话框的窗口标志设置
    private fun applyTransparentWindowFlags() {
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them as outside events. Using each flag as its
        // own mask leaves the other flags untouched.
        with(dialog?.window) {
            this?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            this?.setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            )
        }
    }

    /**
     * Always false, so taps outside never dismiss the dialog; initView applies it.
     */
    fun isCancelOnTouchOutside(): Boolean = false

    override fun windowHeight(): Int {
        // The height is 225dp when AppConfig.token equals that exact value and 200dp otherwise,
        // converted to pixels by dpIntToPx.
        val height = if (AppConfig.token == "NOH-AL10") {
            //该机型使用更大的高度
            225.dpIntToPx()
        } else {
            200.dpIntToPx()
        }
        return height
    }

    override fun layoutId(): Int {
        return R.layout.via_common_share_web_dialog
    }

    override fun initView(view: View) {
        binding = ViaCommonShareWebDialogBinding.bind(view)
        dialog?.setCanceledOnTouchOutside(isCancelOnTouchOutside())
        // activity is set only by Factory.create, and ShareAction and the clipboard lookup need
        // it, so without it the dialog is dismissed.
        if (activity == null) {
            dismissDialog()
        }
        // Logs the share event on each view setup with the page source and id; either may be null.
        TrackUtil.trackEventMap(
            "c_share_523", mutableMapOf(
                "detailPageName" to shareData?.pageSource,
                "articleid" to shareData?.id
            )
        )
        binding?.apply {
            tvWechatUi.setOnClickListener {
                onWeChatClick(it)
            }
            tvWechatLine.setOnClickListener {
                onWeChatCircleClick(it)
            }
            tvCopy.setOnClickListener {
                onCopyLinkClick(it)
            }
            // This block runs after the copy listener is set, so its listener replaces it.
            // setBounds is required because setCompoundDrawables draws with the drawable's
            // existing bounds.
            onSave?.let {
                //有保存回调时，复制按钮改为保存图片
                val drawable =
                    ContextCompat.getDrawable(view.context, R.drawable.share_store_pic)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvCopy.setCompoundDrawables(null, drawable, null, null)
                tvCopy.text = "保存图片"
                tvCopy.setOnClickListener {
                    onSaveClick(it)
                }
            }
            tvCancel.setOnClickListener {
                onCancelClick(it)
            }
            if (transparentBackground) {
                applyTransparentWindowFlags()
                //背景不变暗
                dialog?.window?.attributes?.dimAmount = 0f
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resetting the flag after dismissing keeps a later resume from showing the toast again.
        if (shared) {
            ToastUtil.showToast(AppContext.context, "分享成功").show()
            dismissDialog()
            shared = false
        }
    }

    private fun onWeChatClick(view: View) {
        (Router.build("/login/service").navigation() as? LoginRouter)?.apply {
            if (!isWxInstalled()) {
                ToastUtil.showWarning(
                    AppContext.context,
                    AppContext.context.getString(R.string.screen_shot_wechat_not_installed)
                ).show()
                return
            }
        }
        // The flag is set before launching so that the next onResume reports the share; onShared
        // runs right after share() returns.
        shared = true
        ShareAction(activity).withMedia(shareData?.convertToUMShare())
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .share()
        onShared?.invoke()
    }

    /**
     * Same flow as onWeChatClick, differing only in the Moments platform.
     */
    private fun onWeChatCircleClick(view: View) {
        (Router.build("/login/service").navigation() as? LoginRouter)?.apply {
            if (!isWxInstalled()) {
                ToastUtil.showWarning(
                    AppContext.context,
                    AppContext.context.getString(R.string.screen_shot_wechat_not_installed)
                ).show()
                return
            }
        }
        shared = true
        ShareAction(activity).withMedia(shareData?.convertToUMShare())
            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .share()
        onShared?.invoke()
    }

    private fun onCopyLinkClick(view: View) {
        val manager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // The clip has no label and holds only the link text.
        manager?.setPrimaryClip(ClipData.newPlainText(null, shareData?.url))
        ToastUtil.showToast(AppContext.context, "复制成功").show()
    }

    private fun onSaveClick(view: View) {
        onSave?.invoke()
    }

    private fun onCancelClick(view: View) {
        // Dismisses before calling onCancel, so the callback runs while the dialog is already
        // closing.
        dismissDialog()
        onCancel?.invoke()
    }
}
