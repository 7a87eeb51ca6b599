/*
 * Shows a full-screen image with a save button and lets the user store that image locally, then
 * opens an external app by URI. A tap on the save button calls storeToLocal at once on Android Q
 * or later; older versions first request WRITE_EXTERNAL_STORAGE, and a denial shows a dialog whose
 * listener either continues or opens the permission settings. The storeResultData observer reports
 * the result, tries the URI and then calls showNext. showNext either turns the button into a
 * next-step action or closes the screen. isSetting carries the settings round trip over to
 * onResume.
 */
package com.melranor.home.ui.promotion

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import click.ClickUtil
import com.efs.sdk.launch.LaunchManager
import com.hjq.permissions.XXPermissions
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onSafeClick as clickNoRepeat
import com.melranor.base.util.AppContext
import com.melranor.base.util.AppInfoUtils
import com.melranor.base.util.ScreenUtils
import com.melranor.home.databinding.ActivityAddAssistantBinding
import com.melranor.home.viewmodel.AddAssistantViewModel
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import com.hjq.permissions.OnPermissionCallback
import route.RouteAnnotation
import toast.ToastUtil

// The layout's views under the names this code reads them by.
private val ActivityAddAssistantBinding.btnSave get() = btnShare
private val ActivityAddAssistantBinding.navigationBar get() = vnContact
private val ActivityAddAssistantBinding.ivAssistant get() = ivBg

@RouteAnnotation("/health/addAssistant")
class AddAssistantActivity : BaseMvvmActivity<ActivityAddAssistantBinding, AddAssistantViewModel>() {
    /**
     * Read only by showNext: when true, a finished save keeps the screen open and turns the button
     * into a next step; when false, the screen closes.
     */
    var enableNext: Boolean = false
    /**
     * Passed unchanged to mViewModel.apply; empty by default.
     */
    var from = ""
    private var isSetting: Boolean = false

    /**
     * Called after each save result and from the dialog's opened callback. Enabled, it relabels
     * the button and replaces its click listener, so later taps call apply(from) instead of saving
     * again.
     */
    private fun showNext() {
        if (enableNext) {
            mBinding?.btnSave?.text = "下一步"
            mBinding?.btnSave?.setOnClickListener {
                // The plain listener set here replaces the onSafeClick one, so repeated taps are
                // filtered by isFastClick instead.
                if (ClickUtil.isFastClick()) {
                    return@setOnClickListener
                }
                mViewModel.apply(from)
            }
        } else {
            finish()
        }
    }

    override fun addObserver() {
        super.addObserver()
        // Only a true value closes the screen; false leaves it open.
        mViewModel.storeState.observe(this) {
            if (it) {
                finish()
            }
        }

        // Runs once per save result. Either branch ends in showNext, so a failed save also moves
        // on or closes the screen.
        mViewModel.storeResultData.observe(this) {
            if (it) {
                ToastUtil.success(AppContext.context, "已保存到相册").show()
                try {
                    val uri = Uri.parse("weixin://")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtil.error(AppContext.context, "未检测到微信").show()
                }
            } else {
                ToastUtil.error(AppContext.context, "保存失败").show()
            }
            showNext()
        }
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        // After a return from the permission settings, the request is made again once; clearing
        // the flag stops later resumes from asking again.
        if (isSetting) {
            checkPerMission()
            isSetting = false
        }
        LaunchManager.onTracePage(this,"page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun setListener() {
        super.setListener()
        mBinding?.btnSave?.clickNoRepeat {
            // On Q or later, the save starts with no permission request; older versions request
            // the storage permission first.
            if (AppInfoUtils.isAndroidQOrLater()) {
                mViewModel.storeToLocal(self)
            } else {
                checkPerMission()
            }
        }
    }

    private fun checkPerMission() {
        XXPermissions.with(self)
            .permission(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
            .request(object : OnPermissionCallback {
                // The dialog cannot be cancelled by back or outside taps. Its listener keeps the
                // denied permissions so the settings page can be opened for exactly those.
                override fun onDenied(permissions: MutableList<String>, all: Boolean) {
                    ViaDialog.create {
                        fragmentManager = this@AddAssistantActivity.supportFragmentManager
                        cancelable = false
                        title = "照片权限未获取"
                        content = "您也可以稍后在设置中更改此数据"
                        positiveText = "去设置"
                        negativeText = "下次再说"
                        listener = PermissionDialogListener(this@AddAssistantActivity, permissions)
                    }
                }

                // The outcome comes back through storeResultData, not from this call.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    mViewModel.storeToLocal(self)
                }
            })
    }

    override fun initView() {
        super.initView()
        // The bar lies over the full-screen code image.
        mBinding?.navigationBar?.clearBackground()
        mBinding?.navigationBar?.setBackClickListener {
            finish()
        }
        // Posted so the view has been laid out when its layoutParams are changed. The height is
        // 2.163 times the screen width; 1080 px gives 2336.04, truncated to 2336.
        mBinding?.ivAssistant?.let {
            it.post {
                val layoutParams = it.layoutParams
                layoutParams.height = (2.163 * ScreenUtils.getScreenWidth(AppContext.context)).toInt()
                it.layoutParams = layoutParams
            }
        }
    }

    override fun getViewBinding() = ActivityAddAssistantBinding.inflate(layoutInflater)

    /**
     * Each lifecycle override brackets the super call with page-trace begin and end marks, so the
     * framework's own work falls inside the traced span.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate", true)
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
        LaunchManager.onTracePage(this,"page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this,"page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop", true)
        super.onStop()
    }

    /**
     * Holds the activity so the dialog callbacks can drive its flow and set its private isSetting
     * flag.
     */
    private class PermissionDialogListener constructor(
        private val activity: AddAssistantActivity,
        private val permissions: MutableList<String>
    ) : ViaDialogListener {

        /**
         * Dismisses the dialog and continues as after a save, through showNext.
         */
        override fun onDialogOpened(dia: ViaDialog) {
            dia.dismissDialog()
            activity.showNext()
        }

        /**
         * Nothing happens on this callback.
         */
        override fun onDialogClosed(dia: ViaDialog) {

        }

        /**
         * Sets isSetting before leaving for the settings page, so onResume retries the permission
         * when the user comes back.
         */
        override fun onDialogCancelled(dia: ViaDialog) {
            dia.dismissDialog()
            activity.isSetting = true
            XXPermissions.startPermissionActivity(activity.self, permissions)
        }
    }
}
