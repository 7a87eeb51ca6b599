/*
 * Shows a paged list of exercise messages from ExerciseListViewModel, with pull-to-refresh and
 * load-more. Four LiveData observers drive the screen: first-page results replace the adapter
 * contents through refreshList, next-page results are appended, and status codes only close the
 * refresh or load-more indicator. Every observer goes through executePage, which stops the
 * SmartRefreshLayout animation and decides whether more data can be loaded. Refresh gestures on
 * the list, empty and network-error layouts all call resetPaging, and prepareData runs on every
 * onStart.
 */
package com.melranor.health.consultant.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import app.analytics.TrackUtil
import app.network.result.Resource
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.databinding.ViaLayoutEmptyNetErrorBinding
import com.melranor.base.extension.lineDivider
import com.melranor.base.extension.setupVerticalProvider as setupRecycler
import com.melranor.base.extension.setupRefresh
import com.melranor.base.widgets.TitleBarListener
import com.melranor.health.consultant.adater.ExerciseMessageAdapter
import com.melranor.health.consultant.data.ExerciseMessageData
import com.melranor.health.consultant.viewmodel.ExerciseListViewModel
import com.melranor.health.databinding.HealthFragmentExerciseListBinding
import com.melranor.health.databinding.HealthLayoutEmptyExerciseBinding
import com.melranor.health.databinding.HealthLayoutSubEmptyExerciseBinding
import event.PageEvent
import route.RouteAnnotation

/**
 * 消息中心
 */
@RouteAnnotation("/notification/list")
class ExerciseListActivity : BaseMvvmActivity<HealthFragmentExerciseListBinding, ExerciseListViewModel>() {
    /**
     * Built lazily with the view model, so mViewModel must already be set when this is first read
     * in initView.
     */
    private val messageAdapter: ExerciseMessageAdapter by lazy {
        ExerciseMessageAdapter(mViewModel)
    }

    /**
     * Its root is returned by emptyStateView, and it carries its own refresh layout and title bar.
     */
    private val emptyBinding: HealthLayoutEmptyExerciseBinding by lazy {
        HealthLayoutEmptyExerciseBinding.inflate(layoutInflater)
    }

    /**
     * Its root is returned by netErrorStateView.
     */
    private val noNetworkBinding: ViaLayoutEmptyNetErrorBinding by lazy {
        ViaLayoutEmptyNetErrorBinding.inflate(layoutInflater)
    }

    /**
     * Its root is installed as the adapter's empty view by refreshList.
     */
    private val noSubEmptyBinding: HealthLayoutSubEmptyExerciseBinding by lazy {
        HealthLayoutSubEmptyExerciseBinding.inflate(layoutInflater)
    }

    /**
     * For a first page, it calls finishRefresh(hasNext) and then resetNoMoreData, so load-more
     * works again after a refresh. For a later page, it calls finishLoadMore(hasNext) and then
     * checks the page size. A null resource skips that check.
     */
    private fun executePage(
        smartRefresh: SmartRefreshLayout?,
        resource: Resource<*>?,
        isFirst: Boolean = true,
        hasNext: Boolean = true
    ) {
        if (isFirst) {
            smartRefresh?.finishRefresh(hasNext)
            smartRefresh?.resetNoMoreData()
        } else {
            smartRefresh?.finishLoadMore(hasNext)

            resource?.let {
                if (!it.data.isNullOrEmpty()) {
                    //小于分页默认大小
                    if ((it.data?.size ?: 0) < mViewModel.pageSize) {
                        smartRefresh?.setNoMoreData(true)
                    }
                } else {
                    smartRefresh?.setNoMoreData(true)
                }
            }
        }
    }

    override val emptyStateView: View
        get() = emptyBinding.root

    override val netErrorStateView: View
        get() = noNetworkBinding.root

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the data is requested again each time the screen becomes
        // visible.
        mViewModel.prepareData()
    }

    override fun addObserver() {
        super.addObserver()
        // A null resource is passed here, so this only ends the refresh and never changes the
        // no-more-data state.
        mViewModel.exerciseList.observe(this) {
            executePage(
                smartRefresh = mBinding?.smartRefresh,
                resource = null,
                isFirst = true,
                hasNext = true
            )
            refreshList(it)
        }
        mViewModel.listData.observe(this) {
            // The view model gets the page data before the page is shown.
            mViewModel.updateLocalData(it.data)
            executePage(
                smartRefresh = mBinding?.smartRefresh,
                resource = it,
                isFirst = true,
                hasNext = true
            )
            refreshList(it.data)
            // The page code sent with this result is stored through setCode.
            it.queryPageCode?.let { c -> mViewModel.setCode(c) }
        }
        mViewModel.addListLiveData.observe(this) {
            executePage(
                smartRefresh = mBinding?.smartRefresh,
                resource = it,
                isFirst = false,
                hasNext = true
            )
            // The size is read before the append, so it still points just past the old items.
            val nextItemCount = messageAdapter.data.size
            val addData = it.data?.filter { itemData ->
                itemData.type != 2
            }
            // Type 2 items are dropped before appending, the same as in refreshList.
            if (!addData.isNullOrEmpty()) {
                messageAdapter.addData(addData)
                // Both branches refresh the previously last data item. For example, with 10 old
                // items it is position 10 when a header takes slot 0, and position 9 without a
                // header.
                if (messageAdapter.hasHeaderLayout()) {
                    messageAdapter.notifyItemChanged(nextItemCount)
                } else {
                    messageAdapter.notifyItemChanged(nextItemCount - 1)
                }
            }
            it.queryPageCode?.let { c -> mViewModel.setCode(c) }
        }
        // Status 0 ends a refresh and status 1 ends a load-more, both with false as the finish
        // flag. Any other value is ignored.
        mViewModel.exStatusLiveData.observe(this) {
            if (it == 0) {
                executePage(
                    smartRefresh = mBinding?.smartRefresh,
                    resource = null,
                    isFirst = true,
                    hasNext = false
                )

            } else if (it == 1) {
                executePage(
                    smartRefresh = mBinding?.smartRefresh,
                    resource = null,
                    isFirst = false,
                    hasNext = false
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        // The error layout shows its own title bar, whose back button closes the activity.
        noNetworkBinding.titleBar.visibility = View.VISIBLE
        noNetworkBinding.titleBar.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })
        // A pull-down resets paging. A load-more records a tracking event before asking for the
        // next page.
        mBinding?.smartRefresh?.setupRefresh(
            refreshBlock = {
                mViewModel.resetPaging()
            }, loadMoreBlock = {
                TrackUtil.trackEvent(
                    eventId = "sc_pulldown2Load_115",
                    pageName = "assistantMsg"
                )
                mViewModel.loadNextPage()
            })

        mBinding?.rvMessage?.setupRecycler(
            adapter = messageAdapter,
            divider = lineDivider()
        )

        // The empty and error layouts allow refresh only, so the user can retry from either state.
        emptyBinding.smartRefresh.setupRefresh(
            loadMoreEnabled = false,
            refreshBlock = {
                mViewModel.resetPaging()
            })
        emptyBinding.emptyExerciseTitleBar.setListener(object :
            TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })
        noNetworkBinding.emptyRefresh.setupRefresh(
            loadMoreEnabled = false,
            refreshBlock = {
                mViewModel.resetPaging()
            })

    }

    //列表数据处理
    @SuppressLint("SetTextI18n")
    private fun refreshList(list: List<ExerciseMessageData>?) {
        // A null or empty list returns early, so the adapter keeps its current items and no event
        // is sent.
        if (list.isNullOrEmpty()) {
            return
        }
        // The count and last text come from the unfiltered list, type 2 items included.
        val event = PageEvent.Builder()
            .eventCode("sc_HA_114")
            .moduleCode("assistantMsg")
            .putInt("recordNum", list.size)//记录次数
            .putString("lastRecord", list[list.size - 1].text)//最后记录值
            .build()
        TrackUtil.trackEventData(event)
        // The empty view is installed once. It is first removed from any previous parent, because
        // a view can have only one parent.
        if (!messageAdapter.hasEmptyView()) {
            val remove = netSubEmptyView.parent as? ViewGroup
            remove?.removeView(netSubEmptyView)
            messageAdapter.setEmptyView(netSubEmptyView)
        }
        // setList replaces all adapter items with the list minus its type 2 entries.
        messageAdapter.setList(list.filterNot {
            it.type == 2
        })
    }

    /**
     * This returns the same lazily inflated root on every read.
     */
    private val netSubEmptyView: View
        get() {
            return noSubEmptyBinding.root
        }




    /**
     * This supplies the layout that backs mBinding.
     */
    override fun getViewBinding(): HealthFragmentExerciseListBinding {
        return  HealthFragmentExerciseListBinding.inflate(layoutInflater)
    }

}
