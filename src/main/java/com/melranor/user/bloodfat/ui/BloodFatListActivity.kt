/*
 * Shows a paged list of blood-fat records with pull-to-refresh, load-more, an empty state and a
 * network-error state. initView ties the refresh layout's callbacks to the view model's
 * resetPaging and loadNextPage. addObserver routes the two LiveData streams back: listData
 * replaces the whole list after a reset, and addListLiveData appends a further page. Every
 * onResume resets paging, so coming back from the upload screen reloads from the first page. Each
 * row shows four values and a delete button that confirms through a dialog before calling
 * deleteRecord on the view model.
 */
package com.melranor.user.bloodfat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseListMvvmActivity
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.databinding.ViaLayoutEmptyNetErrorBinding
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.emptypages.EmptyPagesContainer
import com.melranor.base.emptypages.createEmptyPages
import com.melranor.base.extension.solidDivider
import com.melranor.base.extension.onClick
import com.melranor.base.extension.trimOrDefault as orDefault
import com.melranor.base.extension.setupVertical as setupRecycler
import com.melranor.base.extension.setupRefresh
import com.melranor.base.util.TimeUtils
import com.melranor.base.util.dpToPx
import com.melranor.user.R
import com.melranor.user.bloodfat.viewmodel.BloodFatListViewModel
import com.melranor.user.databinding.UserActivityBloodFatListBinding
import com.melranor.user.databinding.UserLayoutEmptyBloodFatBinding
import com.melranor.user.databinding.UserRecyclerItemBloodFatBinding
import com.melranor.viaui.dialog.ViaDialogListener
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.user.bloodfat.data.BloodFatItemData as BloodFatRecord

@StabilityInferred(parameters = 0)
class BloodFatListActivity :
    BaseListMvvmActivity<UserActivityBloodFatListBinding, BloodFatListViewModel>() {

    /**
     * Assigned in initView. The observers and the row binder both use it, so it must not be read
     * before then.
     */
    private lateinit var bloodFatAdapter: BaseAdapter<BloodFatRecord, BaseViewHolder>
    /**
     * Built lazily from emptyBindViews, so it must not be read before initView has assigned that
     * field.
     */
    override val emptyPages: EmptyPagesContainer by lazy { createEmptyPages(emptyBindViews) }
    override val emptyStateView: View
        get() = emptyBinding.root
    override val netErrorStateView: View
        get() = noNetworkBinding.root
    /**
     * Set to the refresh layout in initView. It stays unassigned if mBinding or smartRefresh is
     * null, and reading emptyPages would then throw.
     */
    private lateinit var emptyBindViews: View
    /**
     * Both state bindings are inflated on first access, which happens in initView when their own
     * refresh layouts are set up.
     */
    private val emptyBinding by lazy {
        UserLayoutEmptyBloodFatBinding.inflate(layoutInflater)
    }
    private val noNetworkBinding by lazy {
        ViaLayoutEmptyNetErrorBinding.inflate(layoutInflater)
    }

    override fun addObserver() {
        super.addObserver()
        // A first page after a reset replaces the adapter contents. The scroll to row 0 is posted
        // to the list with a 300 ms delay rather than run at once.
        mViewModel.listData.observe(this) { result ->
            mBinding?.smartRefresh?.let {
                executePage(
                    it,
                    result
                )
            }
            bloodFatAdapter.setList(result.data)
            mBinding?.rvList?.postDelayed({
                scrollToTop()
            }, 300)
        }
        // A further page is appended. Unlike the listData call, false is passed as executePage's
        // third argument, and a null or empty page adds nothing.
        mViewModel.addListLiveData.observe(this) { result ->
            mBinding?.smartRefresh?.let {
                executePage(
                    it,
                    result,
                    false
                )
            }
            if (!result.data.isNullOrEmpty()) {
                val preSize = bloodFatAdapter.data.size
                bloodFatAdapter.addData(result.data!!)
                // Re-notifies the last record that was shown before the append. A header shifts
                // adapter positions by one. Example: with 10 records and no header, position 9 is
                // notified; with a header, position 10 is notified, which is still record index 9.
                if (bloodFatAdapter.hasHeaderLayout()) {
                    bloodFatAdapter.notifyItemChanged(preSize)
                } else {
                    bloodFatAdapter.notifyItemChanged(preSize - 1)
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        // The refresh layout is also the view the empty pages are built from.
        mBinding?.smartRefresh?.let {
            emptyBindViews = it
            it.setupRefresh(
                loadMoreBlock = { mViewModel.loadNextPage() },
                refreshBlock = { mViewModel.resetPaging() }
            )
        }

        bloodFatAdapter = createBloodFatAdapter()

        // Rows are separated by a 24 dp solid divider.
        mBinding?.rvList?.setupRecycler(
            bloodFatAdapter,
            self.solidDivider(dpToPx(self, 24f))
        )

        // The empty and error layouts have their own refresh layouts with load-more turned off, so
        // a pull in either state restarts paging.
        emptyBinding.emptyRefresh.setupRefresh(loadMoreEnabled = false, refreshBlock = { mViewModel.resetPaging() })
        noNetworkBinding.emptyRefresh.setupRefresh(loadMoreEnabled = false, refreshBlock = { mViewModel.resetPaging() })
    }

    /**
     * Runs on every resume, including the first one, so the list is always reloaded from page one
     * when the screen becomes visible.
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        mViewModel.resetPaging()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun setListener() {
        super.setListener()

        mBinding?.flLayoutLeft?.onClick {
            finish()
        }

        mBinding?.tvBloodFatDesc?.onClick {
            BloodFatDescDialog().showDialog(supportFragmentManager)
        }

        mBinding?.btnAddBloodFat?.onClick {
            UploadBloodFatActivity.start(self, -1)
        }
    }

    override fun getViewBinding(): UserActivityBloodFatListBinding =
        UserActivityBloodFatListBinding.inflate(layoutInflater)

    /**
     * Each lifecycle override places its trace calls around the super call, so the traced span
     * includes the base class's work for that step.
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

    override fun statusBarDarkFont() = true

    override fun trackEventVId() = "v_recordBI_186"

    override fun trackEventVPage() = "recordBI"

    private fun createBloodFatAdapter() =
        BaseAdapter<BloodFatRecord, BaseViewHolder>(R.layout.user_recycler_item_blood_fat).apply {
            // Formats the report time as a year-month-day date. Each of the four values falls back
            // to "--" through orDefault.
            callback = object : BaseAdapter.ItemBinder<BloodFatRecord> {
                override fun bind(holder: BaseViewHolder, item: BloodFatRecord) {
                    UserRecyclerItemBloodFatBinding.bind(holder.itemView).apply {
                        tvDate.text = TimeUtils.formatMillis(item.reportTime, "yyyy年MM月dd日")
                        quotaFirst.setQuotaValue(item.tc.orDefault("--"))
                        quotaSecond.setQuotaValue(item.tg.orDefault("--"))
                        quotaThird.setQuotaValue(item.hdlc.orDefault("--"))
                        quotaFourth.setQuotaValue(item.ldlc.orDefault("--"))
                        // Ask for confirmation before deleting the record
                        btnDelete.onClick {
                            // The delete call is made in onDialogCancelled, which asks the view
                            // model to delete by item.id, refreshes the row at its current layout
                            // position and dismisses the dialog. onDialogOpened dismisses straight
                            // away, and onDialogClosed does nothing.
                            ViaDialogWithTrack.show {
                                fragmentManager = supportFragmentManager
                                title = "确认删除血脂记录？"
                                content = "删除后您可重新添加"
                                negativeText = "取消"
                                positiveText = "删除"
                                listener = object : ViaDialogListener {
                                    override fun onDialogOpened(dialog: ViaDialog) {
                                        dialog.dismissDialog()
                                    }

                                    override fun onDialogCancelled(dialog: ViaDialog) {
                                        mViewModel.deleteRecord(item.id)
                                        notifyItemChanged(holder.layoutPosition)
                                        dialog.dismissDialog()
                                    }

                                    override fun onDialogClosed(dialog: ViaDialog) {
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

    /**
     * Called through the delayed post in the listData observer, so it does nothing if the binding
     * is gone by then.
     */
    private fun scrollToTop() {
        mBinding?.rvList?.scrollToPosition(0)
    }

    companion object {
        /**
         * start passes an empty Bundle, so no extras are put on the intent.
         */
        private fun startWithExtras(context: Context, bundle: Bundle) {
            val intent = Intent(context, BloodFatListActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun start(context: Context) {
            startWithExtras(context, Bundle())
        }
    }
}
