/*
 * Gathers every value a flow emits into a list the caller supplies, so a collected flow ends up as
 * a plain list.
 */
package com.melranor.health.consultant.repo

import com.melranor.health.consultant.data.ExerciseMessageData
import kotlinx.coroutines.flow.FlowCollector

/**数据库查询结果*/
class ExerciseMessageListCollector(private val list: ArrayList<ExerciseMessageData>) :
    FlowCollector<ExerciseMessageData> {
    override suspend fun emit(value: ExerciseMessageData) {
        // Appends in emission order.
        list.add(value)
    }
}
