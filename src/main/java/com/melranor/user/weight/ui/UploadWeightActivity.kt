/*
 * Screen for recording a weight: the user picks a date and types a value, and
 * UploadWeightViewModel holds that state and performs the upload. The activity pushes input into
 * the view model and reacts to three LiveData streams: it shows the chosen date, enables or
 * disables the submit button, and on success shows a toast and closes. The optional task id given
 * to launch decides which toast appears and whether a course refresh event is posted when the page
 * is destroyed. The lifecycle overrides only add page timing traces around the base calls.
 */
package com.melranor.user.weight.ui

import app.analytics.TrackUtil
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import app.callback.OnTimeSelectListener
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.viaui.utils.resolveColor as getColorCompat
import com.melranor.base.extension.onSafeClick
import com.melranor.base.extension.putPairs
import com.melranor.base.util.AppContext
import com.melranor.base.widgets.TitleBarListener
import com.melranor.network.http.PairUtils
import com.melranor.user.R
import com.melranor.user.databinding.UserActivityUploadWeightBinding
import com.melranor.user.weight.viewmodel.UploadWeightViewModel
import com.melranor.viaui.picker.utils.showDatePicker
import event.EventPublisher
import java.util.Calendar
import route.RouteAnnotation
import toast.ToastUtil
import event.PageEvent

/**
 * 添加体重页面
 */
@RouteAnnotation("/health/add_weight")
class UploadWeightActivity : BaseMvvmActivity<UserActivityUploadWeightBinding, UploadWeightViewModel>() {

    /**
     * A single filter instance is kept for the weight field and registered in initView.
     */
    private val valueFilter = DecimalInputFilter()

    override fun addObserver() {
        super.addObserver()
        mViewModel.dateStringLiveData.observe(this) {
            mBinding?.recordDateForm?.setContent(it)
        }

        mViewModel.canUploadLiveData.observe(this) { isEnable ->
            mBinding?.btnUpload?.isEnabled = isEnable
        }

        // Fires once the upload succeeds, carrying a string that the code below reads as a number.
        mViewModel.uploadSuccessLiveData.observe(this) {
            val difference = mViewModel.getTaskId()
            // Unless the task id is exactly -9999, the page shows the generic submitted message
            // and closes without looking at the returned value.
            if (difference == null || difference != -9999) {
                ToastUtil.makeText(AppContext.getContext(), "提交成功 !\n可在[个人中心]查看或修改")
                    .show()
                finish()
                return@observe
            }
            // An empty or zero result gets the plain success text; any other value is passed on as
            // the signed difference for the custom toast.
            if (it.isNullOrEmpty() || it.toDouble() == 0.0) {
                ToastUtil.makeText(AppContext.getContext(), "添加成功").show()
            }
            else {
                // Without a previous weight there is nothing to compare against, so the plain text
                // is shown even for a non-zero value.
                if (mViewModel.hasLastWeight()) {
                    WeightToastFactory.createWeightToast(AppContext.getContext(), it.toDouble())
                        .show()
                } else {
                    ToastUtil.makeText(AppContext.getContext(), "添加成功").show()
                }
            }

            finish()
        }
    }

    companion object {
        /**
         * The task id is stored in the extras under the key "taskId", and initData hands those
         * extras to the view model through onRestoreState.
         */
        fun launch(context: Context, taskId: Int? = null) {
            val bundle = Bundle().apply {
                putPairs(PairUtils.pair("taskId",taskId))
            }
            startWithBundle(
                context,
                bundle
            )
        }

        private fun startWithBundle(context: Context, bundle: Bundle) {
            val intent = Intent(context, UploadWeightActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    override fun initData() {
        super.initData()
        // The launch extras are handed to the view model before loadData is called.
        mViewModel.onRestoreState(intent.extras)
        mViewModel.loadData()
    }

    override fun initView() {
        super.initView()

        mBinding?.recordDateForm?.setEditable(false)
        mBinding?.recordDateForm?.setRightIcon(R.drawable.user_icon_date)
        mBinding?.formWeight?.setHint("请输入您的体重")
        mBinding?.formWeight?.setRightText("kg")
        mBinding?.formWeight?.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        // Six characters fit the largest value the filter allows with three integer digits, for
        // example "999.99".
        mBinding?.formWeight?.setMaxLength(6)
        mBinding?.formWeight?.addInputFilter(valueFilter)
        mBinding?.formWeight?.setRightTextColor(getColorCompat(R.color.color_9199A8))
    }

    override fun onDestroy() {
        super.onDestroy()
        val difference = mViewModel.getTaskId()
        // This check matches the success branch above but runs on every destroy, so a back press
        // also posts the refresh when the task id is not -9999.
        if (difference == null || difference != -9999) {
            EventPublisher.postCourseRefresh()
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
            // Despite its name, this value is passed as the picker's start bound: the current
            // moment moved back one year.
            val endDate = Calendar.getInstance().apply {
                add(Calendar.YEAR,-1)
            }
            showDatePicker(
                start = endDate,
                title = getString(R.string.user_select_time),
                listener = OnTimeSelectListener { date, v ->
                    mViewModel.selectDate(date)
                })
        }

        mBinding?.formWeight?.setTextChangedCallback { editable ->
            mViewModel.updateWeight(editable.toString())
            // This runs after updateWeight so the check sees the new text, and its result returns
            // through canUploadLiveData to enable the button.
            mViewModel.refreshCanUpload()
        }

        // Three analytics events are sent before the upload starts, and the outcome arrives later
        // through uploadSuccessLiveData.
        mBinding?.btnUpload?.onSafeClick {

            val eventBean = PageEvent.Builder()
                .pageName("recordWeight")
                .pageId("c_addWeight_136")
                .addParam("context", mViewModel.getWeight())
                .build()

            TrackUtil.trackEventData(eventBean)

            TrackUtil.trackEventMap(
                eventId = "c_infoReport_508",
                properties = mutableMapOf(
                    "source_module" to "个人中心",
                    "report_type" to "体重"
                )
            )

            TrackUtil.trackEventMap(
                eventId = "c_dataRetention_554",
                properties = mapOf(
                    "data_type" to "体重",
                    "icon_name" to "保存"
                )
            )

            mViewModel.upload()
        }
    }

    override fun statusBarDarkFont(): Boolean = true

    override fun getViewBinding(): UserActivityUploadWeightBinding {
        return UserActivityUploadWeightBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end traces bracket the super call so the measured span covers the base
        // class's setup.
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
        // Unlike the other launch traces, this one is recorded after super.onResume and passes
        // false.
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
}
