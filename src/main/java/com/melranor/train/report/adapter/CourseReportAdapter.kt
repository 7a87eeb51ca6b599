/*
 * Supplies the pages of a ViewPager2 report flow: a fixed seven-page sequence, each page a
 * different fragment built from one shared CourseReportData. The adapter keeps the data it was
 * constructed with. Whenever ViewPager2 asks for a page, it copies only the fields that page needs
 * into a fresh Bundle and sets that Bundle as the fragment's arguments. Because the values travel
 * as arguments rather than constructor parameters, a fragment that the framework recreates later
 * can still read them back.
 */
package com.melranor.train.report.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melranor.train.report.data.CourseReportData
import com.melranor.train.report.ui.CourseReportActivity
import com.melranor.train.report.ui.CourseReportBestPerformFragment
import com.melranor.train.report.ui.CourseReportEndScreenFragment
import com.melranor.train.report.ui.CourseReportFirstTimeFragment
import com.melranor.train.report.ui.CourseReportHeartImproveFragment
import com.melranor.train.report.ui.CourseReportLastUploadFragment
import com.melranor.train.report.ui.CourseReportStartScreenFragment
import com.melranor.train.report.ui.CourseReportValidDurationFragment

/**
 * The data object is read each time createFragment runs, so every page built by this adapter draws
 * from the same instance, while pages already created keep the values that were copied into their
 * arguments.
 */
class CourseReportAdapter(activity: CourseReportActivity, private val data: CourseReportData) :
    FragmentStateAdapter(activity) {
    /**
     * Must equal the number of numbered branches in createFragment, which are positions 0 through
     * 6. Any position beyond them falls to the else branch, which returns a start screen with no
     * arguments at all.
     */
    override fun getItemCount(): Int {
        return 7
    }

    /**
     * ViewPager2 may call this more than once for the same position, since FragmentStateAdapter
     * can drop and rebuild off-screen pages, so each call builds a new fragment and a new Bundle
     * instead of reusing one.
     */
    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                return CourseReportStartScreenFragment().apply {
                    arguments = Bundle().apply {
                        // The key strings are the only link to the page: a fragment must read back
                        // with exactly these names, and getString on a key that was never put
                        // yields null rather than failing.
                        putString("course_report_name", data.name)
                        putInt("course_report_total_weeks", data.totalWeeks)
                    }
                }
            }
            1 -> {
                return CourseReportFirstTimeFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "course_report_first_time",
                            data.firstStartCourseTime
                        )
                        putString(
                            "course_report_first_course_name",
                            data.firstStartCourseName
                        )
                        // The first-time page gets the cover URL of the first finished course,
                        // under a key that only says course url.
                        putString(
                            "course_report_first_course_url",
                            data.firstFinishCourseCoverUrl
                        )
                    }
                }
            }
            2 -> {
                return CourseReportBestPerformFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "course_report_train_best_efficient",
                            data.bestEfficientCourseName
                        )
                        putString(
                            "course_report_best_perform_type",
                            data.bestCourseType
                        )
                        // The cover comes from mostEffectCourseCoverUrl, so it belongs to the same
                        // most-effective course whose name is put just above.
                        putString(
                            "course_report_best_perform_url",
                            data.mostEffectCourseCoverUrl
                        )
                    }
                }
            }
            3 -> {
                return CourseReportValidDurationFragment().apply {
                    arguments = Bundle().apply {
                        // exceed is passed through as text, as it arrives in the JSON field
                        // beyondPercent, not as a number.
                        putString("course_report_beat_exceed", data.exceed)
                        putInt("course_report_accumulate_time", data.accumulateTime)
                        putInt("course_report_total_weeks", data.totalWeeks)
                        putInt(
                            "course_report_accumulate_course",
                            data.accumulateCourse
                        )
                        putInt(
                            "course_report_accumulate_valid_time",
                            data.accumulateValidTime
                        )
                        // ArrayList implements Serializable, which is what lets the whole phase
                        // list go into the Bundle as one value under stage_list.
                        putSerializable(
                            "stage_list",
                            data.trainPhaseDetails
                        )
                    }
                }
            }
            4 -> {
                return CourseReportHeartImproveFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "course_report_heart_improve_course",
                            data.improveCourseName
                        )
                        putInt(
                            "course_report_heart_improve_value",
                            data.decreaseBmp
                        )
                        putInt("course_report_heart_improve_max", data.maxHeartRate)
                        putInt("course_report_heart_improve_min", data.minHeartRate)
                        // The average key is filled from minTrainHeartRate, which the data class
                        // annotates as the average heart rate.
                        putInt(
                            "course_report_heart_improve_average",
                            data.minTrainHeartRate
                        )
                        // heartRateList is nullable, and a null list is stored as a null value
                        // under this key, so the page has to cope with the list being absent.
                        putSerializable(
                            "course_report_heart_improve_list",
                            data.heartRateList
                        )
                    }
                }
            }
            5 -> {
                return CourseReportLastUploadFragment().apply {
                    arguments = Bundle().apply {
                        // This is a day count since the last blood lipid upload, taken from
                        // lastUploadEvvaLixDays.
                        putInt(
                            "course_report_last_upload",
                            data.lastUploadInterval
                        )
                    }
                }
            }
            // The end screen reuses keys already used on pages 0, 2 and 3. This does not clash,
            // because each page owns a separate Bundle.
            6 -> {
                return CourseReportEndScreenFragment().apply {
                    arguments = Bundle().apply {
                        putString("course_report_user_img_url", data.userImgUrl)
                        putInt(
                            "course_report_already_enter",
                            data.enterDuration
                        )
                        putString(
                            "course_report_train_best_efficient",
                            data.bestEfficientCourseName
                        )
                        putInt(
                            "course_report_accumulate_course",
                            data.accumulateCourse
                        )
                        putInt(
                            "course_report_accumulate_valid_time",
                            data.accumulateValidTime
                        )
                        // accumulateWeek comes from totalReachGoalWeekNum, which is distinct from
                        // the totalWeeks value sent to pages 0 and 3.
                        putInt("course_report_accumulate_week", data.accumulateWeek)
                        putString("course_report_name", data.name)
                    }
                }
            }
            else -> return CourseReportStartScreenFragment()
        }
    }

}
