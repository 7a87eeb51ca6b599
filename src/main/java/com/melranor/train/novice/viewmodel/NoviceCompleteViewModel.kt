/*
 * Loads the courses to show once the novice week is complete and opens the chosen one. getData
 * fetches the completion data with a loading indicator and appends its otherCourseList to the
 * Compose list. If the request fails, it posts true to completeLiveData.
 */
package com.melranor.train.novice.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData

import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.train.api.data.CourseTask
import com.melranor.train.novice.repo.NoviceWeekRepo

import courselock.CourseLockHandler

class NoviceCompleteViewModel : BaseViewModel() {

    val courseList = mutableStateListOf<CourseTask>()

    private val completeEvent = MutableLiveData<Boolean>()

    val completeLiveData = completeEvent

    private val repo by lazy {
        NoviceWeekRepo()
    }

    /**
     * Appends without clearing, so each repeated call adds the same courses again.
     */
    fun getData(from: Int) {
        launchRequestWithFlow(
            showLoading = true,
            success = {
                it?.otherCourseList?.let { it1 -> courseList.addAll(it1) }
            },
            handleEx = {
                completeEvent.postValue(true)
            }
        ) {
            repo.getCompleteCourse(from)
        }
    }

    fun openCourse(courseTask: CourseTask) {
        // Any course in the list is started through CourseLockHandler.
        CourseLockHandler.startCourse(courseTask)
    }
}
