/*
 * Lets the user enter a decimal value and a record date and submit them via AddBloodAcidViewModel.
 * Its LiveData fill the date form, enable the upload button, and on upload success show a toast
 * and close the screen. Text edits set uricAcid and call updateCanUpload, picker results go to
 * onDateSelected, and the upload button calls upload and logs an analytics event. Lifecycle
 * overrides only wrap super calls in page-trace markers.
 */
package com.melranor.user.bloodacid.ui

import app.analytics.TrackUtil
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onSafeClick as setDebounceClick
import com.melranor.base.util.AppContext
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.R
import com.melranor.user.bloodacid.viewmodel.AddBloodAcidViewModel
import com.melranor.user.databinding.UserActivityAddBloodAcidBinding
import com.melranor.viaui.picker.utils.showDateTimePicker
import app.callback.OnTimeSelectListener
import route.RouteAnnotation
import toast.ToastUtil
import java.util.Calendar

@RouteAnnotation("/health/add_blood_acid")
class AddBloodAcidActivity : BaseMvvmActivity<UserActivityAddBloodAcidBinding, AddBloodAcidViewModel>() {
    private val valueFilter = DecimalInputFilter()

    override fun statusBarDarkFont() = true

    override fun getViewBinding(): UserActivityAddBloodAcidBinding {
        return UserActivityAddBloodAcidBinding.inflate(layoutInflater)
    }

    override fun addObserver() {
        super.addObserver()
        mViewModel.getDateString().observe(this) {
            mBinding?.recordDateForm?.setContent(it)
        }
        mViewModel.getCanUpload().observe(this) {
            mBinding?.btnUpload?.isEnabled = it
        }
        // Any emission shows the success toast and finishes the screen, whatever value it carries.
        mViewModel.getUploadSuccess().observe(this) {
            ToastUtil.makeText(AppContext.context, R.string.user_blood_acid_add_success).show()
            finish()
        }
    }

    override fun initData() {
        super.initData()

        // Setting today's date here gives the date form its first content through the
        // getDateString observer.
        mViewModel.resetDateToToday()
    }

    override fun initView() {
        super.initView()

        mBinding?.run {
            recordDateForm.setRightIcon(R.drawable.user_icon_date)
            // The date is read-only text, so it changes only through the picker opened by the
            // click callback.
            recordDateForm.setEditable(false)

            bloodAcidForm.setUnit(getString(R.string.user_blood_acid_unit))
            // With the filter below, six characters allow values such as 1234.5 or 123.45.
            bloodAcidForm.setMaxLength(6)
            bloodAcidForm.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            bloodAcidForm.setInputFilter(valueFilter)
            bloodAcidForm.updateInputView()
        }
    }

    override fun setListener() {
        super.setListener()

        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })

        mBinding?.recordDateForm?.setClickCallback {
            val selectedDate = Calendar.getInstance()
            // The picker is passed a calendar set one year before the current time.
            selectedDate.add(Calendar.YEAR, -1)
            this@AddBloodAcidActivity.showDateTimePicker(
                selectedDate,
                listener = OnTimeSelectListener { date, _ ->
                    mViewModel.onDateSelected(date)
                },
                title = getString(R.string.user_select_time)
            )
        }

        mBinding?.bloodAcidForm?.setTextChangedListener {
            // Each text change stores the raw text before the button state is recomputed.
            mViewModel.uricAcid = it.toString()
            mViewModel.updateCanUpload()
        }

        mBinding?.btnUpload?.setDebounceClick {
            mViewModel.upload()
            // The event is logged on every debounced click, right after upload is called and
            // without waiting for its result.
            TrackUtil.trackEventMap(
                "c_dataRetention_554",
                mapOf(
                    "data_type" to "尿酸",
                    "icon_name" to "保存"
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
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

    // Keeps the input a decimal number with at most two fraction digits and no leading zero
    class DecimalInputFilter : InputFilter {
        /**
         * Checks run in order and the first match wins; returning a string replaces the typed
         * source, and returning an empty string drops it.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            val dValue = source.toString()
            val dValue2 = dest.toString()
            // Typing a dot into an empty field inserts 0. instead, so 5 typed next gives 0.5.
            if (TextUtils.isEmpty(dValue2) && dstart == 0 && dValue.indexOf(".") == 0) {
                return "0."
            }
            // Deleting the first character of a text like 0.5 puts a 0 back, so the text never
            // starts with a dot.
            if (TextUtils.isEmpty(dValue) && dstart == 0 && dValue2.indexOf(".") == 1) {
                return "0"
            }
            // A second dot is dropped.
            if (dValue2.contains(".") && dValue == ".") {
                return ""
            }
            val index: Int = dValue2.indexOf(".")
            if (index != -1) {
                // Length counts the dot and the digits after it: for 1.25 it is 3, so typing after
                // the dot is refused while typing before the dot still works.
                val length = dValue2.length - index
                if (length > 2 && dstart > index) {
                    return ""
                }
            }
            // Typing 0 in front of existing text such as 5 is refused, so 05 cannot form.
            if (!TextUtils.isEmpty(dValue2) && dstart == 0 && dValue == "0") {
                return ""
            }
            return dValue
        }
    }
}
