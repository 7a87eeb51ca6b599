/*
 * Holds the state for a guide page that lists the current week's novice courses and the highlight
 * text of the selected one. onRestoreState fills courseList from the bundle, or from the router's
 * TrainService when the bundle lacks the key, and takes the first highlights. The screen then
 * updates currentIndex and the highlights through setters.
 */
package com.melranor.train.novice.viewmodel

import android.os.Bundle

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.melranor.base.viewmodel.BaseViewModel
import train.api.TrainService
import com.melranor.train.api.data.CourseTask

import composepreview.ComposePreviewConfig as GuideConfig

import router.Router

import courselock.CourseLockHandler

class NoviceGuidanceViewModel : BaseViewModel() {

    var guideConfig = GuideConfig(
        horizontalMargin = 29,
        corner = 17,
        pageName = "oneStartGuideTaskFinishPage",
        muteEventId = "c_voiceOption_229",
        controlEventId = "c_videoOption_230",
    )
        private set

    var highlightsState = mutableStateOf("")
        private set

    val courseList = mutableStateListOf<CourseTask>()

    var currentIndex = mutableStateOf(0)
        private set

    override fun onRestoreState(extras: Bundle?) {
        super.onRestoreState(extras)
        // With a null bundle nothing is loaded, so the list stays empty and the highlight stays
        // "".
        if (extras != null) {
            if (extras.containsKey("novice_course_list")) {
                // A null value under the key leaves the list unchanged.
                val list = extras.getSerializable("novice_course_list") as ArrayList<CourseTask>?
                list?.let {
                    courseList.addAll(it)
                }
            } else {
                // The cast throws if navigation returns anything other than a TrainService,
                // including null.
                val serviceLiveData = Router.build("/train/service").navigation() as TrainService
                val courseList = serviceLiveData.getCurrentWeekCourses()
                courseList?.let {
                    this.courseList.addAll(it)
                }
            }
            // The highlight starts from course 0, matching currentIndex's initial value.
            if (this.courseList.isNotEmpty()) {
                this.courseList[0].highlights?.let {
                    highlightsState.value = it
                }
            }
        }
    }

    fun openCurrentCourse() {
        // An index past the end does nothing; for example, 3 with three courses.
        if (courseList.size > currentIndex.value) {
            val courseTask = courseList[currentIndex.value]
            CourseLockHandler.startCourse(courseTask)
        }
    }


    /**
     * No bounds check here, because openCurrentCourse guards the index.
     */
    fun setCurrentIndex(index: Int) {
        currentIndex.value = index
    }

    /**
     * Null keeps the previous highlight instead of clearing it.
     */
    fun setHighlights(highlights: String?) {
        highlights?.let {
            highlightsState.value = it
        }
    }
}
