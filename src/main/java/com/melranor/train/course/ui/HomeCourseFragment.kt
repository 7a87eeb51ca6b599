/*
 * Binds the course tab's views to HomeCourseViewModel's live data and starts its loads. initView
 * sets up the list and pull-to-refresh, then observes the top-state, week-data, task-list and
 * loading streams with the view lifecycle owner, so the observers are dropped with the view.
 * initData starts the first load. Every reload goes through loadHomeData, and when the loading
 * stream turns false the refresh spinner closes.
 */
package com.melranor.train.course.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.train.course.adapter.TrainCourseAdapter
import com.melranor.train.course.viewmodel.HomeCourseViewModel
import com.melranor.train.databinding.TrainFragmentHomeCourseBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The course tab: the plan's week (title, weeks reached, blood-lipid level), the week's effective
 * minutes against its target, and today's tasks (records, courses, novice tasks). Pulling down, or
 * a "home_course_refresh" event, reloads it.
 */
@AndroidEntryPoint
class HomeCourseFragment : Hilt_HomeCourseFragment<TrainFragmentHomeCourseBinding, HomeCourseViewModel>() {

    /**
     * Held by the fragment rather than the view, so a rebuilt view gets the same adapter.
     */
    private val adapter = TrainCourseAdapter()

    override fun getViewBinding(): TrainFragmentHomeCourseBinding {
        return TrainFragmentHomeCourseBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        super.initView(view)
        mBinding?.run {
            rvCourse.layoutManager = LinearLayoutManager(view.context)
            rvCourse.adapter = adapter
            root.setOnRefreshListener { mViewModel.loadHomeData() }
        }
        mViewModel.topStateLiveData.observe(viewLifecycleOwner) { top ->
            mBinding?.run {
                tvTitle.text = top.title
                tvTotalWeek.text = top.totalWeekDesc
                ivHealthLevel.setImageResource(top.healthLevelRes)
                ivHealthLevel.setOnClickListener { top.tipClickListener?.invoke() }
            }
        }
        mViewModel.weekDataLiveData.observe(viewLifecycleOwner) { week ->
            mBinding?.run {
                // A null week hides the whole effective-minutes block and leaves its earlier texts
                // and click listener in place.
                val visibility = if (week == null) View.GONE else View.VISIBLE
                tvWeekTime.visibility = visibility
                tvWeekTip.visibility = visibility
                pbWeek.visibility = visibility
                btnWeek.visibility = visibility
                if (week != null) {
                    tvWeekTime.text = week.completedFormat
                    tvWeekTip.text = week.totalProgressTip
                    // Truncated to an int and then clamped, so 102.7 becomes 100 and -3.2 becomes
                    // 0.
                    pbWeek.progress = week.progressPercent.toInt().coerceIn(0, 100)
                    btnWeek.text = week.btnText
                    btnWeek.setOnClickListener { week.buttonClickEvent() }
                }
            }
        }
        mViewModel.taskListLiveData.observe(viewLifecycleOwner) { adapter.setList(it.list) }
        mViewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (!loading) mBinding?.root?.finishRefresh()
        }
        // Bound to the view lifecycle like the live data above, so this observer is removed along
        // with the view.
        LiveEventBus.get<Any>("home_course_refresh").observe(viewLifecycleOwner) { mViewModel.loadHomeData() }
    }

    override fun initData() {
        super.initData()
        mViewModel.loadHomeData()
    }
}
