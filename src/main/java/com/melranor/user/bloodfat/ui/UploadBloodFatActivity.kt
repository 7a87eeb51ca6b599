/*
 * Runs the screen for entering a blood lipid report: a report date, four decimal lipid values in
 * mmol/L, and a three-column grid of report photos. Each edit or date pick is written into the
 * view model, which recomputes whether upload is allowed; observers then update the button, the
 * date, the inserted photos and any values filled in from OCR. Photos picked in the dialog go to
 * the view model along with the tapped slot and show a loading overlay until
 * uploadOrOcrSuccessData fires. Submitting logs analytics and calls submitReport, and a successful
 * upload shows a toast and closes the screen.
 */
package com.melranor.user.bloodfat.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.adapter.PhotoPlusAdapter
import com.melranor.base.util.dpToPx
import com.melranor.base.extension.setupSelectImage
import com.melranor.base.extension.onClick
import com.melranor.base.extension.putPairs
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.util.TimeUtils
import com.melranor.base.widgets.TitleBarListener
import com.melranor.network.http.PairUtils
import com.melranor.user.R
import com.melranor.user.bloodfat.viewmodel.UploadBloodFatViewModel
import com.melranor.user.databinding.UserActivityUploadBloodFatBinding
import com.melranor.viaui.dialog.ViaSelectImageDialog
import com.melranor.viaui.picker.utils.showDatePicker
import com.luck.picture.lib.entity.LocalMedia
import com.melranor.viaui.picture.viewer.ImagesViewerActivity
import com.melranor.viaui.widget.ViaImageView
import app.analytics.TrackUtil
import event.EventPublisher
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import route.RouteAnnotation
import toast.ToastUtil
import java.util.Calendar

@RouteAnnotation("/health/add_blood_lipids")
class UploadBloodFatActivity : BaseMvvmActivity<UserActivityUploadBloodFatBinding,UploadBloodFatViewModel>()
{

    /**
     * Six dp in pixels, computed on first use. The grid decoration uses it as half of each gap, so
     * neighbouring cells end up 2 * dp6 apart.
     */
    private val dp6 by lazy { dpToPx(self, 6F) }

    lateinit var imagesAdapter: PhotoPlusAdapter

    /**
     * A reused buffer that is cleared and refilled on each photo tap, so the viewer gets the
     * current photos and nothing stale.
     */
    private val imageArrayList: ArrayList<String> = ArrayList()

    private var selectPhotoDialog: ViaSelectImageDialog? = null

    /**
     * One callback instance serves the lazily created dialog for its whole life. choosePhoto
     * updates position before each showing, so a result lands in the slot tapped last. The value
     * is -1 until the first tap.
     */
    private val imageResultCallback = object : OnResultCallbackListener<LocalMedia> {

        private var position = -1

        override fun onResult(result: ArrayList<LocalMedia>) {
            // The view model receives the slot index here and later sends it back through
            // localImageData, where the adapter inserts the photo at that position.
            mViewModel.addImages(self, result, position)
            // The loading overlay stays until the uploadOrOcrSuccessData observer hides it.
            showCenterLoading()
        }

        override fun onCancel() {
        }

        fun setPosition(position: Int) {
            this.position = position
        }
    }


    /**
     * The adapter is set before the decoration is added, because getItemOffsets dereferences
     * parent.adapter with !!. The grid is fixed at 3 columns, which matches the decoration's % 3
     * and / 3 arithmetic.
     */
    override fun initView() {
        super.initView()
        imagesAdapter = imagesAdapter()
        mBinding?.recyclerBloodPhoto?.layoutManager = GridLayoutManager(self, 3)
        mBinding?.recyclerBloodPhoto?.adapter = imagesAdapter
        mBinding?.recyclerBloodPhoto?.addItemDecoration(itemsDivider())

        mBinding?.apply {
            formDate.setIcon(R.drawable.user_icon_date)
            formDate.setEditable(false)

            formTg.setUnit("mmol/L")
            // Each of the four value fields gets the same setup: decimal keypad, the shared
            // DecimalInputFilter, and a limit of 6 characters.
            formTg.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            formTg.addInputFilter(valueFilter)
            formTg.setMaxLength(6)
            formHdlc.setUnit("mmol/L")
            formHdlc.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            formHdlc.addInputFilter(valueFilter)
            formHdlc.setMaxLength(6)
            formLdlc.setUnit("mmol/L")
            formLdlc.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            formLdlc.addInputFilter(valueFilter)
            formLdlc.setMaxLength(6)
            formTc.setUnit("mmol/L")
            formTc.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            formTc.addInputFilter(valueFilter)
            formTc.setMaxLength(6)
        }

    }

    override fun initData() {
        super.initData()
        // The extras come from start(), which stores taskId in them.
        mViewModel.onRestoreState(intent.extras)
    }


    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })

        mBinding?.apply {
            formDate.setClickCallback {
                // The date picker is given a calendar set one year before the current time.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.YEAR, -1)
                this@UploadBloodFatActivity.showDatePicker(
                    calendar,
                    listener = { date, _ ->
                        mViewModel.updateDate(date)
                    }, title = getString(R.string.user_select_time)
                )
            }

            formTg.setHint(getString(R.string.blood_fat_tg_hint))
            formTg.refresh()
            // Every keystroke stores the raw text, which can be empty, in the view model and
            // re-evaluates canUpload. The canUploadData observer then enables or disables the
            // button.
            formTg.onTextChanged {
                mViewModel.triglyceride = it.toString()
                mViewModel.updateCanUpload()
            }
            formHdlc.setHint(getString(R.string.blood_fat_hdl_hint))
            formHdlc.refresh()
            formHdlc.onTextChanged {
                mViewModel.hdlCholesterol = it.toString()
                mViewModel.updateCanUpload()
            }
            formLdlc.setHint(getString(R.string.blood_fat_ldc_hint))
            formLdlc.refresh()
            formLdlc.onTextChanged {
                mViewModel.ldlCholesterol = it.toString()
                mViewModel.updateCanUpload()
            }
            formTc.setHint(getString(R.string.blood_fat_tc_hint))
            formTc.refresh()
            formTc.onTextChanged {
                mViewModel.totalCholesterol = it.toString()
                mViewModel.updateCanUpload()
            }
        }
        // Three analytics events are sent before submitReport, so they are logged on every tap,
        // including taps on uploads that later fail.
        mBinding?.btnUpload?.onClick {
            TrackUtil.trackClick("c_addBL_137", "recordBI")
            TrackUtil.trackEventMap(
                "c_infoReport_508", mutableMapOf(
                    "source_module" to "个人中心",
                    "report_type" to "血脂"
                )
            )
            TrackUtil.trackEventMap(
                "c_dataRetention_554", mapOf(
                    "data_type" to "血脂",
                    "icon_name" to "保存"
                )
            )
            mViewModel.submitReport()
        }
    }

    override fun addObserver() {
        super.addObserver()
        // Dates chosen in the picker arrive here by way of updateDate, so canUpload is
        // re-evaluated for picked dates as well as OCR-filled ones.
        mViewModel.dateStringData.observe(this,{
            mBinding?.formDate?.setValue(it)
            mViewModel.updateCanUpload()
        })

        mViewModel.canUploadData.observe(this,{
            mBinding?.btnUpload?.isEnabled = it
        })

        mViewModel.localImageData.observe(this,{
            imagesAdapter.insertPhoto(it.pos, it.url)
        })

        mViewModel.uploadSuccessData.observe(this,{
            // Shows the returned text, or the default success text when that text is blank, and
            // then closes the screen.
            ToastUtil.makeText(self, it.trimOrDefault("记录血脂成功")).show()
            finish()
        })

        mViewModel.ocrResultData.observe(this,{
            // 先清空日期，报告时间有效时再回填
            mBinding?.formDate?.setValue("")
            if(it.reportTime>0){
                // For example, a reportTime in millis is shown as a date in the yyyy年MM月dd日
                // pattern.
                mBinding?.formDate?.setValue(TimeUtils.millis2String(it.reportTime,"yyyy年MM月dd日"))
            }
            mBinding?.formTg?.setValue(it.tg)
            mBinding?.formHdlc?.setValue(it.hdlc)
            mBinding?.formLdlc?.setValue(it.ldlc)
            mBinding?.formTc?.setValue(it.tc)
        })

        mViewModel.uploadOrOcrSuccessData.observe(this,{
            hideCenterLoading()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The refresh event is posted only when the view model holds an ocrTaskId other than -1.
        if(mViewModel.ocrTaskId!=-1){
            EventPublisher.postCourseRefresh()
        }
    }



    /**
     * Builds the photo adapter with a custom item layout. The marker item "add_photo_item" is the
     * add slot, with its image and delete icon hidden, and every other item is an image URL.
     */
    private fun imagesAdapter(): PhotoPlusAdapter {

        //使用自定义的条目显示
        val adapter = PhotoPlusAdapter(R.layout.user_recycler_item_blood_fat_photo)
        adapter.callback = object : PhotoPlusAdapter.PhotoBinder {
            override fun bind(holder: BaseViewHolder, item: String) {
                val image = holder.getView<ViaImageView>(R.id.item_image)
                val delete = holder.getView<AppCompatImageView>(R.id.item_image_delete)
                if (item == "add_photo_item") {
                    image.visibility = View.GONE
                    delete.visibility = View.GONE
                } else {
                    image.visibility = View.VISIBLE
                    delete.visibility = View.VISIBLE
                    image.loadImage(item, R.drawable.image_placeholder)
                }
                // layoutPosition is read when the click happens, not at bind time, so the adapter
                // and the view model drop the same index even after earlier rows have moved.
                delete.onClick {
                    imagesAdapter.removePhoto(holder.layoutPosition)
                    mViewModel.removeImages(holder.layoutPosition)
                }
                //点击条目事件
                holder.itemView.onClick {
                    if (adapter.isAddButton(holder.layoutPosition)) {
                        choosePhoto(holder.layoutPosition)
                    } else {
                        // The viewer gets a fresh copy of the adapter's current photos, without
                        // the add slots, and opens at the tapped one.
                        imageArrayList.clear()
                        imageArrayList.addAll(imagesAdapter.getPhotos())
                        // indexOf returns the first match, so if two identical URLs are present,
                        // the viewer opens at the first one.
                        ImagesViewerActivity.start(self, imageArrayList, imageArrayList.indexOf(item), false)
                    }
                }
            }
        }

        return adapter
    }

    /**
     * Spacing for the 3-column grid. Column 0 gets right = dp6, column 1 gets dp6 on both sides
     * and column 2 gets left = dp6, so the outer edges sit flush and inner gaps are 2 * dp6.
     */
    private fun itemsDivider() =
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val totalCount = parent.adapter!!.itemCount

                val remain = totalCount % 3
                // This is ceil(totalCount / 3). For example, with 7 items: remain 1, maxLine 3.
                // Positions 0–5 (rows 1–2) get bottom 2 * dp6, and position 6 (row 3) gets none,
                // so the last row adds no space below.
                val maxLine = (totalCount / 3) + if (remain == 0) {
                    0
                } else {
                    1
                }
                if (maxLine != (position / 3) + 1) {
                    outRect.bottom = 2 * dp6
                }
                when (position % 3) {
                    0 -> {
                        outRect.left = 0
                        outRect.right = dp6
                    }
                    1 -> {
                        outRect.left = dp6
                        outRect.right = dp6
                    }
                    2 -> {
                        outRect.left = dp6
                        outRect.right = 0
                    }
                }
            }
        }


    override fun getViewBinding(): UserActivityUploadBloodFatBinding = UserActivityUploadBloodFatBinding.inflate(layoutInflater)

    /**
     * Each lifecycle override wraps its super call in trace begin/end calls for page-performance
     * tracking. onStop and onRestart only record a trace point before super.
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

    /**
     * The dialog is created and set up once, with the shared callback and compression enabled, and
     * later calls reuse it. The slot position is updated before every showing.
     */
    fun choosePhoto(pos: Int) {
        if (selectPhotoDialog == null) {
            selectPhotoDialog = ViaSelectImageDialog.create()
            selectPhotoDialog?.setupSelectImage(self, imageResultCallback, compress = true)
        }
        imageResultCallback.setPosition(pos)
        selectPhotoDialog?.showDialog(supportFragmentManager)
    }

    /*** 浮点输入框限制***/
    class DecimalInputFilter : InputFilter {
        /**
         * Returning sourceText accepts the input, "" rejects it, and any other string replaces it.
         * For example: "." typed into an empty field becomes "0.". Deleting the "5" from "5.2"
         * inserts "0", giving "0.2". With "1.25" in the field, any digit typed after the point is
         * rejected because 4 - 1 > 2, which caps input at two decimals. Digits before the point
         * are still allowed. Pasted text starting with "." into an empty field is replaced by just
         * "0.".
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {

            val sourceText: String = source.toString()
            val destText: String = dest.toString()
            //小数点放在第一位
            if (TextUtils.isEmpty(destText) && dstart == 0 && sourceText.indexOf(".") == 0) {
                return "0."
            }
            //小数点放在第二位
            if (TextUtils.isEmpty(sourceText) && dstart == 0 && destText.indexOf(".") == 1) {
                return "0"
            }
            //已经有小数点，再输入小数点
            if (destText.contains(".") && sourceText == ".") {
                return ""
            }
            //已经有小数点，小数位数超过限制
            val index = destText.indexOf(".")
            if (index != -1 && destText.length - index > 2 && dstart > index) {
                return ""
            }
            //已有内容时不允许在首位输入0
            if (!TextUtils.isEmpty(destText) && dstart == 0 && sourceText == "0") {
                return ""
            }
            return sourceText
        }
    }

    /**
     * It keeps no state between calls, so one instance serves all four fields. Property
     * initializers run at construction, before initView reads this value.
     */
    private val valueFilter = DecimalInputFilter()

    companion object {
        // Packs taskId into the extras that initData passes to the view model's onRestoreState.
        fun start(context: Context, taskId: Int) {
            val bundle = Bundle()
            bundle.putPairs(PairUtils.createPair("taskId", taskId))
            launch(context, bundle)
        }

        private fun launch(context: Context, bundle: Bundle) {
            val intent = Intent(context, UploadBloodFatActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
