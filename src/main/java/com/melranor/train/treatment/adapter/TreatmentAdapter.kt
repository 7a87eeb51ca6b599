/*
 * Supplies the ViewPager2 pages of a training plan by mapping each position to a newly built
 * fragment, with its arguments packed into a Bundle from the shared TrainSolutionData. The page
 * count comes from the constructor and falls back to 4 when it is null. Positions 0 to 3 give the
 * intro, stage, model and first-week content pages; any other position gets an intro page with no
 * arguments.
 */
package com.melranor.train.treatment.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melranor.train.data.TrainSolutionData
import com.melranor.train.treatment.ui.FragmentCourseContent
import com.melranor.train.treatment.ui.FragmentCourseIntro
import com.melranor.train.treatment.ui.FragmentCourseModel
import com.melranor.train.treatment.ui.FragmentCourseObject
import java.io.Serializable

/**
 * 课程方案分页适配器
 */
class TreatmentAdapter(
    fragmentActivity: FragmentActivity,
    private val data: TrainSolutionData,
    private val itemCount: Int?,
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * FragmentStateAdapter calls this whenever a page at a position is needed. Each fragment gets
     * its data only through arguments, which Android restores when a fragment is recreated.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> createFragmentCourseIntro(
                data.totalWeeks,
                data.targetPeriod
            )

            // trainPhaseDetails is passed as a nullable Serializable, so a null stage list is
            // still stored under "stage_list".
            1 -> createFragmentCourseObject(data.trainPhaseDetails)
            // The argument order is deliberate: targetPeriod goes into "start_time" and totalWeeks
            // goes into "duration".
            2 ->
                createFragmentCourseModel(
                    data.targetPeriod,
                    data.totalWeeks
                )

            // The content page is built inline rather than through a helper, and its only argument
            // is the first-week course list.
            3 -> FragmentCourseContent().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "first_week_course",
                        data.firstWeekCourses
                    )
                }
            }

            else -> FragmentCourseIntro()
        }
    }

    // 未指定页数时默认 4 页
    override fun getItemCount(): Int = itemCount ?: 4

    /**
     * These are the same "total_week" and "valid_train_duration" keys that CreateTreatmentActivity
     * puts into the share bundle.
     */
    private fun createFragmentCourseIntro(totalWeek: Int, validTrainDuration: Int): FragmentCourseIntro {
        val fragment = FragmentCourseIntro()
        val bundle = Bundle()
        bundle.apply {
            putInt("total_week", totalWeek)
            putInt("valid_train_duration", validTrainDuration)
        }
        fragment.arguments = bundle
        return fragment
    }

    private fun createFragmentCourseModel(startTime: Int, duration: Int): FragmentCourseModel {
        val fragment = FragmentCourseModel()
        val bundle = Bundle()
        bundle.apply {
            putInt("start_time", startTime)
            putInt("duration", duration)
        }
        fragment.arguments = bundle
        return fragment
    }

    private fun createFragmentCourseObject(list: Serializable?): FragmentCourseObject {
        val fragment = FragmentCourseObject()
        val bundle = Bundle()
        bundle.apply {
            putSerializable("stage_list", list)
        }
        fragment.arguments = bundle
        return fragment
    }
}
