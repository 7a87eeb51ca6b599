/*
 * Shows the doctor's avatar, name and department on a screen whose title-bar back button closes
 * it. initData asks the view model to load the info. The observer registered in addObserver fills
 * the views whenever the LiveData emits.
 */
package com.melranor.user.doctor.ui

import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.choose
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.databinding.UserActivityMyDoctorBinding
import com.melranor.user.doctor.viewmodel.MyDoctorViewModel

class MyDoctorActivity : BaseMvvmActivity<UserActivityMyDoctorBinding, MyDoctorViewModel>() {

    companion object {

    }

    override fun getViewBinding(): UserActivityMyDoctorBinding {
        return UserActivityMyDoctorBinding.inflate(layoutInflater)
    }

    override fun addObserver() {
        super.addObserver()
        mViewModel.getDoctorInfo().observe(this) {
            // A null emission is ignored, so the views keep their previous contents.
            it?.apply {
                mBinding?.ivDoctorAvatar?.setUrl(doctorAvatar)
                mBinding?.tvDoctorNickname?.text = doctorName.isEmpty().choose("暂无医生", doctorName)
                // Department and professional level are joined with no separator.
                mBinding?.tvDepartment?.text = dept + professionalLevel
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.loadDoctorInfo()
    }

    override fun initView() {
        super.initView()
    }

    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                // Back simply finishes the activity, with no confirmation.
                finish()
            }
        })
    }


    override fun statusBarDarkFont(): Boolean {
        return true
    }
}
