/*
 * Shows a training-record screen with two views over the same weeks: a six-column grid of week
 * cells marking whether each week met its standard, and a vertical list of week cards that expand
 * to show strength-training minutes with an animated bar. mViewModel.loadData fills two LiveData
 * streams watched in addObserver: trainData feeds the card adapter, and reachStandardData feeds
 * the grid, the met-week counter and the tip banner. At most one card is meant to be open, tracked
 * both by each item's expanding flag and by mViewModel.expandedIndex, which bind reads back when
 * rows are rebound. Both adapters are lateinit and assigned in initView, so that must run before
 * any observer delivers a list.
 */
package com.melranor.user.trainrecord.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.TrackUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.databinding.ViaLayoutEmptyNetErrorBinding
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.emptypages.EmptyPagesAttacher
import com.melranor.base.emptypages.EmptyPagesContainer
import com.melranor.base.extension.colorOf as getColorCompat
import com.melranor.base.extension.drawableOf as getDrawableOrNull
import com.melranor.base.extension.lineDivider
import com.melranor.base.extension.applyBackground as setBackgroundCompat
import com.melranor.base.extension.onScrollIdle as setOnItemPositionListener
import com.melranor.base.extension.onSafeClick as setSafeClick
import com.melranor.base.extension.setupVertical as setupRecyclerView
import com.melranor.base.extension.setupRefresh
import com.melranor.base.widgets.TitleBarListener
import com.melranor.base.widgets.ViaBarPercentView
import com.melranor.common.screenshot.ScreenShotHelper
import com.melranor.user.R
import com.melranor.user.databinding.UserActivityTrainListBinding
import com.melranor.user.databinding.UserLayoutEmptyTrainBinding
import com.melranor.user.databinding.UserRecyclerItemTrainNewBinding
import com.melranor.user.databinding.UserRecyclerItemTrainWeekBinding
import com.melranor.user.trainrecord.data.TrainRecordData
import com.melranor.user.trainrecord.viewmodel.TrainRecordListViewModel
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import event.PageEvent
import route.RouteAnnotation
import com.melranor.user.trainrecord.data.SportsRecord as WeekItem

/**
 * 训练记录
 */
@RouteAnnotation("/train/record")
class TrainRecordListActivity : BaseMvvmActivity<UserActivityTrainListBinding, TrainRecordListViewModel>() {

    companion object {
        /**
         * Starts the screen with an empty Bundle, so the activity receives no extras.
         */
        fun start(context: Context) {
            val bundle = Bundle()
            launch(context, bundle)
        }

        /**
         * Builds an explicit intent for this activity, copies the bundle's extras onto it and
         * starts it from the given context.
         */
        private fun launch(context: Context, bundle: Bundle) {
            val intent = Intent(context, TrainRecordListActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Grid adapter for week cells: the weeks returned by the server, followed by placeholder weeks
     * added in addObserver.
     */
    private lateinit var trainWeekAdapter: BaseAdapter<WeekItem, BaseViewHolder>
    /**
     * Card adapter, assigned in initView. The week-grid click handler and the scroll tracker both
     * index into its data.
     */
    lateinit var trainAdapter: BaseAdapter<TrainRecordData, BaseViewHolder>

    /**
     * Created on the first onResume and reused; it listens between onResume and onStop.
     */
    private var screenShotHelper: ScreenShotHelper? = null

    /**
     * Holds only the most recent bar animation, so onDestroy can cancel it.
     */
    private var animator: ObjectAnimator? = null

    /**
     * Returns strength minutes as a percentage of the total, for example 45 of 60 gives 45 * 100 /
     * 60 = 75. A total of 0 or any exception while converting gives 0, and the result is not
     * clamped, so a part above the total gives more than 100.
     */
    fun calProgress(data: TrainRecordData): Float{
        try {
            val total = data.timeMinInStrengthTotal.toInt()
            if (total == 0) return 0F
            return data.timeMinInStrength.toFloat() * 100 / total
        } catch (e: Exception) {
        }
        return 0F
    }

    /**
     * Wraps emptyBindViews on first access. That lateinit field is only set in initView, so
     * reading emptyPages earlier would throw.
     */
    override val emptyPages: EmptyPagesContainer by lazy { EmptyPagesAttacher.wrapView(emptyBindViews) }
    private lateinit var emptyBindViews: View

    /**
     * Both state layouts are inflated lazily, but initView touches each of them to install refresh
     * handlers, which forces inflation then.
     */
    private val emptyBinding by lazy { UserLayoutEmptyTrainBinding.inflate(layoutInflater) }
    private val noNetworkBinding by lazy { ViaLayoutEmptyNetErrorBinding.inflate(layoutInflater) }

    override val emptyStateView: View
        get() = emptyBinding.root

    override val netErrorStateView: View
        get() = noNetworkBinding.root

    /**
     * Triggers the first load after base setup; results arrive only through the observers in
     * addObserver.
     */
    override fun initData() {
        super.initData()
        mViewModel.loadData()
    }

    /**
     * ObjectAnimator drives the view's "percentage" property by name, so the view needs a matching
     * float setter. The start value is getProgressPercent() times 100, put on the same scale as
     * the target from calProgress. The 300 ms duration matches the number animation in
     * showContent.
     */
    private fun setProgressData(progress: ViaBarPercentView, percentage: Float) {
        animator = ObjectAnimator.ofFloat(
            progress,
            "percentage",
            progress.getProgressPercent() * 100f,
            percentage
        )
        animator?.let {
            it.duration = 300L
            it.start()
        }
    }


    /**
     * Toggles one card in place on its live binding rather than through the adapter, and records
     * the result in the item flag and expandedIndex so later rebinds reproduce it. Opening resets
     * the bar and number to 0, then animates both to their values over 300 ms. Closing clears
     * expandedIndex to -1. An analytics event fires on every toggle, open or close.
     */
    fun showContent(data: TrainRecordData, it: UserRecyclerItemTrainNewBinding, index: Int) {
        TrackUtil.trackEvent("c_specificWeek_139", "recordTrain")
        // expanding is nullable, and a null value is treated as collapsed.
        if (data.expanding == true) {
            it.clTrainInfo.visibility = View.GONE
            it.ivExpandIcon.setImageResource(R.drawable.user_train_arrow_down)
            data.expanding = false
            mViewModel.expandedIndex = -1
        } else {
            // Reset first so the animation starts from zero and not from whatever value a recycled
            // view last showed.
            it.barPercentProgress.setPercentage(0F)
            setProgressData(it.barPercentProgress, calProgress(data))
            it.clTrainInfo.visibility = View.VISIBLE
            it.ivExpandIcon.setImageResource(R.drawable.user_train_arrow_up)
            it.tvWeekTrainValue.animateText("0", 0)
            it.tvWeekTrainValue.animateText(
                data.timeMinInStrength,
                300
            )
            data.expanding = true
            mViewModel.expandedIndex = index
        }
    }

    /**
     * Shows the rules dialog: a title, left-aligned tips text and a single acknowledge button.
     * Cancelling dismisses it, and the open and close callbacks do nothing.
     */
    fun showNotice() {
        val tips= resources.getString(R.string.train_dialog_tips)
        ViaDialogWithTrack.show {
            this.fragmentManager = supportFragmentManager
            val title = resources.getString(R.string.train_dialog_title)
            this.title = title
            this.content = tips
            val buttonTxt = resources.getString(R.string.train_dialog_know)
            this.positiveText = buttonTxt
            this.contentGravity = Gravity.START
            this.listener = object : ViaDialogListener {
                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismissDialog()
                }

                override fun onDialogOpened(dialog: ViaDialog) {
                }

                override fun onDialogClosed(dialog: ViaDialog) {
                }
            }
        }

    }

    /**
     * Inside these callbacks, trainAdapter without parentheses is the lateinit property, not this
     * builder, so the handlers rely on initView having assigned it.
     */
    private fun trainAdapter(): BaseAdapter<TrainRecordData, BaseViewHolder> {
        return BaseAdapter<TrainRecordData, BaseViewHolder>(R.layout.user_recycler_item_train_new)
            .apply {
                this.callback = object : BaseAdapter.ItemBinder<TrainRecordData> {
                    // Collapses the card that was open before a tap on another card. For example,
                    // with expandedIndex 2, tapping card 5 clears item 2's flag and rebinds row 2,
                    // so bind hides its detail. Tapping card 2 itself skips this, so showContent
                    // closes it instead. expandedIndex is left for showContent to overwrite.
                    private fun collapsePrevious(currentIndex: Int) {
                        val previousIndex = mViewModel.expandedIndex
                        if (previousIndex != currentIndex &&
                            previousIndex >= 0 &&
                            trainAdapter.data.size > previousIndex
                        ) {
                            val previousItem = trainAdapter.data[previousIndex]
                            previousItem.expanding = false
                            trainAdapter.notifyItemChanged(previousIndex)
                        }
                    }

                    // Sets the week label, weekly record, colour and standard state, then restores
                    // the expanded state from the item's flag and installs tap handlers.
                    override fun bind(holder: BaseViewHolder, item: TrainRecordData) {
                        val binding = UserRecyclerItemTrainNewBinding.bind(holder.itemView).apply {
                            tvWeekNum.text =
                                if (item.isCurrentWeek) "本周" else "第${item.weekNo}周"
                            item.trainedWeekRecord?.let {
                                weeklyTrainRecord.bindWeekData(it)
                            }
                            tvWeekTrainValue.setTextColor(getColorCompat(this@TrainRecordListActivity, R.color.color_316CF5))

                            // Only reachStandard 1 counts as met; every other value shows the
                            // not-met text and the half icon.
                            val complete = item.reachStandard == 1
                            tvWeekLeftTime.text = if (complete) "已达标" else "未达标"
                            ivWeekCompleted.setImageResource(
                                if (complete)
                                    R.drawable.user_ic_home_heart
                                else
                                    R.drawable.user_train_record_half
                            )

                            // A rebind from scrolling, notifyItemChanged or notifyDataSetChanged
                            // sets final values with no delay, so only a tap animates.
                            if (item.expanding == true) {
                                this.clTrainInfo.visibility = View.VISIBLE
                                tvWeekTrainValue.animateText(
                                    item.timeMinInStrength,
                                    0
                                )
                                this.barPercentProgress.setPercentage(calProgress(item))
                                this.ivExpandIcon.setImageResource(R.drawable.user_train_arrow_up)
                            } else {
                                this.clTrainInfo.visibility = View.GONE
                                this.ivExpandIcon.setImageResource(R.drawable.user_train_arrow_down)
                            }

                            // The rule icon opens the rules dialog from showNotice.
                            viewRule.setSafeClick {
                                showNotice()
                            }
                            // The tap area and the whole row do the same thing.
                            // holder.layoutPosition is read at click time, so it reflects where
                            // the row sits now, not where it was bound.
                            flClickView.setSafeClick {
                                collapsePrevious(holder.layoutPosition)
                                showContent(item, this, holder.layoutPosition)
                            }
                        }
                        // Uses the binding captured above, so the toggle acts on the same views
                        // that bind just filled.
                        holder.itemView.setSafeClick {
                            collapsePrevious(holder.layoutPosition)
                            showContent(item, binding, holder.layoutPosition)
                        }
                    }
                }
            }
    }

    /**
     * Builds the grid adapter; each cell shows its week label and standard state and jumps to the
     * matching card when tapped.
     */
    private fun trainWeekAdapter(): BaseAdapter<WeekItem, BaseViewHolder> {
        return BaseAdapter<WeekItem, BaseViewHolder>(R.layout.user_recycler_item_train_week)
            .apply {
                this.callback = object : BaseAdapter.ItemBinder<WeekItem> {
                    override fun bind(holder: BaseViewHolder, item: WeekItem) {
                        UserRecyclerItemTrainWeekBinding.bind(holder.itemView).apply {
                            tvTrainWeek.text =
                                if (item.isCurrentWeek) "本周" else "第${item.weekNo}周"
                            // reachStandard -1 gives the half icon and 1 gives the done icon, both
                            // on the record background. Any other value, such as 0, gives the grey
                            // frame and the undo icon.
                            var bgRes: Int
                            var weekState: Int
                            when (item.reachStandard) {
                                -1 -> {
                                    bgRes = R.drawable.user_bg_body_record_week
                                    weekState = R.drawable.user_train_record_half
                                }

                                1 -> {
                                    bgRes = R.drawable.user_bg_body_record_week
                                    weekState = R.drawable.user_train_record_done
                                }

                                else -> {
                                    bgRes = R.drawable.via_bg_ovl_grey_frame
                                    weekState = R.drawable.user_train_record_undo
                                }
                            }
                            // The background is only replaced when the drawable resolves to a
                            // non-null value.
                            getDrawableOrNull(this@TrainRecordListActivity, bgRes)
                                ?.let { llBg.setBackgroundCompat(it) }
                            ivTrainState.setImageResource(weekState)

                            llBg.setSafeClick {
                                val clickPos = holder.layoutPosition
                                // The bounds check uses the card count, so placeholder cells past
                                // the last real week do nothing.
                                if (clickPos >= 0 && clickPos < trainAdapter.data.size) {
                                    // The grid and the card list run in opposite orders. With 10
                                    // cards, cell 0 maps to card 9 and cell 3 maps to card 6.
                                    val adapterPos =
                                        trainAdapter.data.size - 1 - clickPos
                                    // Closes every card and opens the chosen one. A full refresh
                                    // rebinds all visible rows, and the list then scrolls so that
                                    // card's top sits at offset 0. If the layout manager is not
                                    // linear, no scroll happens.
                                    trainAdapter.data.onEach {
                                        it.expanding = false
                                    }
                                    trainAdapter.data[adapterPos].apply {
                                        this.expanding = true
                                    }
                                    mViewModel.expandedIndex = adapterPos
                                    trainAdapter.notifyDataSetChanged()
                                    (mBinding?.rvList?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                        adapterPos,
                                        0
                                    )
                                }

                            }
                        }
                    }
                }
            }
    }

    override fun addObserver() {
        super.addObserver()
        // updateExpanding runs before setList, so any change it makes to the items is in place
        // when the adapter binds them.
        mViewModel.trainData.observe(this) {
            mViewModel.updateExpanding(it)
            trainAdapter.setList(it)
        }
        // A null value is skipped. An empty or null record list leaves the grid unchanged, but the
        // counter and tip are still updated.
        mViewModel.reachStandardData.observe(this) { it ->
            it?.run {
                val showLogic = (sportsRecordList.isNullOrEmpty()).not()
                if (showLogic) {
                    trainWeekAdapter.setList(sportsRecordList)
                    var leftList = arrayListOf<WeekItem>()
                    // Pads the grid up to totalWeeks with placeholder weeks numbered after the
                    // last real one. For example, 12 total weeks with 5 records adds weeks 6 to
                    // 12. If leftCount is 0 or less, the range is empty and nothing is added.
                    val leftCount = totalWeeks - sportsRecordList.size
                    for (i in 0..<leftCount) {
                        leftList.add(WeekItem(false, 0, sportsRecordList.size + i + 1))
                    }
                    trainWeekAdapter.addData(leftList)
                }
                mBinding?.tvWeekCount?.setText(sumReachStandard.toString())
                // The tip banner is hidden when the tip is null or empty.
                if (tip.isNullOrEmpty()) {
                    mBinding?.llTopTip?.visibility = View.GONE
                } else {
                    mBinding?.llTopTip?.visibility = View.VISIBLE
                    mBinding?.tvTip?.setText(tip)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Pull-to-refresh reloads, and finishRefresh is called as soon as loadData returns rather
        // than being tied to the observers.
        mBinding?.refreshLayout?.setupRefresh(refreshEnabled = true, loadMoreEnabled = false, refreshBlock = {
            mViewModel.loadData()
            mBinding?.refreshLayout?.finishRefresh()
        })
        // Must be assigned before the observers deliver data, because they call setList on this
        // property.
        trainAdapter = trainAdapter()
        mBinding?.rvList?.setupRecyclerView(
            trainAdapter,
            self.lineDivider()
        )

        trainWeekAdapter = trainWeekAdapter()
        mBinding?.rvTrainWeek?.adapter = trainWeekAdapter
        // Six columns, so the weeks wrap into rows of six.
        mBinding?.rvTrainWeek?.layoutManager = GridLayoutManager(this@TrainRecordListActivity, 6)

        // emptyBindViews is only set when the root view exists; otherwise emptyPages would throw
        // on first access.
        mBinding?.clRoot?.let {
            emptyBindViews = it
        }


        // 错误页面和空页面的刷新回调
        emptyBinding.refreshLayout.setupRefresh(loadMoreEnabled = false, refreshBlock = {
            mViewModel.loadData()
        })

        // Unlike the main list, neither state-page handler calls finishRefresh here.
        noNetworkBinding.emptyRefresh.setupRefresh(loadMoreEnabled = false, refreshBlock = {
            mViewModel.loadData()
        })


    }

    override fun setListener() {
        super.setListener()
        // The title bar's back action closes the screen.
        this.mBinding?.titleBar?.setListener(object : TitleBarListener {

            override fun onBackClick() {
                finish()
            }
        })

        // When the list settles, the lastPosition reported by the scroll listener, if it falls
        // inside the card list, is sent as an event carrying that card's week number.
        mBinding?.rvList?.setOnItemPositionListener { currentPosition, lastPosition ->
            if (lastPosition >= 0 && lastPosition < trainAdapter.data.size) {
                TrackUtil.trackEventData(
                    PageEvent.Builder().page(trackEventVPage()).eventId("sc_personal_140").param(
                        "lastWeek",
                        trainAdapter.data[lastPosition].weekNo
                    ).build()
                )
            }
        }
    }

    /**
     * Inflates the root layout whose views mBinding exposes throughout this class.
     */
    override fun getViewBinding() = UserActivityTrainListBinding.inflate(layoutInflater)

    override fun onDestroy() {
        super.onDestroy()
        // Stops the last bar animation after the base teardown.
        animator?.cancel()
    }

    override fun onPause() {
        // Each lifecycle override wraps its super call in begin and end page traces.
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        // The helper is created once, then listening starts on every resume and stops in onStop.
        if (screenShotHelper == null) {
            screenShotHelper = ScreenShotHelper(this)
        }
        screenShotHelper?.startListen()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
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
        screenShotHelper?.stopListen()
    }

    /**
     * This page name also tags the scroll event and matches the page used by the toggle event in
     * showContent.
     */
    override fun trackEventVPage() = "recordTrain"
    override fun trackEventVId() = "v_recordTrain_188"
    override fun statusBarDarkFont() = true
    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch trace is recorded before the base onCreate, and the page trace brackets it.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }
}
