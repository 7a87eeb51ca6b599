/*
 * Shows a paged message list whose data comes from the view model's LiveData: a cached list, a
 * refreshed network list and appended pages each update the refresh layout state and the adapter.
 * When the first message of a list has source 0, it is taken out of the rows and fills a weekly
 * header (title, circular avatar, name, completion tips); otherwise the header is hidden and a
 * different title is set. Each row shows its sentAt text, cut to the time part when its date
 * matches the row above. Becoming visible or hidden feeds enter/leave tracking, and showing the
 * page again refreshes it and clears a red dot.
 */
package com.melranor.health.consultant.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.databinding.ViaLayoutEmptyNetErrorBinding
import com.melranor.base.extension.defaultRecyclerDividerStyle2
import com.melranor.base.extension.doOnClick
import com.melranor.base.extension.init
import com.melranor.base.extension.invalid
import com.melranor.base.extension.linear
import com.melranor.base.fragment.BaseLazyListVMFragment
import com.melranor.base.toasty.ToastUtil
import com.melranor.base.util.SpannableUtil
import com.melranor.health.R
import com.melranor.health.consultant.data.ExerciseMessageData
import com.melranor.health.consultant.viewmodel.ExerciseListViewModel
import com.melranor.health.databinding.HealthFragmentExerciseListBinding
import com.melranor.health.databinding.HealthLayoutEmptyExerciseBinding
import com.melranor.health.databinding.HealthLayoutSubEmptyExerciseBinding
import com.melranor.health.databinding.HealthRecyclerItemConsultantMsgBinding
import com.melranor.home.router.IHomeService
import com.melranor.image.GlideApp
import com.melranor.image.glideRequestBuilder
import com.melranor.track.TrackUtil
import event.PageEvent as TrackEvent

/**
 * des:运动咨询师 消息列表
 */
class ExerciseListFragment : BaseLazyListVMFragment<HealthFragmentExerciseListBinding, ExerciseListViewModel>() {

    /**
     * Inflated lazily on first use; its refresh layout is given its own pull-to-refresh in
     * initView, so an empty page can still reload.
     */
    private val emptyBinding by lazy { HealthLayoutEmptyExerciseBinding.inflate(layoutInflater) }
    override fun getEmptyStateView() = emptyBinding.root

    private val noNetworkBinding by lazy { ViaLayoutEmptyNetErrorBinding.inflate(layoutInflater) }
    override fun getNetErrorStateView() = noNetworkBinding.root

    /**
     * Used as the adapter's empty view, not the fragment's, so it appears while the weekly header
     * stays visible above an empty list.
     */
    private val noSubEmptyBinding by lazy { HealthLayoutSubEmptyExerciseBinding.inflate(layoutInflater) }
    private val netSubEmptyView get() = noSubEmptyBinding.root


    companion object {

        /**
         * Arguments are an empty Bundle; the fragment reads nothing from them here.
         */
        fun newInstances(): ExerciseListFragment {
            val args = Bundle()
            val fragment = ExerciseListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewBinding() = HealthFragmentExerciseListBinding.inflate(layoutInflater)

    /**
     * Builds the week tip from one of two format strings with id filled in, then colors a fixed
     * index range that depends on has: 6 to 11 when has is true, 0 to 5 when false. Changing
     * either string means checking these indexes.
     */
    private fun getWeekTips(has: Boolean, id: Int): SpannableStringBuilder {
        val color = resources.getColor(R.color.color_7D73E6, null)

        val tips = resources.getString(
            if (has) R.string.health_task_has_completed else R.string.health_task_has_not_completed,
            id
        )
        return SpannableUtil.fillColorByIndex(
            tips,
            when {
                has -> 6
                else -> 0
            },
            when {
                has -> 11
                else -> 5
            },
            color
        )

    }

    private lateinit var messageAdapter: BaseAdapter<ExerciseMessageData, BaseViewHolder>
    override fun initData() {
        super.initData()
        // Loads the first data; results arrive through the observers set up in addObserver.
        mViewModel.prepareData()
    }

    override fun initView(view: View) {
        super.initView(view)
        // Load-more is tracked before the view model fetches the next page; pages arrive through
        // addList.
        mBinding.smartRefresh.init(
            onRefresh = {
                mViewModel.refresh()
            },
            onLoadMore = {
                TrackUtil.track("sc_pulldown2Load_115", "assistantMsg")
                mViewModel.loadMore()

            }
        )

        messageAdapter = messageAdapter()
        mBinding.rvMessage.linear(
            messageAdapter,
            selfContext.defaultRecyclerDividerStyle2()
        )



        // The empty and network-error views replace the list, so each needs its own refresh
        // handler; load-more is off because they hold no rows.
        emptyBinding.emptyRefresh.init(enableLoadMore = false, onRefresh = {
            mViewModel.refresh()
        })

        noNetworkBinding.emptyRefresh.init(enableLoadMore = false, onRefresh = {
            mViewModel.refresh()
        })
    }

    private fun messageAdapter(): BaseAdapter<ExerciseMessageData, BaseViewHolder> {
        val baseAdapter: BaseAdapter<ExerciseMessageData, BaseViewHolder> = BaseAdapter(
            R.layout.health_recycler_item_consultant_msg
        )
        baseAdapter.callback = object : BaseAdapter.ConvertCallback<ExerciseMessageData>() {
            override fun convert(holder: BaseViewHolder, item: ExerciseMessageData) {
                val mBinding = HealthRecyclerItemConsultantMsgBinding.bind(holder.itemView)
                //显示完整发送时间
                mBinding.dataText.text = invalid(item.sentAt, "--")

                //与上一条同一天时只显示时间
                if (holder.layoutPosition > 0) {
                    // Expects sentAt as "date time" separated by a space. The date token is
                    // compared with the previous row, and the time token is shown when the dates
                    // match; a blank or date-only sentAt has no time token and keeps the full text.
                    val splitTime = item.sentAt.split(" ")
                    val onCurrentTime = splitTime[0]
                    // Reads the previous row's sentAt from the adapter's data, so the result
                    // depends on the order rows were set or appended.
                    val ago = baseAdapter.data[holder.layoutPosition - 1].sentAt
                    val onOldTime = ago.split(" ")[0]
                    if (onCurrentTime == onOldTime && splitTime.size > 1)
                        mBinding.dataText.text = invalid(splitTime[1], "--")
                }
                mBinding.desText.text = invalid(item.content, "--")
                mBinding.tvViewRewards.doOnClick {
                    ToastUtil.makeText(selfContext, "敬请期待").show()
                }
            }
        }
        return baseAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun refreshList(list: List<ExerciseMessageData>?) {
        // Null or empty input returns before tracking and before touching the header, so the
        // header keeps whatever the last non-empty list set.
        if (list.isNullOrEmpty()) {
            return
        }
        // Tracks the row count and the content of the last message of the list as received, before
        // any header item is removed.
        TrackEvent.Builder().eventId("sc_HA_114").pageName("assistantMsg")
            .putInt("recordNum", list.size).putString("lastRecord", list[list.size - 1].content).build().apply {
                TrackUtil.track(this)
            }
        var netList = list
        // Installed only once; it is first detached from any parent because a View can have only
        // one parent.
        if (messageAdapter.hasEmptyView().not()) {
            (netSubEmptyView.parent as? ViewGroup)?.removeView(netSubEmptyView)
            messageAdapter.setEmptyView(netSubEmptyView)
        }
        // A first item with source 0 is the weekly report: it fills the header and is dropped from
        // the rows. Example: 5 messages with list[0].source == 0 give a header and 4 rows; a list
        // holding only that item leaves the adapter empty, showing the sub-empty view.
        if (list[0].source == 0) {
            val ext = list[0].ext
            // Missing ext counts as not completed, and a missing weekId is shown as 0.
            var has = ext?.completed ?: false
            //更新头部
            val tips = getString(R.string.health_weekly_tips)
            mBinding.tvTitle.text = "运动周报"
            mBinding.weeklyHeader.visibility = View.VISIBLE
            mBinding.weeklyContent.visibility = View.VISIBLE
            mBinding.tvWeekTips.text = getWeekTips(has, list[0].ext?.weekId ?: 0)
            val avatarView = mBinding.ivDoctorAvatar
            val context = avatarView.context
            // CenterCrop then CircleCrop gives a filled circular avatar.
            val options = RequestOptions().transform(CenterCrop(), CircleCrop())
            GlideApp.with(context).load(list[0].fromUserAvatar).apply(options)
                .E1(glideRequestBuilder(context, options, null)).into(avatarView)
            mBinding.tvWeeklyTips.text = when {
                // The not-completed case gets a trailing newline added to the tips text.
                has.not() -> "$tips\n"
                else -> tips
            }
            mBinding.tvDoctorName.text = list[0].fromDisplayName + "医生"
            netList = list.subList(1, list.size)
        } else {
            mBinding.tvTitle.text = "健康提示"
            mBinding.weeklyHeader.visibility = View.GONE
            mBinding.weeklyContent.visibility = View.GONE
        }
        // Replaces all rows, unlike addList, which appends.
        messageAdapter.setList(netList)
    }

    override fun setListener() {
        super.setListener()
        mBinding.btnLookWeekly.doOnClick {
            context?.run {
                TrackUtil.track("c_weeklyReport_113", "assistantMsg")
                WeekRecordActivity.open(this)
            }
        }
    }

    override fun addObserver() {
        super.addObserver()
        // Cached data passes null to executePage, unlike the network observer, which passes the
        // response.
        mViewModel.localList.observe(this) {
            executePage(mBinding.smartRefresh, null)
            refreshList(it)
        }

        mViewModel.setList.observe(this) { networkApiListData ->
            mViewModel.updateLocalData(networkApiListData.list)
            executePage(mBinding.smartRefresh, networkApiListData)
            // 处理网络数据
            refreshList(networkApiListData.list)
        }

        mViewModel.addList.observe(this) {
            executePage(mBinding.smartRefresh, it, false)
            //展示数据并刷新
            var lastIndex = messageAdapter.data.size
            val list = it.list
            if (!list.isNullOrEmpty()) {
                // A page starting with a source 0 item drops it here too, but the header is not
                // updated from it.
                messageAdapter.addData(if (list[0].source == 0) list.subList(1, list.size) else list)
                // Without a header, adapter positions equal data indexes, so old size minus 1 is
                // the row that was last before the append; with a header the old size already
                // points at that row. It is rebound after the new rows are added.
                if (!messageAdapter.hasHeaderLayout()) lastIndex -= 1
                messageAdapter.notifyItemChanged(lastIndex)
            }
        }

        // Only statuses 0 and 1 are handled; any other value is ignored.
        mViewModel.handleExStatus.observe(this) { status ->
            when (status) {
                0 -> {
                    executePage(mBinding.smartRefresh, null, isRefresh = false)
                }

                1 -> {
                    executePage(mBinding.smartRefresh, null, false, false)
                }
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // enterTime, leaveTime and duration come from the base fragment; both page ids are tracked
        // together on enter and leave.
        TrackUtil.trackEnter("v_healthAdvisor_194", "healthAdvisor", enterTime)
        TrackUtil.trackEnter("v_assistantMsg_180", "assistantMsg", enterTime)
    }

    override fun onInvisible() {
        super.onInvisible()
        //驻留时长
        TrackUtil.trackLeave("v_healthAdvisor_194", "healthAdvisor", leaveTime, duration)
        TrackUtil.trackLeave("v_assistantMsg_180", "assistantMsg", leaveTime, duration)

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only on becoming shown: reloads the list and clears red dot 1 through the home service
        // found by route.
        if (hidden.not()) {
            mViewModel.refresh()
            (((ARouter.getInstance().build("/home/service").navigation()) as IHomeService).clearRedDot(1))
        }
    }

    /**
     * Also clears red dot 1 on every resume, even if the list is not refreshed.
     */
    override fun onResume() {
        super.onResume()
        (((ARouter.getInstance().build("/home/service").navigation()) as IHomeService).clearRedDot(1))
    }
}
