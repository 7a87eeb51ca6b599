/*
 * Activity routed at /health/addConsultant that shows a consultant's avatar, nickname and QR code
 * through AddConsultantViewModel and can save the info layout as an image. initData starts loading
 * the info. addObserver binds each LiveData to the views and toasts when a save result arrives.
 * The title bar's back action finishes the activity, and the save button passes
 * consultantInfoLayout to the view model.
 */
package com.melranor.health.consultant.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.doOnClick
import toast.ToastUtil
import com.melranor.base.widgets.TitleBarListener
import com.melranor.health.consultant.viewmodel.AddConsultantViewModel
import com.melranor.health.databinding.HealthActivityAddConsultantBinding
import io.getstream.avatarview.coil.loadImage

@Route(path = "/health/addConsultant", name = "添加健康顾问客服")
class AddServiceActivity : BaseMvvmActivity<HealthActivityAddConsultantBinding, AddConsultantViewModel>() {

  override fun getViewBinding(): HealthActivityAddConsultantBinding {
    return HealthActivityAddConsultantBinding.inflate(layoutInflater)
  }

  override fun initData() {
    super.initData()
    mViewModel.consultantInfo(self)
  }

  override fun addObserver() {
    super.addObserver()
    mViewModel.consultantInfo.observe(this) {
      // The avatar and nickname are applied as they arrive, with no fallback text.
      mBinding?.consultantAvatar?.loadImage(it.avatar)
      mBinding?.consultantNickname?.text = it.nickname
    }
    mViewModel.consultantQRCode.observe(this) {
      mBinding?.qrcode?.setImageBitmap(it)
    }
    mViewModel.saveConsultantImage.observe(this) {
      ToastUtil.makeText(self, "保存成功").show()
    }
  }

  override fun setListener() {
    super.setListener()
    mBinding?.titleBar?.setListener(object : TitleBarListener {
      override fun onBackClick() {
        finish()
      }
    })
    mBinding?.saveImageButton?.doOnClick {
      // The save request only goes to the view model when the binding and its layout are present.
      mBinding?.consultantInfoLayout?.let {
        mViewModel.saveConsultantImage(self, it)
      }
    }
  }

  override fun statusBarDarkFont(): Boolean {
    return true
  }
}
