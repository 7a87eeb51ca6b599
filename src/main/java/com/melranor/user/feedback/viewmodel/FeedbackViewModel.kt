/*
 * Loads the feedback types from the injected repository into a Compose snapshot list the UI can
 * observe, then signals the caller through a callback.
 */
package com.melranor.user.feedback.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.feedback.data.FeedbackTypeData
import com.melranor.user.feedback.repo.FeedbackRepository
import javax.inject.Inject

class FeedbackViewModel @Inject constructor(
) : BaseViewModel() {
    @Inject
    lateinit var repo: FeedbackRepository

    val feedbackTypes = mutableStateListOf<FeedbackTypeData>()

    fun getData(success: () -> Unit) {
        launchRequestWithFlow(
            request = { repo.getFeedbackType() }, success = {
                it?.let { list ->
                    feedbackTypes.addAll(list)
                    success()
                }
            }, handleEx = {})
    }
}
