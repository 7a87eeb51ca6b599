/*
 * Base class for the exercise message providers, giving them formatSentTime, which turns a sent-at
 * string into a display time.
 */
package com.melranor.health.consultant.adater

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.melranor.base.util.TimeUtils
import com.melranor.health.consultant.data.ExerciseMessageData

abstract class BaseExerciseMessageProvider : BaseItemProvider<ExerciseMessageData>() {
    /**
     * Returns originTime unchanged when it is empty or when any TimeUtils call throws. Otherwise
     * it uses HH:mm (such as 09:05) when isSameDay holds, the 昨天 prefix plus HH:mm when isTomorrow
     * holds, and MM/dd HH:mm in all other cases.
     */
    fun formatSentTime(originTime: String): String {
        var resultDate = originTime
        if (originTime.isNotEmpty()) {
            try {
                val actImg = TimeUtils.parseTimestamp(originTime)
                val resultDateTemp = TimeUtils.parseDateTime(originTime)
                resultDate = if (TimeUtils.isSameDay(resultDateTemp)) {
                    TimeUtils.formatMillis(actImg, "HH:mm")
                } else {
                    if (TimeUtils.isTomorrow(resultDateTemp)) {
                        "昨天 ${TimeUtils.formatMillis(actImg, "HH:mm")}"
                    } else {
                        TimeUtils.formatMillis(actImg, "MM/dd HH:mm")
                    }
                }
            } catch (paramException: Exception) {
                paramException.printStackTrace()
            }
        }
        return resultDate
    }
}
