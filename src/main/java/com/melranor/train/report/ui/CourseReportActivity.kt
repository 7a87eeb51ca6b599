/*
 * Shows a course report as pages in a pager the user cannot swipe. Pages move only through
 * nextPage, which loops back to the first page after the last. initData asks the view model to
 * load the report for scheduleStateId, and observers react to its live data: a report starts music
 * and fills the pager, the music flag swaps the toggle icon, and the loading flag shows or hides
 * the error layout. Lifecycle callbacks add page tracing around super, pause and resume the music,
 * and release the player on destroy.
 */
package com.melranor.train.report.ui

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import app.analytics.TrackUtil
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onSafeClick
import com.melranor.base.widgets.TitleBarListener
import com.melranor.train.R
import com.melranor.train.databinding.ActivityCourseReportBinding
import com.melranor.train.report.adapter.CourseReportAdapter
import com.melranor.train.report.viewmodel.CourseReportViewModel
import route.RouteAnnotation

/**
 * 课程报告Activity
 * 负责展示课程报告页面
 */
@RouteAnnotation
class CourseReportActivity : BaseMvvmActivity<ActivityCourseReportBinding, CourseReportViewModel>() {

    private lateinit var mPageAdapter: CourseReportAdapter
    
    private lateinit var mMusicAnimation: Animation

    /**
     * 日程状态ID
     */
    var scheduleStateId: String? = null

    override fun getViewBinding(): ActivityCourseReportBinding {
        return ActivityCourseReportBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The rotation is linear, so the toggle turns at a constant speed, and it starts before
        // any data arrives.
        mMusicAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_circle_rotate)
        mMusicAnimation.interpolator = LinearInterpolator()
        mBinding?.musicToggle?.startAnimation(mMusicAnimation)
    }

    override fun initData() {
        super.initData()
        mViewModel.fetchData(applicationContext, scheduleStateId)
    }

    override fun addObserver() {
        super.addObserver()
        // 数据加载成功
        mViewModel.reportDataLive.observe(this) { reportData ->
            mViewModel.startMusic(application)
            // Each new report replaces the adapter; swiping is disabled so only nextPage changes
            // pages.
            mPageAdapter = CourseReportAdapter(this, reportData)
            mBinding?.apply {
                courseReportPager.adapter = mPageAdapter
                courseReportPager.isUserInputEnabled = false
            }
        }
        mViewModel.musicOnLive.observe(this) {
            if (it) {
                mBinding?.musicToggle?.setImageResource(R.drawable.course_report_music_open)
            } else {
                mBinding?.musicToggle?.setImageResource(R.drawable.course_report_music_close)
            }
        }

        // A true value shows the error layout; when hidden it is INVISIBLE, so it still holds its
        // space.
        mViewModel.loadingLive.observe(this) {
            if (it) {
                mBinding?.errorLayout?.visibility = View.VISIBLE
            } else {
                mBinding?.errorLayout?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 下一页
     */
    fun nextPage() {
        // Does nothing until both the binding and the adapter exist.
        val viewPager = mBinding?.courseReportPager ?: return
        val adapter = viewPager.adapter ?: return
        val currentItem = viewPager.currentItem
        // With 3 pages: from 0 it moves to 1 and logs the open event, from 1 it moves to 2, and
        // from 2 it goes back to 0 with the again event; with no pages neither branch matches.
        if (currentItem < adapter.itemCount - 1) {
            viewPager.setCurrentItem(currentItem + 1, false)
            if (currentItem == 0) {
                TrackUtil.trackEvent("c_trainingReportOpen_284", "trainingReportPage")
            }
        } else if (currentItem == adapter.itemCount - 1) {
            viewPager.setCurrentItem(0, false)
            TrackUtil.trackEvent("c_trainingReportAgain_286", "trainingReportFinalPage")
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding?.apply {
            musicToggle.onSafeClick {
                mViewModel.toggleMusic()
            }
            titleBar.setListener(object : TitleBarListener {
                override fun onBackClick() {
                    // The feedback page is opened before finishing only when the view model
                    // reports that it is needed.
                    if (mViewModel.needsScheduleFeedback()) {
                        CourseReportFeedbackRouter
                            .builder()
                            .withFeedback()
                            .open()
                    }
                    finish()
                }
            })
            // Retry reloads with the same id as the first load.
            courseRetryLabel.onSafeClick {
                mViewModel.fetchData(applicationContext, scheduleStateId)
            }
        }
    }

    // 设置状态栏模式
    override fun statusBarDarkFont(): Boolean {
        return true;
    }

    override fun onBackPressed() {
        // Here super runs before the feedback check, the reverse of the title bar's order.
        super.onBackPressed()
        if(mViewModel.needsScheduleFeedback()) {
            CourseReportFeedbackRouter
                .builder()
                .withFeedback()
                .open()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the spinning toggle and has the view model release its player.
        mMusicAnimation.cancel()
        mViewModel.releasePlayer()
        mBinding?.musicToggle?.clearAnimation()
    }
    /**
     * Tracing brackets super.onCreate, so the traced span covers the base class setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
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

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        // Music follows visibility: it is paused here and resumed in onResume, each time through
        // the view model.
        mViewModel.pauseIfEnabled()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        mViewModel.resumeIfEnabled()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
