/*
 * Screen for entering one blood sugar reading, with a record date, a detection period and an
 * optional photo passed to the view model. User input reaches AddBloodSugarViewModel through its
 * setters and select calls. The screen redraws only from the LiveData observed in addObserver.
 * Glucose text passes DecimalInputFilter before the text listener stores it, recomputes whether
 * upload is allowed and schedules checkSugarRunnable to mark the field valid or invalid. After a
 * photo is chosen a loading indicator shows, and either the OCR result or an error hides it.
 */
package com.melranor.user.bloodsugar.ui

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.view.View
import app.analytics.TrackUtil
import app.callback.OnTimeSelectListener
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.setupSelectImage as bindImageCallback
import com.melranor.base.extension.onSafeClick as setOnSingleClick
import com.melranor.base.util.AppContext
import com.melranor.base.util.NumberParser
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.R
import com.melranor.user.bloodsugar.viewmodel.AddBloodSugarViewModel
import com.melranor.user.databinding.UserActivityAddBloodSugarBinding
import com.melranor.viaui.dialog.ViaSelectImageDialog
import com.melranor.viaui.picker.utils.showDatePicker
import com.melranor.viaui.picker.utils.showOptionsPicker
import com.luck.picture.lib.entity.LocalMedia
import route.RouteAnnotation
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import toast.ToastUtil
import java.util.Calendar
import java.util.Date

@RouteAnnotation("/health/add_blood_sugar")
class AddBloodSugarActivity : BaseMvvmActivity<UserActivityAddBloodSugarBinding, AddBloodSugarViewModel>() {

    /**
     * Created on first use in choosePhoto and then reused, so the image callback is bound only
     * once.
     */
    private var selectPhotoDialog: ViaSelectImageDialog? = null

    /**
     * Reads mViewModel.getGlucose() when it runs, not the text that scheduled it, so a delayed check
     * judges the current value.
     */
    private val checkSugarRunnable = Runnable {
        val valid = check(mViewModel.getGlucose())
        if (valid) {
            mBinding?.sugarError?.visibility = View.GONE
            mBinding?.bloodSugarForm?.setBackgroundRes(R.drawable.user_bg_form_edit)
        } else {
            mBinding?.sugarError?.visibility = View.VISIBLE
            mBinding?.bloodSugarForm?.setBackgroundRes(R.drawable.user_bg_form_edit_error)
        }
    }

    /**
     * A single filter instance, attached to the glucose field in initView.
     */
    private val valueFilter = DecimalInputFilter()

    /**
     * Accepts only values strictly above 0 and at most 33.3: "33.3" passes, while "0" and "33.4"
     * fail.
     */
    private fun check(s: String): Boolean {
        val t = NumberParser.parseDouble(s)
        return t > 0 && t <= 33.3
    }

    private fun choosePhoto() {
        if (selectPhotoDialog == null) {
            selectPhotoDialog = ViaSelectImageDialog.create()
            selectPhotoDialog?.bindImageCallback(
                self,
                imageResultCallback,
                crop = true
            )
        }
        selectPhotoDialog?.showDialog(supportFragmentManager)
    }

    override fun addObserver() {
        super.addObserver()
        mViewModel.getDateStrLiveData().observe(this) {
            mBinding?.recordTimeForm?.setValue(it)
        }

        mViewModel.getDetectPeriodLiveData().observe(this) {
            mBinding?.detectionTimeForm?.setValue(it)
        }

        mViewModel.getCanUploadLiveData().observe(this) {
            mBinding?.btnUpload?.isEnabled = it
        }

        // Any emitted value counts as success: a toast is shown and the screen closes.
        mViewModel.getUploadSuccessLiveData().observe(this) {
            ToastUtil.makeText(AppContext.context, R.string.user_blood_sugar_add_success).show()
            finish()
        }

        // Hides the loading shown after image selection. A message equal to the fixed string in
        // the comparison is not toasted, but loading is still hidden.
        mViewModel.getErrLiveData().observe(this) {
            hideCenterLoading()
            if (it != "未知错误") {
                ToastUtil.makeText(self, it).show()
            }
        }

        // Ends the loading started in imageResultCallback. A null glucose clears the field. A
        // timestamp is parsed as epoch milliseconds for Date, and the view model derives the
        // detection period from it.
        mViewModel.getOcrDataLiveData().observe(this) {
            hideCenterLoading()
            mBinding?.bloodSugarForm?.setValue(it.glucose ?: "")
            it.timestamp?.let { time ->
                mViewModel.updatePeriodByDate(Date(time.toLong()))
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.initToday()
    }

    override fun initView() {
        super.initView()
        mBinding?.let {
            it.recordTimeForm.setIcon(R.drawable.user_icon_date)
            it.recordTimeForm.setArrowVisible(false)
            it.detectionTimeForm.setIcon(R.drawable.user_arrow_right)
            it.detectionTimeForm.setArrowVisible(false)
            it.bloodSugarForm.setUnit(getString(R.string.user_blood_sugar_unit))
            it.bloodSugarForm.setHint(getString(R.string.user_blood_sugar_hint))
            // The six-character limit works with the filter's one-decimal rule to bound what can
            // be typed.
            it.bloodSugarForm.setMaxLength(6)
            it.bloodSugarForm.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
            it.bloodSugarForm.addInputFilter(valueFilter)
            it.bloodSugarForm.refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a delayed check still pending, so it cannot run against the form after the screen
        // is destroyed.
        mBinding?.bloodSugarForm?.removeCallbacks(checkSugarRunnable)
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
            // Passed to the picker as its start, one year before the current moment.
            val start = Calendar.getInstance()
            start.add(Calendar.YEAR, -1)
            showDatePicker(
                start,
                listener = OnTimeSelectListener { date, _ -> mViewModel.selectDate(date) },
                title = getString(R.string.user_select_time)
            )
        }

        mBinding?.bloodSugarForm?.setTextChangedListener {
            val s = it.toString()
            mViewModel.setGlucose(s)
            // Cancels a check pending from earlier keystrokes so only the latest text is judged. A
            // valid value is confirmed at once via post. An invalid one waits 800 ms, so the error
            // appears only after typing pauses but clears as soon as the text becomes valid.
            mBinding?.bloodSugarForm?.removeCallbacks(checkSugarRunnable)
            if (check(s)) {
                mBinding?.bloodSugarForm?.post(checkSugarRunnable)
            } else {
                mBinding?.bloodSugarForm?.postDelayed(checkSugarRunnable, 800)
            }
            // Runs after setGlucose so the upload state reflects the new text.
            mViewModel.updateCanUpload()
        }

        mBinding?.detectionTimeForm?.setClickCallback {
            // indexOf yields -1 when the current label is not in the list; that value is passed to
            // the picker unchanged.
            val currentIndex = mViewModel.getPeriodLabels().indexOf(mViewModel.getPeriodLabel())
            showOptionsPicker(
                getString(R.string.user_select_period),
                mViewModel.getPeriodLabels(),
                currentIndex
            ) { index: Int, _: Int, _: Int, _: Any? ->
                mViewModel.selectPeriod(index)
            }
        }

        mBinding?.btnUpload?.setOnSingleClick {
            // The analytics event is sent after upload is requested, whatever the upload's
            // outcome.
            mViewModel.upload()
            TrackUtil.trackEventMap(
                "c_dataRetention_554",
                mapOf(
                    "data_type" to "血糖",
                    "icon_name" to "保存"
                )
            )
        }
    }

    override fun getViewBinding(): UserActivityAddBloodSugarBinding {
        return UserActivityAddBloodSugarBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing markers bracket the super call so they measure the base class's lifecycle work.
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
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    override fun statusBarDarkFont(): Boolean = true

    class DecimalInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            val inputText = source.toString()
            val currentText = dest.toString()
            // Typing "." into an empty field inserts "0." instead.
            if (currentText.isEmpty() && dstart == 0 && inputText.indexOf(".") == 0) {
                //处理初始值是.，提示0.
                return "0."
            }
            // Deleting the leading digit of "5.3" replaces it with "0", leaving "0.3" rather than
            // ".3".
            if (inputText.isEmpty() && dstart == 0 && currentText.indexOf(".") == 1) {
                //删除字符时，第一个字符是.返回0
                return "0"
            }
            // A second decimal point is rejected.
            if (currentText.contains(".") && inputText == ".") {
                //再次输入.
                return ""
            }
            val index = currentText.indexOf(".")
            //小数点后面保留一位数
            if (index != -1 && currentText.length - index > 1 && dstart > index) {
                return ""
            }
            //已有内容时不允许在开头输入0
            if (currentText.isNotEmpty() && dstart == 0 && inputText == "0") {
                return ""
            }
            // Anything else is kept as typed.
            return inputText
        }
    }

    private val imageResultCallback = object : OnResultCallbackListener<LocalMedia> {
        // Cancelling does nothing, so no loading is shown and no observer needs to hide it.
        override fun onCancel() {
        }

        override fun onResult(list: ArrayList<LocalMedia>?) {
            // Loading shows after handing the images over and stays until the OCR or error
            // observer hides it.
            mViewModel.onImagesSelected(self, list)
            showCenterLoading()
        }
    }
}
