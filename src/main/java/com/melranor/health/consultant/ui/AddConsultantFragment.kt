/*
 * Fragment that shows a consultant's avatar, nickname and QR code and lets the user save the info
 * panel as an image, working through AddConsultantViewModel. initData asks the view model to load
 * the info. addObserver binds each of the three LiveData streams to the views. The save button
 * passes the panel view to the view model, and a success toast appears when its save result is
 * emitted.
 */
package com.melranor.health.consultant.ui

import android.os.Bundle
import com.melranor.base.extension.doOnClick
import com.melranor.base.extension.invalid
import com.melranor.base.extension.put
import com.melranor.base.fragment.BaseVMFragment
import com.melranor.base.toasty.ToastUtil
import com.melranor.health.consultant.viewmodel.AddConsultantViewModel
import com.melranor.health.databinding.HealthFragmentAddConsultantBinding
import io.getstream.avatarview.coil.loadImage

class AddConsultantFragment :
  BaseVMFragment<HealthFragmentAddConsultantBinding, AddConsultantViewModel>() {
  override fun getViewBinding(): HealthFragmentAddConsultantBinding =
    HealthFragmentAddConsultantBinding.inflate(layoutInflater)

  override fun initData() {
    super.initData()
    mViewModel.consultantInfo(selfContext)
  }

  override fun setListener() {
    super.setListener()
    mBinding.btnSaveImage.doOnClick {
      mViewModel.saveConsultantImage(selfContext, mBinding.clConsultantInfo)
    }
  }

  override fun addObserver() {
    super.addObserver()
    mViewModel.consultantInfo.observe(this) {
      // A null emission is skipped, so the views keep whatever they last showed.
      it?.let {
        mBinding.ivConsultantAvatar.loadImage(it.avatar.invalid())
        // Shows "--" in place of a missing nickname.
        mBinding.consultantNickname.text = it.nickname.invalid("--")
      }
    }
    mViewModel.consultantQRCode.observe(this) {
      mBinding.qrcode.setImageBitmap(it)
    }
    mViewModel.saveConsultantImage.observe(this) {
      ToastUtil.makeToast(selfContext, "保存成功").show()
    }
  }

  companion object {
    fun newInstances(): AddConsultantFragment {
      val fragment = AddConsultantFragment()
      // Every new instance gets its arguments from the shared put extension, so the fragment needs
      // no caller data.
      fragment.arguments = Bundle().put()
      return fragment
    }
  }
}
