/*
 * Hosts a form where the user types a measurement in centimetres, picks a date and submits it
 * through UploadBeldavoViewModel. The form pushes each edit into the view model, and the view
 * model reports back through LiveData: the title date, whether upload is allowed, and the upload
 * result. The activity reacts to each of these. Lifecycle overrides wrap the framework calls with
 * page-trace calls, and the companion object builds the launching Intent.
 */
package com.melranor.user.beldavo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.choose
import com.melranor.viaui.utils.resolveColor as getResColor
import com.melranor.base.extension.onClick
import com.melranor.base.extension.putPairs
import com.melranor.base.util.AppContext
import com.melranor.network.http.paramPair
import com.melranor.user.R
import com.melranor.user.databinding.UserActivityUploadBeldavoBinding
import com.melranor.user.beldavo.viewmodel.UploadBeldavoViewModel
import com.melranor.viaui.picker.utils.showDatePicker
import toast.ToastUtil
import app.analytics.TrackUtil
import event.EventPublisher

/**
 * Form for entering a beldavo value. The optional taskId extra decides which success toast is
 * shown and whether a course refresh is posted on destroy.
 */
@StabilityInferred(parameters = 0)
class UploadBeldavoActivity :
    BaseMvvmActivity<UserActivityUploadBeldavoBinding, UploadBeldavoViewModel>() {

    /**
     * Tracks which arrow icon is showing; starts false, so the first toggle switches from the down
     * icon to the up icon.
     */
    private var isWeightUp = false

    /**
     * Called once when the date picker opens and once when it closes, so the icon shows up while
     * the picker is open and down again afterwards.
     */
    private fun toggleWeightIcon() {
        isWeightUp = !isWeightUp
        mBinding?.ivBeldavoStatus?.setImageResource(
            (isWeightUp).choose(
                R.drawable.user_icon_weight_up,
                R.drawable.user_icon_weight_down
            )
        )
    }

    override fun getViewBinding(): UserActivityUploadBeldavoBinding {
        return UserActivityUploadBeldavoBinding.inflate(layoutInflater)
    }

    override fun addObserver() {
        super.addObserver()

        mViewModel.dateStringLiveData.observe(this
        ) {
            mBinding?.tvTitleBarText?.text = it
        }
        // The upload button's enabled state comes only from this LiveData, which updateCanUpload
        // drives after each text change.
        mViewModel.canUploadLiveData.observe(this
        ) { mBinding?.btnUpload?.isEnabled = it }
        mViewModel.uploadSuccessLiveData.observe(this
        ) {
            // When taskId is not -9999, a fixed confirmation toast is shown and the screen
            // finishes without the diff toast.
            if (mViewModel.taskId != -9999) {
                ToastUtil.makeText(
                    AppContext.context,
                    "提交成功 !\n可在[个人中心]查看或修改"
                ).show()
                finish()
                return@observe
            }
            // The diff toast needs a nonzero diff and a previous record; otherwise the plain
            // success toast is shown.
            if (it.diff != 0.0 && mViewModel.hasLastRecord()) {
                WeightToastHelper.makeWeightToast(
                    self,
                    it.diff
                ).show()
            } else {
                ToastUtil.makeText(self, "添加成功").show()
            }
            finish()
        }
    }

    override fun initData() {
        super.initData()
        // Runs before loadData, so the launch extras are applied to the view model before loading
        // starts.
        mViewModel.onRestoreState(intent.extras)
        mViewModel.loadData()
    }

    override fun initView() {
        super.initView()
        mBinding?.formBeldavo?.setInputHint("请输入您的腰围")
        mBinding?.formBeldavo?.setRightText("cm")
        mBinding?.formBeldavo?.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        // Together with decimalFilter, six characters allow values such as 123.45.
        mBinding?.formBeldavo?.setMaxLength(6)
        mBinding?.formBeldavo?.addInputFilter(decimalFilter)
        mBinding?.formBeldavo?.setRightTextColor(getResColor(R.color.color_121924))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same taskId test as the success observer, so the refresh event is posted only
        // for launches that take the fixed-toast branch.
        if (mViewModel.taskId != -9999) {
            EventPublisher.postCourseRefresh()
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding?.flLayoutLeft?.onClick {
            finish()
        }
        mBinding?.llDate?.onClick {
            // Toggled here on open and again in either close callback below, so the icon returns
            // to its earlier state.
            toggleWeightIcon()
            this.showDatePicker(
                listener = { date, v ->
                    mViewModel.onDateSelected(date)
                    // the picker closes on confirm
                    toggleWeightIcon()
                },
                layoutClickListener = {
                    toggleWeightIcon()
                }
            )
        }
        // Each edit stores the raw text and re-evaluates canUploadLiveData.
        mBinding?.formBeldavo?.afterTextChanged {
            mViewModel.waistValue = it.toString()
            mViewModel.updateCanUpload()
        }

        mBinding?.btnUpload?.onClick {
            TrackUtil.trackEventMap(
                "c_infoReport_508",
                mutableMapOf(
                    "source_module" to "个人中心",
                    "report_type" to "腰围"
                )
            )
            // The result comes back through uploadSuccessLiveData, which shows a toast and
            // finishes.
            mViewModel.upload()
        }
    }

    // Keeps the input a decimal number with at most two fraction digits and no leading zero
    private val decimalFilter = InputFilter { source, _, _, dest, dstart, _ ->
        val destStr = source.toString()
        val lastStr = dest.toString()
        // destStr holds the inserted text and lastStr the current field text. Typing "." into an
        // empty field becomes "0.".
        if (TextUtils.isEmpty(lastStr) && dstart == 0 && destStr.indexOf(".") == 0) {
            return@InputFilter "0."
        }
        // Deleting the first character of a value like "5.3" replaces it with "0", leaving "0.3".
        if (TextUtils.isEmpty(destStr) && dstart == 0 && lastStr.indexOf(".") == 1) {
            return@InputFilter "0"
        }
        // A second decimal point is rejected.
        if (lastStr.contains(".") && destStr == ".") {
            return@InputFilter ""
        }
        val index = lastStr.indexOf(".")
        if (index != -1) {
            // With two fraction digits already present, as in "12.34" (index 2, length 5, 5 - 2 >
            // 2), insertions after the point are rejected.
            if (lastStr.length - index > 2 && dstart > index) {
                return@InputFilter ""
            }
        }
        if (!TextUtils.isEmpty(lastStr) && dstart == 0 && destStr == "0") {
            return@InputFilter ""
        }
        return@InputFilter destStr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Trace begin and end calls bracket the super call so that the framework work is timed
        // between them.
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

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    companion object {
        /**
         * A taskId is optional; it travels as the "taskId" extra that the view model restores in
         * initData.
         */
        fun start(context: Context, taskId: Int? = null) {
            launchActivity(context, Bundle().apply {
                putPairs(
                    paramPair("taskId", taskId),
                )
            })
        }

        private fun launchActivity(context: Context, bundle: Bundle) {
            val intent = Intent(context, UploadBeldavoActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
