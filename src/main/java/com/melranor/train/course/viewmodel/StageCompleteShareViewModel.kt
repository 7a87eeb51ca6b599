/*
 * Fetches a stage goal summary and republishes its fields through read-only StateFlows backed by
 * private MutableStateFlows. requestStageGoalSummaryData is the only entry point. Its success
 * callback fills defaults for missing values, reshapes the weekly goal list into rows of six, and
 * splits the total minutes into hours and minutes. A null response leaves every state as it was.
 */
package com.melranor.train.course.viewmodel

import com.melranor.base.util.TimeUtils as TimeUtil
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.train.course.api.TrainShareRepository
import com.melranor.train.course.data.share.StageGoalSummaryShareData
import java.util.Date
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StageCompleteShareViewModel : BaseViewModel() {
    private val repository by lazy { TrainShareRepository() }

    private val avatarState = MutableStateFlow("")
    private val registeredDaysState = MutableStateFlow(0)
    private val dateState = MutableStateFlow("")
    private val currentStageState = MutableStateFlow(0)
    private val reachGoalWeekNumState = MutableStateFlow(0)
    private val currentWeekState = MutableStateFlow(0)
    private val totalWeeksState = MutableStateFlow(0)
    private val reachGoalDetailListState = MutableStateFlow(arrayListOf<Int>())
    private val hoursState = MutableStateFlow(0)
    private val minutesState = MutableStateFlow(0)

    val avatar: StateFlow<String>
        get() = avatarState
    val date: StateFlow<String>
        get() = dateState
    val registeredDays: StateFlow<Int>
        get() = registeredDaysState
    val currentStage: StateFlow<Int>
        get() = currentStageState
    val reachGoalWeekNum: StateFlow<Int>
        get() = reachGoalWeekNumState
    val currentWeek: StateFlow<Int>
        get() = currentWeekState
    val reachGoalDetailList: StateFlow<ArrayList<Int>>
        get() = reachGoalDetailListState
    val hours: StateFlow<Int>
        get() = hoursState
    val minutes: StateFlow<Int>
        get() = minutesState

    fun requestStageGoalSummaryData(){
        launchRequestWithFlow(
            request = {
                repository.requestStageGoalSummaryData()
            },
            success = { it: StageGoalSummaryShareData? ->
                if (it != null){
                    avatarState.tryEmit(it.avatar ?: "")
                    registeredDaysState.tryEmit(it.registeredDays)
                    dateState.tryEmit(it.date ?: TimeUtil.formatMillis(Date().time, "yyyy-MM-dd"))
                    currentStageState.tryEmit(it.currentStage)
                    reachGoalWeekNumState.tryEmit(it.reachGoalWeekNum ?: 0)
                    // A missing current week becomes -1, while a missing goal week count becomes
                    // 0.
                    currentWeekState.tryEmit(it.currentWeek ?: -1)
                    // The response's own list is padded and trimmed in place, and that same
                    // instance is emitted. A null list leaves the previous grid unchanged.
                    it.reachGoalDetailList?.let { reachGoalDetailList ->
                        val oldSize = reachGoalDetailList.size

                        val totalWeeks = it.totalWeeks ?: 0
                        val column = 6

                        // Pad the list to full rows, then trim it back to the total week count when it spans several rows
                        val fillSize = ceil(oldSize / column.toFloat()).toInt() * column
                        // fillSize rounds up to a multiple of six. 8 entries give 12, 4 give 6,
                        // and an empty list stays empty, so it gets no padding.
                        for (i in oldSize until fillSize) {
                            reachGoalDetailList.add(2)
                        }
                        // Trimming happens only when the list had at most totalWeeks entries and
                        // spanned more than one row. For example, 8 entries with 10 total weeks
                        // pad to 12 and then trim to 10, while 4 entries stay padded at 6.
                        if (oldSize <= totalWeeks){
                            if (ceil(oldSize / column.toFloat()) > 1f && ceil(fillSize / column.toFloat()) >= ceil(totalWeeks / column.toFloat())){
                                // The range is fixed when the loop starts, so it removes exactly
                                // the list size minus totalWeeks entries from the end.
                                for (i in totalWeeks until reachGoalDetailList.size) {
                                    reachGoalDetailList.removeLastOrNull()
                                }
                            }
                        }
                        reachGoalDetailListState.tryEmit(reachGoalDetailList)
                    }
                    it.totalEfficientDuration?.let { duration->
                        val hours = floor((duration / 60).toDouble()).toInt()
                        // 130 total minutes become 2 hours and 10 minutes.
                        val minutes = duration % 60
                        hoursState.tryEmit(hours)
                        minutesState.tryEmit(minutes)
                    }
                }
            }
        )
    }

}
