/*
 * Shows a share dialog that shares or saves an image made from the views in ViewsShareData,
 * routing every action through ViaShareDialogVM. The WeChat buttons call shareScreenView with a
 * platform, and the bitmapResult observer wraps the emitted bitmap in UMImage and sends it through
 * ShareAction. The save button goes through a permission check to storeToLocal, and the
 * storeResult observer shows a toast and closes both dialogs. initView needs viewModel to exist
 * already, because every use is null-safe and nothing is registered or sent while it is null. A
 * tracking event fires on display and on each action only when shareData.title is non-empty.
 */
package com.melranor.common.share.widget

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import toast.ToastUtil
import app.analytics.TrackUtil
import com.hjq.permissions.XXPermissions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.melranor.base.extension.onClick
import com.melranor.base.util.AppContext
import com.melranor.common.R
import com.melranor.common.databinding.ViaCommonShareDialogBinding
import com.melranor.common.share.data.ViewsShareData
import com.melranor.login.route.LoginRouter
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.viaui.dialog.ViaLoadingDialog
import com.hjq.permissions.OnPermissionCallback
import router.Router
import event.PageEvent

class ViaShareDialog(
    val activity: Activity,
    val shareData: ViewsShareData,
    val callback: (() -> Unit)?
) : ViaAbstractDialog() {

    /**
     * Set in initView from the inflated view; until then it stays null.
     */
    private var binding: ViaCommonShareDialogBinding? = null
    /**
     * Null until onCreate runs; every call goes through ?., so earlier calls do nothing instead of
     * failing.
     */
    private var viewModel: ViaShareDialogVM? = null


    /**
     * A new instance is made on each save attempt; only the storeResult observer dismisses it.
     */
    private var loadingDialog: ViaLoadingDialog? = null

    override fun layoutId(): Int {
        return R.layout.via_common_share_dialog
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // ViewModelProvider(this) scopes the VM to this dialog, so the LiveData observed in
        // initView belongs to the same instance that the button handlers call.
        viewModel = ViewModelProvider(this).get(ViaShareDialogVM::class.java)
    }

    override fun initView(view: View) {
        val binding = ViaCommonShareDialogBinding.bind(view)
        this.binding = binding
        // Cancel closes the dialog and then runs the caller's callback; the callback is invoked
        // only here, not after a share or a save.
        binding.tvCancel?.onClick {
            dismissDialog()
            callback?.invoke()
            if (!TextUtils.isEmpty(shareData.title)) {
                val event = PageEvent.Builder()
                    .pageName("publicSharePage")
                    .eventCode("c_cancel_206")
                    .addParam("detailPageName", shareData.title)
                    .build()
                TrackUtil.track(event)
            }
        }
        binding.tvStorePic?.onClick {
            checkPermissionAndSaveImage()
            if (!TextUtils.isEmpty(shareData.title)) {
                val event = PageEvent.Builder()
                    .pageName("publicSharePage")
                    .eventCode("c_savePhoto_205")
                    .addParam("detailPageName", shareData.title)
                    .build()
                TrackUtil.track(event)
            }

        }
        binding.tvWechatLine?.onClick {
            // If the login service can't be resolved, wx is null, the installed check is skipped
            // and sharing goes ahead.
            val wx = Router.build("/login/service").navigation() as? LoginRouter
            if (wx != null && !wx.isWxInstalled()) {
                ToastUtil.showError(
                    AppContext.context,
                    activity.getString(R.string.screen_shot_wechat_not_installed)
                ).show()
                return@onClick
            }
            // The share itself happens in the bitmapResult observer, which reads the platform from
            // the emitted value, not from this handler.
            viewModel?.shareScreenView(SHARE_MEDIA.WEIXIN_CIRCLE, shareData.views)
            if (!TextUtils.isEmpty(shareData.title)) {
                val event = PageEvent.Builder()
                    .pageName("publicSharePage")
                    .eventCode("c_wechatCircleShare_204")
                    .addParam("detailPageName", shareData.title)
                    .build()
                TrackUtil.track(event)
            }
        }
        // This follows the same flow as the Moments button but targets WeChat chat (WEIXIN) and
        // logs event 203.
        binding.tvWechatUi?.onClick {
            val wx = Router.build("/login/service").navigation() as? LoginRouter
            if (wx != null && !wx.isWxInstalled()) {
                ToastUtil.showError(
                    AppContext.context,
                    activity.getString(R.string.screen_shot_wechat_not_installed)
                ).show()
                return@onClick
            }
            viewModel?.shareScreenView(SHARE_MEDIA.WEIXIN, shareData.views)

            if (!TextUtils.isEmpty(shareData.title)) {
                val event = PageEvent.Builder()
                    .pageName("publicSharePage")
                    .eventCode("c_wechatShare_203")
                    .addParam("detailPageName", shareData.title)
                    .build()
                TrackUtil.track(event)
            }
        }

        // Two UMImage objects wrap the same bitmap: the QUALITY-compressed one is the shared
        // image, and the SCALE-compressed one is its thumbnail.
        viewModel?.bitmapResult?.observe(this, Observer {
            val image = UMImage(activity, it.bitmap)
            image.compressStyle = UMImage.CompressStyle.QUALITY
            val image1 = UMImage(activity, it.bitmap)
            image1.compressStyle = UMImage.CompressStyle.SCALE
            image.setThumb(image1)
            ShareAction(activity).withMedia(image)
                .setPlatform(it.platForm)
                .share()
            dismiss()
        })

        // true shows the success toast, while false or null shows the error toast; in every case
        // the loading dialog and this dialog are closed.
        viewModel?.storeResult?.observe(this, Observer {
            if (it == true) {
                ToastUtil.showSuccess(activity, "").show()
            } else {
                ToastUtil.showError(activity, "").show()
            }
            loadingDialog?.dismiss()
            dismiss()
        })

        // This exposure event is sent each time initView runs with a non-empty title.
        if (!TextUtils.isEmpty(shareData.title)) {
            val event = PageEvent.Builder()
                .pageName("publicSharePage")
                .eventCode("v_publicSharePage_202")
                .addParam("detailPageName", shareData.title)
                .build()
            TrackUtil.track(event)
        }
    }

    private fun checkPermissionAndSaveImage() {
        // Below Android 10 the storage permissions are requested before saving
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // All three storage-related permissions are requested in one call, and a single
            // callback receives the outcome.
            XXPermissions.with(activity).permission(
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"
                )
            ).request(object : OnPermissionCallback {
                // On denial nothing is saved; the permission settings screen is opened, and a
                // failed authorization is tracked.
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    XXPermissions.startPermissionActivity(activity, permissions)
                    TrackUtil.trackEventMap(
                        "c_authOperation_521",
                        mutableMapOf("auth_content" to "访问文件系统", "is_success" to false, "fail_reason" to "")
                    )
                }

                // Saving starts as soon as onGranted fires; the allGranted flag is not checked.
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    loadingDialog = ViaLoadingDialog(activity, "")
                    loadingDialog?.show()
                    viewModel?.storeToLocal(activity, shareData.views)
                    TrackUtil.trackEventMap(
                        "c_authOperation_521",
                        mutableMapOf("auth_content" to "访问文件系统", "is_success" to true)
                    )
                }
            })
        } else {
            // On Android 10 and later no permission is requested, and the save starts at once with
            // the loading dialog shown.
            loadingDialog = ViaLoadingDialog(activity, "")
            loadingDialog?.show()
            viewModel?.storeToLocal(activity, shareData.views)
        }
    }
}
