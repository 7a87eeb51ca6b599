/*
 * Implements a feedback-and-contact screen that lets the user save a QR image to the gallery, copy
 * or call an assistant phone number, and go back. The view-model's storeToLocal is only called
 * after the storage permission is granted, and its outcome comes back through the result LiveData
 * observed in addObserver. Outcome and permission events drive toasts, an external app launch and
 * analytics events. Each lifecycle callback is wrapped in page-performance tracing calls.
 */
package com.melranor.user.feedback.ui

import toast.ToastUtil
import app.analytics.TrackUtil
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.efs.sdk.launch.LaunchManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onClick
import com.melranor.base.util.AppContext
import com.melranor.base.util.ScreenUtils
import com.melranor.base.util.TopNotifier
import com.melranor.user.databinding.UserActivityFeedbackNewBinding
import com.melranor.user.feedback.viewmodel.FeedBackNewViewModel
import com.hjq.permissions.OnPermissionCallback
import route.RouteAnnotation

class FeedBackNewActivity : BaseMvvmActivity<UserActivityFeedbackNewBinding, FeedBackNewViewModel>() {

    companion object {
        /**
         * 启动
         */
        fun start(context: Context) {
            // An empty Bundle is passed, so the screen is started with no extras.
            launchWithExtras(context, Bundle())
        }

        /**
         * 启动
         */
        private fun launchWithExtras(context: Context, extras: Bundle) {
            val intent = Intent(context, FeedBackNewActivity::class.java)
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): UserActivityFeedbackNewBinding {
        return UserActivityFeedbackNewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        mBinding?.vnContact?.clearBackground()

        mBinding?.ivBg?.let {
            // Posting defers the resize until the view has been laid out, so the screen width and
            // the view's layoutParams are read when they are ready.
            it.post {
                // 背景图高度按屏幕宽度等比缩放
                val d = 2.163
                val params = it.layoutParams
                // Height scales with screen width; on a 1080-pixel-wide screen, 1080 × 2.163 =
                // 2336.04, truncated to 2336.
                params.height = (ScreenUtils.getScreenWidth(AppContext.getContext()) * d).toInt()
                it.layoutParams = params
            }
        }
    }

    override fun setListener() {
        super.setListener()

        mBinding?.btnShare?.onClick {
            // The explanation banner is shown only while the permission is missing, but the
            // permission request below runs on every tap.
            if (!XXPermissions.isGranted(self, Permission.WRITE_EXTERNAL_STORAGE)) {
                TopNotifier.showTopNotification(
                    "存储权限使用说明",
                    "保持二维码图片，添加小助手获得帮助。"
                )
            }
            XXPermissions.with(self)
                .permission(arrayOf(Permission.WRITE_EXTERNAL_STORAGE))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // Saving runs in the view-model; success or failure is reported back
                        // through mViewModel.result, handled in addObserver.
                        mViewModel.storeToLocal(self)
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // On denial the user is sent to the system permission settings with the
                        // denied permissions.
                        XXPermissions.startPermissionActivity(self, permissions)
                    }
                })
        }

        mBinding?.btnTel?.onClick {
            // A new dialog is created on each tap, so its callback captures this instance.
            var dialog = SelectNumberDialog.newInstance()
            dialog.setCallback(object : SelectNumberDialog.Callback {
                override fun onAlt() {
                    copyNumber()
                    ToastUtil.makeText(AppContext.getContext(), "已复制到剪切板").show()
                    // Only the copy path dismisses the dialog here; the call path leaves dismissal
                    // to the dialog.
                    dialog.dismissDialog()
                }

                override fun call() {
                    callAssistant()
                }
            })
            dialog.showDialog(supportFragmentManager)
        }

        mBinding?.vnContact?.setBackClickListener {
            finish()
        }
    }

    override fun addObserver() {
        super.addObserver()
        // Either a toast and an app launch for true, or a failure toast for false.
        mViewModel.result.observe(this) {
            if (it) {
                ToastUtil.makeText(AppContext.getContext(), "已保存到相册").show()

                try {
                    val uri = Uri.parse("weixin://")
                    val launchIntent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(launchIntent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtil.makeText(AppContext.getContext(), "未检测到微信").show()
                }
            } else {
                ToastUtil.makeText(AppContext.getContext(), "保存失败").show()
            }
        }
    }

    // 调用小助手
    private fun callAssistant() {
        XXPermissions.with(self)
            .permission(arrayOf(Permission.CALL_PHONE))
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // ACTION_CALL places the call directly instead of opening the dialer, which is
                    // why CALL_PHONE is requested first.
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.setData(Uri.parse("tel:4001234567"))
                    startActivity(intent)

                    // The same event name is sent on denial below, told apart by is_success and
                    // fail_reason.
                    TrackUtil.trackEventMap(
                        "c_authOperation_521", mutableMapOf(
                            "auth_content" to "电话",
                            "is_success" to true,
                        )
                    )
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    XXPermissions.startPermissionActivity(self, permissions)

                    TrackUtil.trackEventMap(
                        "c_authOperation_521", mutableMapOf(
                            "auth_content" to "电话",
                            "is_success" to false,
                            "fail_reason" to "用户拒绝",
                        )
                    )
                }
            })
    }

    // 复制小助手号码
    private fun copyNumber() {
        // Gets a handle to the clipboard service.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Creates a new text clip to put on the clipboard
        val clip = ClipData.newPlainText("Label", "4001234567")
        // Replaces whatever is on the clipboard with the same number that callAssistant dials.
        clipboard.setPrimaryClip(clip)
    }

    // 页面生命周期性能追踪
    override fun onCreate(savedInstanceState: Bundle?) {
        // Begin markers come before super and end markers after it, so each traced span covers the
        // superclass's lifecycle work.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // This launch trace runs after the resume span closes and, unlike the other launch traces,
        // passes false.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        // Stop and restart are traced only by LaunchManager, with no begin/end span.
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    /**
     * Always returns true to the base class's status-bar hook for this screen.
     */
    override fun statusBarDarkFont(): Boolean {
        return true
    }
}
