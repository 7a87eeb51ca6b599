/*
 * Hosts the course summary as a pager of pages and moves through those pages as feedback is
 * submitted. Loading the summary fills the adapter when summaryInfo emits, and each page that
 * becomes current has its stars reset and replayed. Each successful commit shows a toast and then
 * either advances to the next page or finishes, and moving past the last page also finishes.
 * Finishing posts home refresh events, while the lifecycle overrides wrap their super calls in
 * page tracing and run a screenshot listener between resume and stop.
 */
package com.melranor.train.course.ui

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import toast.ToastUtil
import com.melranor.common.screenshot.ScreenShotHelper
import com.melranor.train.course.adapter.CourseSummaryGuideAdapter
import com.melranor.train.course.viewmodel.CourseSummaryViewModel
import com.melranor.train.databinding.TrainActivityCourseSummaryBinding
import dagger.hilt.android.AndroidEntryPoint
import home.event.HomeCourseRefreshEvent
import com.melranor.train.course.data.SummaryFeedbackData as FeedbackItem

/**
 * function: 课程小结
 */
@AndroidEntryPoint
class CourseSummaryActivity : Hilt_CourseSummaryActivity<TrainActivityCourseSummaryBinding, CourseSummaryViewModel>() {
    /**
     * Created on the first resume and reused after that; it listens only between onResume and
     * onStop.
     */
    private var screenShotHelper: ScreenShotHelper? = null

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun getViewBinding(): TrainActivityCourseSummaryBinding {
        return TrainActivityCourseSummaryBinding.inflate(layoutInflater)
    }

    /**
     * The adapter is built on first access, in initView or a listener, not when the activity is
     * constructed.
     */
    private val guideAdapterLazy = lazy {
        CourseSummaryGuideAdapter(self, mViewModel)
    }

    private val guideAdapter: CourseSummaryGuideAdapter by guideAdapterLazy

    override fun initData() {
        super.initData()
        mViewModel.loadSummary(this)
    }

    /**
     * Because super is not called, the back key does nothing, and the only exits are the
     * finishSummary paths.
     */
    override fun onBackPressed() {
        // 小结页面不响应返回键
    }

    override fun initView() {
        super.initView()
        // Keeps up to six pages on each side of the current one alive, so their views and star
        // state survive paging.
        mBinding?.summaryViewPager?.offscreenPageLimit = 6
        mBinding?.summaryViewPager?.adapter = guideAdapter
    }

    override fun setListener() {
        super.setListener()
        mBinding?.summaryViewPager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // ViewPager does not report the first page through onPageSelected, so page 0
                // replays its stars here when the pager rests exactly at position 0 with no
                // offset. This can fire again whenever a scroll settles back on that state.
                if (position == 0 && positionOffset == 0f && positionOffsetPixels == 0) {
                    guideAdapter.getPageView(position).resetStars()
                    guideAdapter.getPageView(position).playStars()
                }
            }

            override fun onPageSelected(position: Int) {
                // Stars are reset before playing, so each time a page becomes current they replay
                // from the unlit state.
                guideAdapter.getPageView(position).resetStars()
                guideAdapter.getPageView(position).playStars()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun addObserver() {
        super.addObserver()
        mViewModel.summaryInfo.observe(this) {
            // The emitted value is ignored; the pages are rebuilt from mViewModel.items on every
            // emission.
            guideAdapter.setPageViews(mViewModel.items)
        }

        // 监听提交结果
        mViewModel.commitSuccessLiveData1.observe(this) {
            ToastUtil.makeText(self, "\u611f\u8c22\u60a8\u7684\u53cd\u9988").show()
            // If the view model reports the answers as submitted, the pager advances; otherwise
            // the summary ends.
            if (mViewModel.isSubmitted()) {
                goToNextStage()
            } else {
                finishSummary()
            }
        }
    }

    /**
     * 通知主页课程状态变更
     */
    private fun notifyHomeRefresh() {
        // Posts a non-immediate course refresh for the home page, then sends a signal on the
        // notification clock channel.
        val event = HomeCourseRefreshEvent(refreshNow = false)
        LiveEventBus.get("home_course_refresh", HomeCourseRefreshEvent::class.java)
            .post(event)
        LiveEventBus.get<Any>("event_notification_clock").post("")
    }

    /**
     * 提交反馈
     */
    fun submitAnswers(items: List<FeedbackItem>, final: Boolean) {
        // The result comes back through the commitSuccessLiveData1 observer, which decides whether
        // to advance or finish.
        mViewModel.submitFeedback(items, final)
    }

    /**
     * 结束课程小结
     */
    fun finishSummary() {
        // finish only schedules the close, so the refresh events are still posted after it.
        finish()
        notifyHomeRefresh()
    }

    /**
     * 进入下一个模块
     */
    fun goToNextStage() {
        // Does nothing if the binding or the adapter is missing.
        mBinding?.summaryViewPager?.let {
            val adapter = it.adapter ?: return
            val curIndex = it.currentItem
            // The intro played is that of the page being left, not the next page.
            guideAdapter.getPageView(curIndex).playIntro()
            // With 4 pages, index 2 moves to 3 with a smooth scroll, while index 3 finishes the
            // summary.
            if (curIndex < adapter.count - 1) {
                it.setCurrentItem(curIndex + 1, true)
            } else {
                finishSummary()
            }
        }
    }

    override fun onResume() {
        // Trace calls begin and end around super.onResume, so they measure the base class's work.
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        if (screenShotHelper == null) {
            // The helper is created only once, but listening restarts on every resume to pair with
            // stopListen in onStop.
            screenShotHelper = ScreenShotHelper(this)
        }
        screenShotHelper?.startListen()
        LaunchManager.onTracePage(this, "page_onResume", false);
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()
        screenShotHelper?.stopListen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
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
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }
}
