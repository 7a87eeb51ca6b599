/*
 * Passes typed or recognised readings into AddBloodPressureViewModel and draws what its LiveData
 * reports. Every text change copies the field into the view model, sets that row's error and calls
 * updateCanUpload, whose result enables or disables the save button. To read a photo, choosePhoto
 * opens the picker, imageResultCallback hands the images to onImagesSelected and shows loading.
 * The OCR result or an error hides the loading again, and OCR values fill the rows, which fires
 * the same text listeners. Saving calls submit only after checkPressureOrder passes.
 */
package com.melranor.user.bloodpressure.ui

import android.text.InputType
import android.view.View
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.setupSelectImage as bindImageCallback
import com.melranor.base.extension.onSafeClick as setOnSingleClick
import com.melranor.base.util.AppContext
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.R
import com.melranor.user.bloodpressure.viewmodel.AddBloodPressureViewModel
import com.melranor.user.databinding.UserActivityAddBloodPressureBinding
import com.melranor.viaui.dialog.ViaSelectImageDialog
import com.melranor.viaui.picker.utils.showDatePicker
import com.luck.picture.lib.entity.LocalMedia
import app.callback.OnTimeSelectListener
import route.RouteAnnotation
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import toast.ToastUtil
import java.util.Calendar

/**
 * 记录血压: the date, systolic and diastolic pressure and pulse, typed or read off a photo of the
 * monitor. Each value shows its range error under its row; saving needs all three in range.
 */
@RouteAnnotation("/health/add_blood_pressure")
class AddBloodPressureActivity : BaseMvvmActivity<UserActivityAddBloodPressureBinding, AddBloodPressureViewModel>() {

    /**
     * Created on the first photo choice and reused afterwards.
     */
    private var selectPhotoDialog: ViaSelectImageDialog? = null

    override fun statusBarDarkFont() = true

    override fun getViewBinding(): UserActivityAddBloodPressureBinding =
        UserActivityAddBloodPressureBinding.inflate(layoutInflater)

    override fun addObserver() {
        super.addObserver()
        // Fills the date row, first from resetToToday in initData and later from each date the
        // user picks.
        mViewModel.getDateStringLiveData().observe(this) {
            mBinding?.recordTimeForm?.setValue(it)
        }
        // The save button follows the view model's verdict after every change.
        mViewModel.getCanUploadLiveData().observe(this) {
            mBinding?.btnUpload?.isEnabled = it
        }
        // After a successful save, shows a toast and closes the page.
        mViewModel.getUploadSuccess().observe(this) {
            ToastUtil.makeText(AppContext.context, "血压记录成功").show()
            finish()
        }
        // Hides the loading, since an error can end either the OCR or the upload. The "未知错误"
        // message is not toasted.
        mViewModel.getErrorLiveData().observe(this) {
            hideCenterLoading()
            if (it != "未知错误") {
                ToastUtil.makeText(self, it).show()
            }
        }
        // A missing reading clears its row. setValue fires that row's text listener, so the row is
        // validated as if typed.
        mViewModel.getBloodPressureOcrLiveData().observe(this) {
            hideCenterLoading()
            mBinding?.pressureHighForm?.setValue(it.systolicPressure ?: "")
            mBinding?.pressureLowForm?.setValue(it.diastolicPressure ?: "")
            mBinding?.pulseForm?.setValue(it.pulseRate ?: "")
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.resetToToday()
    }

    override fun initView() {
        super.initView()
        mBinding?.run {
            recordTimeForm.setIcon(R.drawable.user_icon_date)
            // Each of the three rows takes digits only, at most 3 of them: 120 fits, 1200 cannot
            // be typed.
            for (form in listOf(pressureHighForm, pressureLowForm, pulseForm)) {
                form.setMaxLength(3)
                form.setInputType(InputType.TYPE_CLASS_NUMBER)
            }
            pressureHighForm.setUnit("mmHg")
            pressureLowForm.setUnit("mmHg")
            pulseForm.setUnit("次/分")
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })
        mBinding?.chooseButton?.setOnSingleClick {
            choosePhoto()
        }
        mBinding?.recordTimeForm?.setClickCallback {
            // The picker offers dates from one year before today.
            val start = Calendar.getInstance()
            start.add(Calendar.YEAR, -1)
            showDatePicker(
                start,
                listener = OnTimeSelectListener { date, _ -> mViewModel.onDateSelected(date) },
                title = getString(R.string.user_select_time)
            )
        }
        mBinding?.pressureHighForm?.setTextChangedListener {
            mViewModel.systolic = it.toString()
            // An empty row stays without an error. A value that isValid rejects, for example one
            // out of range, shows the error.
            mBinding?.highError?.visibility = errorVisibility(mViewModel.systolic, mViewModel.isSystolicValid())
            mViewModel.updateCanUpload()
        }
        mBinding?.pressureLowForm?.setTextChangedListener {
            mViewModel.diastolic = it.toString()
            mBinding?.lowError?.visibility = errorVisibility(mViewModel.diastolic, mViewModel.isDiastolicValid())
            mViewModel.updateCanUpload()
        }
        mBinding?.pulseForm?.setTextChangedListener {
            mViewModel.pulse = it.toString()
            mBinding?.pulseError?.visibility = errorVisibility(mViewModel.pulse, mViewModel.isPulseValid())
            mViewModel.updateCanUpload()
        }
        // If checkPressureOrder returns false, nothing is submitted.
        mBinding?.btnUpload?.setOnSingleClick {
            if (mViewModel.checkPressureOrder()) {
                mViewModel.submit()
            }
        }
    }

    /** An empty row shows no error yet; a typed value out of range does. */
    private fun errorVisibility(value: String, valid: Boolean) =
        if (value.isEmpty() || valid) View.GONE else View.VISIBLE

    private fun choosePhoto() {
        if (selectPhotoDialog == null) {
            selectPhotoDialog = ViaSelectImageDialog.create()
            // The picker is set with crop = false, so no crop step follows the pick.
            selectPhotoDialog?.bindImageCallback(self, imageResultCallback, crop = false)
        }
        selectPhotoDialog?.showDialog(supportFragmentManager)
    }

    private val imageResultCallback = object : OnResultCallbackListener<LocalMedia> {
        // Cancelling does nothing, because loading is shown only once images arrive.
        override fun onCancel() {
        }

        override fun onResult(list: ArrayList<LocalMedia>?) {
            mViewModel.onImagesSelected(self, list)
            // Loading starts after the images are handed over, and an OCR or error observer hides
            // it.
            showCenterLoading()
        }
    }
}
