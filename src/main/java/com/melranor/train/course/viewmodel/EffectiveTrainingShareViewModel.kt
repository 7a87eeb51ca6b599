/*
 * Fetches completion share data for a given effective duration and republishes its fields as
 * read-only StateFlows for a share screen. getCompleteShareData starts the request through the
 * inherited launchRequestWithFlow. Its success callback writes each private MutableStateFlow, and
 * the public getters expose those flows directly. Missing text fields fall back to defaults, and
 * the total duration in minutes is split into hours and minutes.
 */
package com.melranor.train.course.viewmodel

import com.melranor.base.util.TimeUtils as TimeUtil
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.train.course.api.TrainShareRepository
import com.melranor.train.course.data.share.CompleteShareData
import java.util.Date
import kotlin.math.floor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EffectiveTrainingShareViewModel : BaseViewModel() {
    /**
     * The repository is created on first access, so it does not exist until a request is made.
     */
    private val repository by lazy { TrainShareRepository() }

    private val avatarState = MutableStateFlow("")
    private val registeredDaysState = MutableStateFlow(0)
    private val dateState = MutableStateFlow("")
    private val efficientDurationState = MutableStateFlow(0)
    private val hoursState = MutableStateFlow(0)
    private val minutesState = MutableStateFlow(0)

    val avatar: StateFlow<String>
        get() = avatarState
    val date: StateFlow<String>
        get() = dateState
    val registeredDays: StateFlow<Int>
        get() = registeredDaysState
    val efficientDuration: StateFlow<Int>
        get() = efficientDurationState
    val hours: StateFlow<Int>
        get() = hoursState
    val minutes: StateFlow<Int>
        get() = minutesState

    /**
     * A null response leaves every state at its previous value. Hours and minutes also stay
     * unchanged when the total duration is null.
     */
    fun getCompleteShareData(efficientDuration: Int){
        launchRequestWithFlow(
            request = {
                repository.requestCompleteShareData(efficientDuration)
            },
            success = { it: CompleteShareData? ->
                if (it != null){
                    avatarState.tryEmit(it.avatar ?: "")
                    registeredDaysState.tryEmit(it.registeredDays)
                    // If the response has no date, today's date formatted as year-month-day is
                    // shown instead.
                    dateState.tryEmit(it.date ?: TimeUtil.formatMillis(Date().time, "yyyy-MM-dd"))
                    efficientDurationState.tryEmit(it.efficientDuration)
                    it.totalEfficientDuration?.let { duration->
                        val hours = floor((duration / 60).toDouble()).toInt()
                        // Both parts use integer arithmetic, so 135 minutes gives 2 hours and 15
                        // minutes.
                        val minutes = duration % 60
                        hoursState.tryEmit(hours)
                        minutesState.tryEmit(minutes)
                    }
                }
            }
        )
    }
}
