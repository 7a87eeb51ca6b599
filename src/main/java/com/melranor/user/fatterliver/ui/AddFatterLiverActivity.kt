/*
 * Builds a form screen where the user records nine liver-test readings plus a record date, either
 * typed in or filled from a chosen photo, then saves them through the view model. initView gives
 * each numeric field its unit, decimal input type and digit limit. setListener copies every edit
 * into a matching view-model property and asks it to recompute whether saving is allowed.
 * addObserver draws the view model's LiveData back onto the form. The view model holds all shared
 * state: the activity writes field strings into it and reads back date text, button state, errors,
 * recognized values and the save result.
 */
package com.melranor.user.fatterliver.ui

import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import app.analytics.TrackUtil
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onClick
import com.melranor.base.extension.setupSelectImage as setupImageSelect
import com.melranor.base.util.AppContext
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.R
import com.melranor.user.databinding.UserActivityAddFatterLiverBinding
import com.melranor.user.fatterliver.viewmodel.AddSyreLixViewModel
import com.melranor.viaui.dialog.ViaSelectImageDialog
import com.melranor.viaui.picker.utils.showDateTimePicker
import com.luck.picture.lib.entity.LocalMedia
import toast.ToastUtil
import java.util.Calendar
import java.util.Date
import app.callback.OnTimeSelectListener
import route.RouteAnnotation
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.toast.ViaToast

@RouteAnnotation("/health/add_fatty_liver")
internal class AddFatterLiverActivity : BaseMvvmActivity<UserActivityAddFatterLiverBinding, AddSyreLixViewModel>() {

    /**
     * Created on the first choosePhoto call and reused after that, so the result callback is
     * attached to the dialog only once.
     */
    private var selectPhotoDialog: ViaSelectImageDialog? = null

    override fun getViewBinding(): UserActivityAddFatterLiverBinding {
        return UserActivityAddFatterLiverBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mBinding?.apply {
            // The date row only gets an icon here; its text is set solely by the
            // dateStringLiveData observer.
            recordTimeForm.apply {
                leftImg = R.drawable.user_icon_date
                showBottomLine = false
            }

            // Every numeric field below gets the same setup: digits with an optional decimal point
            // and limitNumBeforeDot set to LIMIT_NUM_BEFORE_DOT (6). Only the unit varies: the
            // first four fields use unit1, the next three use unit2, stiffness uses kPa and att
            // uses unit3.
            syreLixTbilForm.apply {
                unit = getString(R.string.user_fatty_liver_unit1)
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                limitNumBeforeDot = LIMIT_NUM_BEFORE_DOT
            }

            syreLixDbilForm.apply {
                unit = getString(R.string.user_fatty_liver_unit1)
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                limitNumBeforeDot = LIMIT_NUM_BEFORE_DOT
            }

            syreLixIbilForm.apply {
                unit = getString(R.string.user_fatty_liver_unit1)
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                limitNumBeforeDot = LIMIT_NUM_BEFORE_DOT
            }

            syreLixTbaForm.apply {
                unit = getString(R.string.user_fatty_liver_unit1)
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                limitNumBeforeDot = LIMIT_NUM_BEFORE_DOT
            }

            syreLixAltForm.apply {
                unit = getString(R.string.user_fatty_liver_unit2)
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                limitNumBeforeDot = LIMIT_NUM_BEFORE_DOT
            }

            syreLixAstForm.apply {
                unit = getString(R.string.user_fatty_liver_unit2)
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                limitNumBeforeDot = LIMIT_NUM_BEFORE_DOT
            }

            syreLixCgtForm.apply {
                unit = getString(R.string.user_fatty_liver_unit2)
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                limitNumBeforeDot = LIMIT_NUM_BEFORE_DOT
            }

            syreLixStiffnessForm.apply {
                unit = getString(R.string.user_fatty_liver_unit_kpa)
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                limitNumBeforeDot = LIMIT_NUM_BEFORE_DOT
            }

            syreLixAttForm.apply {
                unit = getString(R.string.user_fatty_liver_unit3)
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                limitNumBeforeDot = LIMIT_NUM_BEFORE_DOT
            }
        }
    }

    /**
     * Sends the picked images to the view model and then shows the loading overlay. Only the
     * errLiveData and ocrLiveData observers hide it, so every selection must end in one of those
     * two.
     */
    private val imageResultCallback =
        object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(list: ArrayList<LocalMedia>?) {
                mViewModel.onImagesSelected(self, list)

                showCenterLoading()
            }

            // Cancelling shows no loading overlay, so there is nothing to undo.
            override fun onCancel() {
            }
        }

    /**
     * The dialog is created lazily and shown again on each tap through the activity's fragment
     * manager.
     */
    private fun choosePhoto() {
        if (selectPhotoDialog == null) {
            selectPhotoDialog = ViaSelectImageDialog.create()
            selectPhotoDialog?.setupImageSelect(self, imageResultCallback, compress = true)
        }

        selectPhotoDialog?.showDialog(supportFragmentManager)
    }

    override fun setListener() {
        super.setListener()
        mBinding?.apply {
            titleBar?.setListener(object : TitleBarListener {
                override fun onBackClick() {
                    finish()
                }
            })

            chooseButton.onClick {
                choosePhoto()
            }

            // Both bounds come from the current time, so the picker runs from the same moment one
            // year ago up to now. If it is opened at noon today, the earliest choice is noon on
            // the same date last year. The picked Date goes to the view model, and the form row is
            // updated only through dateStringLiveData.
            recordTimeForm.setClickCallback {
                val today = Calendar.getInstance().apply { time = Date(System.currentTimeMillis()) }
                val oneYearAgo =
                    Calendar.getInstance().apply { time = Date(System.currentTimeMillis()); add(Calendar.YEAR, -1) }

                val title = getString(R.string.user_select_time)
                this@AddFatterLiverActivity.showDateTimePicker(oneYearAgo, today, OnTimeSelectListener { date, v ->
                    mViewModel.onDateSelected(date)
                }, title = title)
            }

            // Each field's listener stores its raw text, which is an empty string when the field
            // is cleared, in the matching view-model property. It then calls updateCanUpload so
            // the button state follows every keystroke. The tbil field writes bilirubin and the
            // cgt field writes ggt.
            syreLixTbilForm.onTextChanged {
                mViewModel.bilirubin = it.toString()
                mViewModel.updateCanUpload()
            }

            syreLixDbilForm.onTextChanged {
                mViewModel.dbil = it.toString()
                mViewModel.updateCanUpload()
            }

            syreLixIbilForm.onTextChanged {
                mViewModel.ibil = it.toString()
                mViewModel.updateCanUpload()
            }

            syreLixTbaForm.onTextChanged {
                mViewModel.tba = it.toString()
                mViewModel.updateCanUpload()
            }

            syreLixAltForm.onTextChanged {
                mViewModel.alt = it.toString()
                mViewModel.updateCanUpload()
            }

            syreLixAstForm.onTextChanged {
                mViewModel.ast = it.toString()
                mViewModel.updateCanUpload()
            }

            syreLixCgtForm.onTextChanged {
                mViewModel.ggt = it.toString()
                mViewModel.updateCanUpload()
            }

            syreLixStiffnessForm.onTextChanged {
                mViewModel.liverStiffness = it.toString()
                mViewModel.updateCanUpload()
            }

            syreLixAttForm.onTextChanged {
                mViewModel.att = it.toString()
                mViewModel.updateCanUpload()
            }

            // The tracking event is sent right after upload is started, before any success or
            // error comes back, so it counts save taps rather than successful saves.
            btnUpload.onClick {
                mViewModel.upload()
                // 事件埋点--选择保存

                val map = mapOf(
                    "data_type" to "肝功能",
                    "icon_name" to "保存"
                )

                // The event name and the map keys are fixed strings, and the same map is sent on
                // every tap.
                TrackUtil.trackEventMap("c_dataRetention_554", map)

            }
        }
    }

    override fun addObserver() {
        super.addObserver()

        mViewModel.dateStringLiveData.observe(this) {
            mBinding?.recordTimeForm?.setValue(it)
        }

        // This observer is the only code that sets btnUpload.isEnabled, so whether the button can
        // be pressed depends entirely on the view model's canUploadLiveData.
        mViewModel.canUploadLiveData.observe(this) {
            // 按钮是否高亮
            mBinding?.apply {
                btnUpload.isEnabled = it
            }
        }

        // Hides the overlay shown after image selection before the error text appears.
        mViewModel.errLiveData.observe(this) {
            hideCenterLoading()

            showToast(it)
        }

        // Recognized values overwrite all nine fields. A null value becomes an empty string and
        // clears whatever the user typed in that field.
        mViewModel.ocrLiveData.observe(this) {
            hideCenterLoading()

            mBinding?.syreLixAltForm?.setValue((it?.alt ?: "").toString())
            mBinding?.syreLixAstForm?.setValue((it.ast ?: "").toString())
            mBinding?.syreLixTbilForm?.setValue((it?.bilirubin ?: "").toString())
            mBinding?.syreLixDbilForm?.setValue((it.dbil ?: "").toString())
            mBinding?.syreLixCgtForm?.setValue((it?.ggt ?: "").toString())
            mBinding?.syreLixIbilForm?.setValue((it?.ibil ?: "").toString())
            mBinding?.syreLixTbaForm?.setValue((it?.tba ?: "").toString())
            mBinding?.syreLixStiffnessForm?.setValue((it?.liverStiffness ?: "").toString())
            mBinding?.syreLixAttForm?.setValue((it?.att ?: "").toString())
        }

        // The success toast uses the app context, so it does not depend on the activity that
        // finish() closes next.
        mViewModel.uploadSuccessLiveData.observe(this) {
            ViaToast.makeSuccessFromResource(AppContext.getContext(), R.string.user_fatty_liver_add_success)
                .show()

            finish()
        }
    }

    /**
     * Shows the tip with the shared left-icon layout on the application context. The tip text is
     * passed through unchanged, even when it is null.
     */
    private fun showToast(tips: String?) {
        ToastUtil.makeText(AppContext.getApplication(), R.layout.via_layout_left_icon, tips, Toast.LENGTH_SHORT).show()
    }

    /**
     * Seeds the record date so the date row has a value before the user opens the picker.
     */
    override fun initData() {
        super.initData()

        mViewModel.setToday()
    }

    /**
     * Each begin/end tracing pair wraps the super call, so the traced span covers only the
     * framework's lifecycle work for this page.
     */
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
        // The resume trace is sent after super.onResume with false, unlike the other page traces,
        // which pass true.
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

    /**
     * Asks the base activity for dark status-bar icons.
     */
    override fun statusBarDarkFont() = true

    companion object {
        /**
         * The integer-digit limit shared by all nine numeric fields.
         */
        private const val LIMIT_NUM_BEFORE_DOT = 6
    }
}
