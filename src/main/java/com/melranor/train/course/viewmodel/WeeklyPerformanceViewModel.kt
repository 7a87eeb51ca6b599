/*
 * Loads a weekly goal summary and publishes each of its fields through a separate read-only
 * StateFlow for the UI to observe. Each private MutableStateFlow starts with an empty string, zero
 * or an empty list, and keeps that value until a call to loadWeekGoalSummary succeeds. In that
 * call, launchRequestWithFlow runs the repository request and hands the result to the success
 * block, which writes all eight flows from the same response. A null result skips the whole block,
 * so every flow keeps its previous value.
 */
package com.melranor.train.course.viewmodel

import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.train.course.api.WeeklyPerformanceRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import user.cache.UserInfoCache

class WeeklyPerformanceViewModel : BaseViewModel() {

    //默认头像
    val placeHolderUrl: String by lazy {
        UserInfoCache.getUserInfo()?.avatar.orEmpty()
    }

    private val repository: WeeklyPerformanceRepository by lazy { WeeklyPerformanceRepository() }

    private val avatarFlow: MutableStateFlow<String> = MutableStateFlow("")
    private val dateFlow: MutableStateFlow<String> = MutableStateFlow("")
    private val registeredDaysFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    private val reachGoalWeekNumFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    private val totalEfficientDurationFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    private val reachGoalDetailListFlow: MutableStateFlow<MutableList<Int>> = MutableStateFlow(mutableListOf())
    private val totalWeeksFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    private val currentWeekFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    val avatar: StateFlow<String> = avatarFlow
    val date: StateFlow<String> = dateFlow
    val registeredDays: StateFlow<Int> = registeredDaysFlow
    val reachGoalWeekNum: StateFlow<Int> = reachGoalWeekNumFlow
    val reachGoalDetailList: StateFlow<MutableList<Int>> = reachGoalDetailListFlow
    val totalEfficientDuration: StateFlow<Int> = totalEfficientDurationFlow
    val totalWeeks: StateFlow<Int> = totalWeeksFlow
    val currentWeek: StateFlow<Int> = currentWeekFlow

    /**
     * 请求周目标总结情况
     */
    fun loadWeekGoalSummary() {
        launchRequestWithFlow(success = {
            it?.let {
                // A null or empty avatar from the response falls back to the cached one, so ""
                // becomes placeHolderUrl.
                avatarFlow.tryEmit(if (it.avatar.isNullOrEmpty()) placeHolderUrl else it.avatar)
                dateFlow.tryEmit(it.date)
                registeredDaysFlow.tryEmit(it.registeredDays)
                reachGoalWeekNumFlow.tryEmit(it.reachGoalWeekNum)
                totalEfficientDurationFlow.tryEmit(it.totalEfficientDuration)
                totalWeeksFlow.tryEmit(it.totalWeeks)
                // toMutableList builds a new list, so the flow does not share the response's list
                // instance.
                reachGoalDetailListFlow.tryEmit(it.reachGoalDetailList.toMutableList())
                currentWeekFlow.tryEmit(it.currentWeek)
            }
        }) { repository.reachWeekGoalSummary() }
    }
}
