/*
 * Loads the course home page through the repository and turns each HomeDataEntity into three
 * LiveData states: the header, the weekly progress card and the task list. loadHomeData blocks
 * re-entry with loadingLiveData, checks connectivity, then calls the top, week and task builders
 * in that order on success. Several builders compare stored KvStore values (blood level, remaining
 * minutes) with the new response, and then overwrite them. So each successful load becomes the
 * baseline for the next. networkStateLiveData and toastMessage report failures, and behavior
 * events are tracked for offline and error cases.
 */
package com.melranor.train.course.viewmodel

import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.AppContext
import com.melranor.base.util.CourseCacheUtil
import dates.DateUtil
import com.melranor.base.util.NetworkUtil
import com.melranor.base.util.KvStore
import com.melranor.base.util.StorageUtils
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.train.R
import com.melranor.train.api.data.CourseTask
import com.melranor.train.api.data.ProviderTaskEntity
import com.melranor.train.course.adapter.CourseLockStore
import com.melranor.train.course.api.HomeCourseRepository
import com.melranor.train.course.data.HomeDataEntity
import courselock.CourseLockHandler
import homestate.TaskList
import homestate.TopState
import homestate.WeekState
import servicehub.ServiceHub
import toast.ToastHelper
import event.PageEvent as TrackEvent
import app.analytics.TrackUtil as BehaviorTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class HomeCourseViewModel @Inject constructor() : BaseViewModel() {
    @Inject
    lateinit var repository: HomeCourseRepository

    /**
     * Shown before the first load: a total week count of 0, and the stored blood_level mapped to
     * its drawable. Values outside 0 to 6, or no stored value, fall back to level_0.
     */
    val topStateLiveData = MutableLiveData<TopState>().apply {
        value = TopState(
            title = "血脂改善",
            totalWeekDesc = AppContext.getContext().getString(R.string.train_home_top_total_week, 0),
            healthLevelRes = when (KvStore.getInstance().getInt("blood_level", 0)) {
                0 -> R.drawable.train_img_health_level_0
                1 -> R.drawable.train_img_health_level_1
                2 -> R.drawable.train_img_health_level_2
                3 -> R.drawable.train_img_health_level_3
                4 -> R.drawable.train_img_health_level_4
                5 -> R.drawable.train_img_health_level_5
                6 -> R.drawable.train_img_health_level_6
                else -> R.drawable.train_img_health_level_0
            }
        )
    }
    val weekDataLiveData = MutableLiveData<WeekState?>()
    val taskListLiveData = MutableLiveData<TaskList>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * The first flag is true on any failure. The second is true when offline or for errors other
     * than errCode 1. Both are false after a successful response.
     */
    val networkStateLiveData = MutableLiveData<Pair<Boolean, Boolean>>()

    /**
     * Reassigned on every successful load by buildTopState from the server level. It is only
     * readable from outside.
     */
    @DrawableRes
    var healthLevelRes: Int = R.drawable.train_img_health_level_1
        private set

    /**
     * 处理首页课程任务并应用业务规则
     *
     * 该函数负责构建首页显示的任务列表，包括分隔项、记录任务、课程和新手任务。
     * 处理过程中会根据新手任务的完成情况调整其位置，最终生成完整的任务列表，并更新本地缓存。
     *
     * @param entity 首页数据
     * @return 处理后的任务列表，包含所有需要在首页显示的任务，并按照特定规则排序
     */
    private fun buildTaskList(entity: HomeDataEntity): TaskList {
        // Final order: optional summary entry, record tasks, optional beginner divider, today's
        // courses. Guide tasks are then inserted at the head or the tail.
        val list = mutableListOf<ProviderTaskEntity>()

        // 需要展示课表摘要时在顶部插入分隔项
        if (entity.isDisplayScheduleSummary == 1) {
            list.add(0, ProviderTaskEntity(5))
        }

        // 添加今日记录任务
        entity.todayRecord?.let { recordTasks ->
            recordTasks.forEach { task ->
                task.taskType = 1
                list.add(task)
            }
        }

        // 如果是新手引导状态，插入专属课分割符
        if (entity.status == 1) {
            list.add(ProviderTaskEntity(4).apply {
                this.extraTag = "新手专属课"
            })
        }

        // 今日课程：设置任务类型、预热提示和锁定状态跟踪，并加入总列表
        val todayCourses = mutableListOf<CourseTask>()
        entity.todayCourse?.forEach { task ->
            task.taskType = 2

            // 处理课程预热状态下的特殊显示提示
            entity.dailyHighlightVO?.coursePreparedVO?.beginDate?.let { beginDate ->
                task.beginTrainTip = "课程尚未开始\n" +
                        "您的课程将于下周一($)正式开始，请耐心等待".replace(
                            "\$",
                            DateUtil.formatDate(beginDate, "MMMdd") + "号"
                        )
            }

            // 记录课程上一次与本次的锁定状态
            if (CourseLockStore.getLockMap().containsKey(task.courseId)) {
                // Each entry holds the previous and current locked values. If a course reports a
                // and then b on two loads, its entry goes from (0, a) to (a, b).
                val pair = CourseLockStore.getLockMap()[task.courseId]
                CourseLockStore.getLockMap()[task.courseId] = pair?.second to task.locked
            } else {
                // A course seen for the first time gets 0 as its previous value.
                CourseLockStore.getLockMap()[task.courseId] = 0 to task.locked
            }

            // 添加任务到总列表并记录已处理的课程
            list.add(task)
            todayCourses.add(task)
        }

        // Example: with 6 entries already in the list and 2 guide tasks, all finished, the divider
        // goes to index 6 and the tasks to 7 and 8. If any task has status 0, they go to 0, 1 and
        // 2 instead, pushing everything else down.
        if (!entity.guideTasks.isNullOrEmpty()) {
            var index = 0
            if (entity.guideTasks?.firstOrNull { it.status == 0 } == null) {
                index = list.size//有未完成的引导任务时插到列表开头，否则放到末尾
            }
            val gap = ProviderTaskEntity(4).apply {
                this.extraTag = "新手任务"
            }
            list.add(index, gap)
            entity.guideTasks?.forEach {
                it.taskType = 3
                // The pre-increment places each guide task right after the divider and keeps their
                // server order.
                list.add(++index, it)
            }
        }

        // 本地缓存今日课程信息
        KvStore.getInstance().putString("current_week_courses", Gson().toJson(todayCourses))

        return TaskList(list)
    }

    private fun buildTopState(entity: HomeDataEntity): TopState {
        // With no week, CourseWeekUtil receives -1 but KvStore stores 0.
        CourseWeekUtil.setCurrentWeek(entity.currentWeek ?: -1)
        KvStore.getInstance().putInt("current_week", entity.currentWeek ?: 0)
        val localLevel = KvStore.getInstance().getInt("blood_level", 0)
        // goodHealth is non-null only when the server level rises. Example: stored 2 and new 4
        // give (3, 4). The stored level is overwritten whenever the server sends one.
        val goodHealth = entity.evvaLixVesselVO?.level?.let {
            val newLevel = it.toInt()
            val levelUp = if (newLevel > localLevel) localLevel + 1 to newLevel else null
            KvStore.getInstance().putInt("blood_level", newLevel)
            levelUp
        }
        // A missing level or one outside 0 to 6 shows level_0.
        healthLevelRes = when (entity.evvaLixVesselVO?.level?.toInt()) {
            0 -> R.drawable.train_img_health_level_0
            1 -> R.drawable.train_img_health_level_1
            2 -> R.drawable.train_img_health_level_2
            3 -> R.drawable.train_img_health_level_3
            4 -> R.drawable.train_img_health_level_4
            5 -> R.drawable.train_img_health_level_5
            6 -> R.drawable.train_img_health_level_6
            else -> R.drawable.train_img_health_level_0
        }
        return TopState(
            title = if (entity.status != 1)
                AppContext.getContext().getString(R.string.train_home_top_week, entity.currentWeek)
            else "血脂改善 · 新手周",

            totalWeekDesc = AppContext.getContext()
                .getString(R.string.train_home_top_total_week, entity.totalReachedStandardWeeks),

            healthLevelRes = healthLevelRes,
            status = entity.status != 1,
            dailyHighlightVO = entity.dailyHighlightVO.also {
                // Copies the remaining minutes into the highlight object so the header UI can read
                // them from there.
                it?.needEfficientExercisesDuration = entity.needEfficientExercisesDuration
            },
            targetEfficientExercisesDuration = entity.status == 2 || entity.status == 5,
            scheduleStateId = entity.scheduleStateId,
            goodHealth = goodHealth,
            tipClickListener = {
                when {
                    // Checked in order: standard reached, then remaining minutes, then the
                    // beginner start date. If none match, nothing is shown. The lambda keeps the
                    // entity from the load that built it.
                    entity.weekTaskReachedStandard ->
                        ToastHelper.makeSuccess(AppContext.getContext(), "本周有效训练已经达标 !\n可在本周任务中继续训练")
                            .show()

                    entity.needEfficientExercisesDuration != null ->
                        ToastHelper.makeHint(
                            AppContext.getContext(),
                            "距离本周达标还差${entity.needEfficientExercisesDuration}分钟\n快去任务中进行训练吧!"
                        ).show()

                    entity.status == 1 -> {
                        entity.dailyHighlightVO?.coursePreparedVO?.beginDate?.let { beginDate ->
                            val course =
                                "您的课程将于下周一($)正式开始，请耐心等待".replace(
                                    "\$",
                                    DateUtil.formatDate(beginDate, "MMMdd") + "号"
                                )
                            ToastHelper.makeWithIcon(
                                AppContext.getContext(),
                                "课程尚未开始\n$course",
                                AppContext.getContext().getDrawable(R.drawable.train_toast_unlock)
                            ).show()
                        }

                    }
                }
            }
        )
    }

    private fun buildWeekData(entity: HomeDataEntity): WeekState? {
        // -1 marks that no value has been stored yet. Example: stored 30 and new 0 set
        // needTimeIsZero, progressZero and needTimeChange. Stored 0 and new 0 set only
        // progressZero.
        val needTime = KvStore.getInstance().getInt("need_efficient_time", -1)
        var needTimeChange = false
        var needTimeIsZero = false
        var progressZero = false
        entity.needEfficientExercisesDuration?.let {
            needTimeIsZero = it == 0 && needTime != 0
            progressZero = it == 0
            needTimeChange = it != needTime
            // Written before the possible early null return, so the baseline moves forward even
            // when no week state is produced.
            KvStore.getInstance().putInt("need_efficient_time", it)
        }
        var completedAllTask = false
        var completedSlide = false
        var guideTaskStatus = false
        // A finished type 2 task sets both completedSlide and guideTaskStatus. A finished type 1
        // task sets completedAllTask.
        entity.guideTasks?.forEach {
            if (it.status == 1 && it.type == 2) completedSlide = true
            if (it.status == 1 && it.type == 1) completedAllTask = true
            if (it.status == 1 && it.type == 2) guideTaskStatus = true
        }
        // Status 1 shows continue only when both guide types are finished. Status 2 depends on
        // today's highlight course having status 2. Every other status shows the next-week plan.
        val (btnText, btnStatus) = when {
            entity.status == 1 -> {
                if (completedAllTask && guideTaskStatus) {
                    "继续训练"
                } else {
                    "完成新手任务"
                } to 1
            }

            entity.status == 2 -> {
                if (entity.dailyHighlightVO?.todayHightCourse?.status == 2) {
                    "开启今日训练" to 1
                } else {
                    "再练练" to 2
                }
            }

            else -> {
                "查看下周计划" to 1
            }
        }

        val totalTime =
            entity.currEfficientExercisesDuration?.toInt() ?: return null
        val notStartType =
            entity.status == 1 && KvStore.getInstance().getBoolean("new_beginner_guide_show", true)
        return WeekState(
            completedFormat = totalTime.toString(),
            totalProgressTip = if (entity.targetEfficientExercisesDuration != null) {
                AppContext.getContext().getString(
                    R.string.train_home_week_total_time,
                    entity.targetEfficientExercisesDuration
                )
            } else "",
            progressPercent = if (entity.targetEfficientExercisesDuration != null) {
                // Example: 45 minutes done against a target of 90 gives 50f. The value is not
                // capped at 100.
                totalTime.toFloat() / (entity.targetEfficientExercisesDuration!!) * 100
            } else {
                0f
            },
            hasTotalTotalTime = entity.targetEfficientExercisesDuration != null,
            needChangeProgress = needTimeChange,
            needTimeIsZero = needTimeIsZero,
            progressZero = progressZero,
            btnText = btnText,
            btnStatus = btnStatus,
            todayCourse = entity.dailyHighlightVO?.todayHightCourse,
            futurePlanTip = if (entity.status == 5) {
                "${entity.dailyHighlightVO?.courseForeshowVO?.efficientExercisesDuration}分钟有效训练\n${entity.dailyHighlightVO?.courseForeshowVO?.courseNum}节心肺训练"
            } else "",
            notStartType = notStartType,
            almostFinish = (entity.dailyHighlightVO?.todayHightCourse?.nearlyReachedStandardLabel == true).run {
                // Carries the remaining minutes only when today's course is flagged as nearly at
                // standard.
                if (this) entity.needEfficientExercisesDuration
                else null
            },
            buttonClickEvent = {
                if (entity.status == 1) {
                    // Only status 1 reacts: the beginner questionnaire opens until a type 1 guide
                    // task is finished, after that the page is asked to scroll to the guide tasks.
                    if (!completedAllTask) {
                        ServiceHub.getInstance().beginnerQuestionService().open()
                    } else {
                        // 通知首页滚动到新手任务
                        LiveEventBus.get<String>("event_home_guide_scroll")
                            .post("")

                    }
                }
            },
            guideTaskStarted = entity.status == 1 && completedSlide

        )
    }

    fun startCourse(task: CourseTask) {
        // Lock handling and any navigation are left to CourseLockHandler.
        CourseLockHandler.handle(task)
    }

    /**
     * 清理课程缓存目录中的无效课程
     *
     * 在IO线程中执行清理操作，不阻塞主线程。
     */
    fun deleteInvalidCourses() {
        // Runs in viewModelScope, so it stops when the view model is cleared, and the disk work is
        // moved to the IO dispatcher.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val cacheRootDirectory =
                    StorageUtils.getIndividualCacheDirectory(AppContext.getApplication()).absolutePath
                CourseCacheUtil.deleteInvalidFiles(path = cacheRootDirectory)

            }
        }
    }

    /**
     * 加载首页数据
     * 处理网络请求、处理状态更新、错误处理等
     */
    fun loadHomeData() {
        // 防止重复加载
        if (loadingLiveData.value == true) return
        // Set before the connectivity check so that calls made while loading return at once. Each
        // exit path resets it to false.
        loadingLiveData.value = true

        // 检查网络状态
        if (!NetworkUtil.isConnected()) {
            // The toast goes through the base class's toastMessage. The offline case reports the
            // same pair and event as a generic request failure.
            toastMessage.postValue("网络未连接")
            networkStateLiveData.value = Pair(true, true)
            loadingLiveData.value = false
            BehaviorTracker.track(
                TrackEvent.Builder()
                    .pageName("")
                    .eventName("st_courseNetworkAnomaly_214")
                    .build()
            )
            return
        }


        // Top state is built first because it updates the current week and blood level. The task
        // list is built last and writes the course cache. A null entity only clears the loading
        // and error flags.
        launchRequestWithFlow(
            success = { entity ->
                loadingLiveData.value = false
                networkStateLiveData.value = Pair(false, false)
                if (entity != null) {
                    topStateLiveData.value = buildTopState(entity)
                    weekDataLiveData.value = buildWeekData(entity)
                    taskListLiveData.value = buildTaskList(entity)
                }
            }, handleEx = { e ->
                toastMessage.postValue(e.msg)
                loadingLiveData.value = false
                if (e.errCode != null && e.errCode == 1) {
                    // errCode 1 gets its own pair and event 213. Every other error is treated like
                    // the offline case.
                    networkStateLiveData.value = Pair(true, false)
                    BehaviorTracker.track(
                        TrackEvent.Builder()
                            .pageName("")
                            .eventName("st_courseCreate_213")
                            .build()
                    )
                } else {
                    networkStateLiveData.value = Pair(true, true)
                    BehaviorTracker.track(
                        TrackEvent.Builder()
                            .pageName("")
                            .eventName("st_courseNetworkAnomaly_214")
                            .build()
                    )
                }
            }, request = {
                repository.getHomeData()
            }
        )
    }

    companion object {
        /**
         * Reflects the week most recently set by buildTopState, or -1 when the response had none.
         */
        fun getCurrentWeek(): Int = CourseWeekUtil.getCurrentWeek()
    }

}
