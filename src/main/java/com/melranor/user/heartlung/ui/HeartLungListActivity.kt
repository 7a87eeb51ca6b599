/*
 * Shows a paged list of heart-lung test records in a pull-to-refresh list and opens each record's
 * detail page through the router. The view model's listData replaces the adapter contents, while
 * addListLiveData appends a further page. onResume resets paging each time the screen becomes
 * visible, so the list reloads whenever the user returns. The smartRefresh view is handed to the
 * empty-page container, so initView must assign emptyBindViews before emptyPages is first read.
 * Lifecycle methods wrap their super calls in page-trace begin and end calls, and the add button
 * opens the test-ready route.
 */
package com.melranor.user.heartlung.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseListMvvmActivity
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.databinding.ViaLayoutEmptyNetErrorBinding
import com.melranor.base.emptypages.EmptyPagesAttacher
import com.melranor.base.emptypages.EmptyPagesContainer
import com.melranor.base.extension.lineDivider
import com.melranor.base.extension.onSafeClick as setOnSingleClick
import com.melranor.base.extension.setupVertical as setupRecyclerView
import com.melranor.base.extension.setupRefresh
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.R
import com.melranor.user.databinding.UserActivityHeartLungListBinding
import com.melranor.user.databinding.UserLayoutEmptyHeartLungBinding
import com.melranor.user.databinding.UserRecyclerItemHeartLungBinding
import com.melranor.user.heartlung.viewmodel.HeartLungListViewModel
import app.analytics.TrackUtil
import com.melranor.user.heartlung.data.HeartLungData as HeartLungItem
import router.Router
import route.RouteAnnotation
import java.text.SimpleDateFormat

/**
 * 心肺功能列表
 */
@RouteAnnotation("/health/assessList")
class HeartLungListActivity : BaseListMvvmActivity<UserActivityHeartLungListBinding, HeartLungListViewModel>() {

    companion object {

        /**
         * Launches with an empty Bundle, so the screen receives no extras.
         */
        fun start(context: Context) {
            launchWithExtras(context, Bundle())
        }

        private fun launchWithExtras(mContext: Context, extras: Bundle) {
            mContext.startActivity(Intent(mContext, HeartLungListActivity::class.java).apply {
                putExtras(extras)
            })
        }
    }

    /**
     * Assigned in initView from the same-named builder function below.
     */
    private lateinit var heartLungAdapter: BaseAdapter<HeartLungItem, BaseViewHolder>

    private lateinit var emptyBindViews: View

    /**
     * Lazy, so wrapView runs on first read; reading it before initView sets the lateinit
     * emptyBindViews throws UninitializedPropertyAccessException.
     */
    override val emptyPages: EmptyPagesContainer by lazy {
        EmptyPagesAttacher.wrapView(emptyBindViews)
    }

    private val emptyBinding:UserLayoutEmptyHeartLungBinding by lazy{
        UserLayoutEmptyHeartLungBinding.inflate(layoutInflater)
    }

    private val noNetworkBinding:ViaLayoutEmptyNetErrorBinding by lazy{
        ViaLayoutEmptyNetErrorBinding.inflate(layoutInflater)
    }

    private fun heartLungAdapter(): BaseAdapter<HeartLungItem, BaseViewHolder> {
        return BaseAdapter<HeartLungItem, BaseViewHolder>(R.layout.user_recycler_item_heart_lung).apply {
            callback = HeartLungItemBinder()
            // The clicked position indexes the adapter's current data, and its detailUrl becomes
            // the route; the int extra marks the list as origin 1, and the safe calls skip
            // navigation when a builder step returns null.
            setOnItemClickListener { _, _, position ->
                Router.build(data[position].detailUrl)
                    .withInt("test_result_page_from", 1)
                    ?.build()
                    ?.execute()
            }
        }
    }

    class HeartLungItemBinder : BaseAdapter.ItemBinder<HeartLungItem> {

        @SuppressLint("SimpleDateFormat")
        override fun bind(holder: BaseViewHolder, item: HeartLungItem) {
            val binding = UserRecyclerItemHeartLungBinding.bind(holder.itemView)
            // Rewrites a "yyyy-MM-dd" string into the "yyyy年MM月dd日" pattern; any parse failure
            // falls back to the raw estimateTime, and a null parse result also falls back because
            // formatting the empty string throws, which is caught.
            val time = try {
                SimpleDateFormat("yyyy年MM月dd日").format(SimpleDateFormat("yyyy-MM-dd").parse(item.estimateTime) ?: "")
            } catch (e: Exception) {
                item.estimateTime
            }
            binding.tvRecordTime.text = time.trimOrDefault("--")
            binding.tvHealthHeartValue.text = item.cardiopulmonary.trimOrDefault("--")
            // Rounds to one decimal place, so 3.46 becomes "3.5"; with no explicit locale the
            // decimal separator follows the device default.
            val index= String.format("%.1f", item.stairIndex)
            binding.tvStepIndex.text =index
        }

    }

    override fun addObserver() {
        super.addObserver()
        // A refresh result replaces the whole adapter list rather than appending to it.
        mViewModel.listData.observe(this) { res ->
            mBinding?.smartRefresh?.let { executePage(it, res) }
            heartLungAdapter.setList(res.data)
        }

        mViewModel.addListLiveData.observe(this) { res ->
            mBinding?.smartRefresh?.let { executePage(it, res, false) }
            // A null or empty next page leaves the list unchanged.
            res.data?.let {
                if (it.isNotEmpty()) {
                    heartLungAdapter.addData(it)
                }
            }
        }
    }

    override fun getViewBinding(): UserActivityHeartLungListBinding =
        UserActivityHeartLungListBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // The refresh gesture restarts paging from the beginning, while load-more asks the view
        // model for the next page.
        mBinding?.smartRefresh?.let { smartRefresh ->
            emptyBindViews = smartRefresh
            smartRefresh.setupRefresh(
                refreshBlock = { mViewModel.resetPaging() },
                loadMoreBlock = { mViewModel.loadNextPage() })
        }
        heartLungAdapter = heartLungAdapter()
        mBinding?.rvList?.setupRecyclerView(heartLungAdapter, self.lineDivider())

        // The empty layout and the network-error layout each carry their own refresh view with
        // load-more turned off, so pulling on either one restarts paging.
        emptyBinding.refreshLayout.setupRefresh(
            loadMoreEnabled = false,
            refreshBlock = { mViewModel.resetPaging() }
        )
        noNetworkBinding.emptyRefresh.setupRefresh(
            loadMoreEnabled = false,
            refreshBlock = { mViewModel.resetPaging() }
        )

    }

    override val emptyStateView: View?
        get() = emptyBinding.root

    override val netErrorStateView: View?
        get() = noNetworkBinding.root

    /**
     * Begin and end traces bracket both super.onResume and the reload.
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true)
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the initial load
        // happens here.
        mViewModel.resetPaging()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this,"onResume",true)
    }

    override fun setListener() {
        super.setListener()

        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })

        // Navigates to the test-ready route marked with origin 1, then records the click event.
        mBinding?.btnAddTest?.setOnSingleClick {
            Router.build("/train/ready")
                .withInt("test_ready_page_from", 1)
                .navigate()
            TrackUtil.trackEvent("c_steptest_138","recordSteptest")
            Log.i("HeartLungListActivity", "after btnAddTest")
        }

    }
    /**
     * Page-view event id reported for this screen.
     */
    override fun trackEventVId(): String {
     return "v_recordSteptest_187"
    }

    /**
     * Page name paired with the view event id above.
     */
    override fun trackEventVPage(): String {
     return "recordSteptest"
    }

    /**
     * The launch trace is recorded before the begin trace, and both come before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }
    override fun statusBarDarkFont(): Boolean {
        return true
    }
    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    /**
     * Records a launch trace only, with no begin and end pair.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()

    }

    /**
     * Brackets super.onPause with begin and end traces.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true)
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true)
    }

    /**
     * Records a launch trace before super.onStop, with no begin and end pair.
     */
    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

}
