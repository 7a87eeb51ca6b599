package homestate

import androidx.annotation.DrawableRes
import com.melranor.train.api.data.CourseTask
import com.melranor.train.api.data.ProviderTaskEntity
import com.melranor.train.course.data.DailyHighlightVO

/** The course tab's header: the plan's title, the weeks reached and the blood-lipid level art. */
data class TopState(
    val title: String,
    val totalWeekDesc: String,
    @DrawableRes val healthLevelRes: Int,
    /** False in the novice week. */
    val status: Boolean = true,
    val dailyHighlightVO: DailyHighlightVO? = null,
    val targetEfficientExercisesDuration: Boolean = false,
    val scheduleStateId: Int? = null,
    /** (from, to) when the level rose since the last load. */
    val goodHealth: Pair<Int, Int>? = null,
    val tipClickListener: (() -> Unit)? = null,
)

/** The course tab's week card: effective minutes trained against the week's target. */
data class WeekState(
    val completedFormat: String,
    val totalProgressTip: String,
    val progressPercent: Float,
    val hasTotalTotalTime: Boolean,
    val needChangeProgress: Boolean,
    val needTimeIsZero: Boolean,
    val progressZero: Boolean,
    val btnText: String,
    val btnStatus: Int,
    val todayCourse: CourseTask?,
    val futurePlanTip: String,
    val notStartType: Boolean,
    /** Minutes still missing when today's course nearly reaches the target, else null. */
    val almostFinish: Int?,
    val buttonClickEvent: () -> Unit,
    val guideTaskStarted: Boolean,
)

/** The course tab's list, in display order. */
data class TaskList(val list: List<ProviderTaskEntity>)
