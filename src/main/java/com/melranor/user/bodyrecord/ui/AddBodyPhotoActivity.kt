/*
 * Lets the user fill a front and a side body-photo slot, upload each picked image through the view
 * model, then submit the record. Tapping an empty slot stores its index in photoPosition and opens
 * one shared image-picker dialog. The picker callback sends the first compressed path to the view
 * model, and the uploadPerResult observer shows it in the slot for that index. The remove buttons,
 * canUpload, uploadSuccess and taskId all go through LiveData and fields on the view model, so
 * this screen only draws the state the view model reports.
 */
package com.melranor.user.bodyrecord.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import toast.ToastUtil
import app.analytics.TrackUtil
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.extension.onSafeClick
import com.melranor.base.extension.putPairs
import com.melranor.base.extension.setupSelectImage
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.widgets.TitleBarListener
import com.melranor.network.http.PairUtils
import com.melranor.user.R
import com.melranor.user.bodyrecord.viewmodel.AddBodyPhotoViewModel
import com.melranor.user.databinding.UserActivityAddBodyPhotoBinding
import com.melranor.viaui.dialog.ViaSelectImageDialog
import com.luck.picture.lib.entity.LocalMedia
import event.EventPublisher
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class AddBodyPhotoActivity : BaseMvvmActivity<UserActivityAddBodyPhotoBinding, AddBodyPhotoViewModel>() {
    companion object {

        @JvmStatic
        fun startWithTaskId(context: Context, taskId: Int = -1) {
            val bundle = Bundle().apply {
                putPairs(PairUtils.pair("taskId", taskId))
            }
            startWithBundle(context, bundle)
        }

        private fun startWithBundle(context: Context, bundle: Bundle) {
            val intent = Intent(context, AddBodyPhotoActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun getViewBinding(): UserActivityAddBodyPhotoBinding =
        UserActivityAddBodyPhotoBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // Passes the launch extras, including any "taskId", to the view model so its state can be
        // rebuilt from the intent.
        mViewModel.onRestoreState(intent.extras)
    }

    override fun initView() {
        super.initView()
        mBinding?.llBodyFrontPhoto?.apply {
            tvAddPhotoText.text = "正面照片"
            tvPhotoTips.text = "正面示意图"
        }
        mBinding?.llBodyFlankPhoto?.apply {
            tvAddPhotoText.text = "侧面照片"
            tvPhotoTips.text = "侧面示意图"
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }

        })
        mBinding?.llBodyFrontPhoto?.apply {
            rlChoosePhoto.onSafeClick {
                // lengthOrZero treats a null id as 0, so only an empty slot opens the picker. A
                // filled slot must be cleared with flPhotoRemove first. photoPosition has to be
                // set before choosePhoto because the shared callback reads it later.
                if (mViewModel.firstPhotoId.lengthOrZero() == 0) {
                    photoPosition = 0
                    choosePhoto()
                }
            }
            tvPhotoTips.onSafeClick {
                BodyPhotoTipsDialog.show {
                    this.title = "正面示例图"
                    this.imageRes = R.drawable.user_body_photo1
                    this.fm = supportFragmentManager
                }
            }
            flPhotoRemove.onSafeClick {
                mViewModel.removePhoto(0)
            }
        }

        mBinding?.llBodyFlankPhoto?.apply {
            rlChoosePhoto.onSafeClick {
                if (mViewModel.secondPhotoId.lengthOrZero() == 0) {
                    photoPosition = 1
                    choosePhoto()
                }
            }
            tvPhotoTips.onSafeClick {
                BodyPhotoTipsDialog.show {
                    this.title = "侧面示例图"
                    this.imageRes = R.drawable.user_body_photo2
                    this.fm = supportFragmentManager
                }
            }
            flPhotoRemove.onSafeClick {
                mViewModel.removePhoto(1)
            }
        }
        // The tracking event fires on every click, right after the upload is requested, whatever
        // the upload's outcome.
        mBinding?.btnUploadBodyPhoto?.onSafeClick {
            mViewModel.uploadBodyPhoto()
            TrackUtil.trackEventMap(
                "c_infoReport_508",
                mutableMapOf(
                    "source_module" to "个人中心",
                    "report_type" to "身体照片"
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including back navigation, as long as a real task id was given.
        if (mViewModel.taskId != -1) EventPublisher.postCourseRefresh()
    }

    override fun addObserver() {
        super.addObserver()
        mViewModel.apply {
            // The submit button stays disabled until the view model reports that both required
            // photos allow an upload.
            canUpload.observe(this@AddBodyPhotoActivity) { canUpload ->
                mBinding?.btnUploadBodyPhoto?.isEnabled = canUpload
            }
            removePhoto.observe(this@AddBodyPhotoActivity) { pos ->
                when (pos) {
                    0 -> {
                        mBinding?.llBodyFrontPhoto?.apply {
                            ivBodyPhoto.visibility = View.GONE
                            flPhotoRemove.visibility = View.GONE
                        }
                    }

                    1 -> {
                        mBinding?.llBodyFlankPhoto?.apply {
                            ivBodyPhoto.visibility = View.GONE
                            flPhotoRemove.visibility = View.GONE
                        }
                    }
                }
            }
            // A blank server message falls back to the default success text, and then the screen
            // closes.
            uploadSuccess.observe(this@AddBodyPhotoActivity) { message ->
                ToastUtil.makeText(self, message.trimOrDefault("记录身体照片成功")).show()
                finish()
            }
            uploadPerResult.observe(this@AddBodyPhotoActivity) { perResult ->
                hideCenterLoading()
                if (!perResult.success) {
                    toastMessage.postValue("选择图片失败~")
                    return@observe
                }
                // The result carries its own pos, so the image goes to the slot that was picked,
                // even if photoPosition has changed since.
                when (perResult.pos) {
                    0 -> {
                        mBinding?.llBodyFrontPhoto?.apply {
                            ivBodyPhoto.setUrl(perResult.path)
                            ivBodyPhoto.visibility = View.VISIBLE
                            flPhotoRemove.visibility = View.VISIBLE
                        }

                    }

                    1 -> {
                        mBinding?.llBodyFlankPhoto?.apply {
                            ivBodyPhoto.setUrl(perResult.path)
                            ivBodyPhoto.visibility = View.VISIBLE
                            flPhotoRemove.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    // 0 = front photo, 1 = side photo
    private var photoPosition: Int = 0
    /**
     * The dialog is created once and reused. setupSelectImage runs only at creation, so the
     * callback and compression are wired a single time.
     */
    private var imageDialog: ViaSelectImageDialog? = null
    private fun choosePhoto() {
        if (imageDialog == null) {
            imageDialog = ViaSelectImageDialog.create()
            imageDialog?.setupSelectImage(self, photoPickCallback, compress = true)
        }
        imageDialog?.showDialog(supportFragmentManager)
    }

    /**
     * One listener serves both slots. It reads photoPosition when the result arrives, not when the
     * dialog opened.
     */
    private val photoPickCallback = object : OnResultCallbackListener<LocalMedia> {

        override fun onResult(result: ArrayList<LocalMedia>?) {
            // Only the first selected item is used, and its compressed path is sent together with
            // the current slot index.
            if (!result.isNullOrEmpty()) {
                showCenterLoading()
                mViewModel.uploadPhoto(
                    self, photoPosition, result[0].compressPath, photoPosition, result[0].compressPath
                )
            } else {
                // A null or empty result posts the failure toast. No loader was shown, so none
                // needs hiding.
                mViewModel.toastMessage.postValue("选择图片失败~")
            }
        }

        // Cancelling leaves photoPosition and both slots unchanged.
        override fun onCancel() {

        }
    }

}
