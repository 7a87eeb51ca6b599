/*
 * Shows the mixed task list by registering five item providers and choosing, for each position,
 * the provider whose view type equals that entry's taskType.
 */
package com.melranor.train.course.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.melranor.train.api.data.ProviderTaskEntity

class TrainCourseAdapter : BaseProviderMultiAdapter<ProviderTaskEntity>() {

    init {
        addItemProvider(RecordItemProvider())
        addItemProvider(CourseItemProvider())
        addItemProvider(CourseTaskProvider())
        addItemProvider(ExtraTaskItemProvider())
        addItemProvider(OtherTaskItemProvider())
    }

    override fun getItemType(
        data: List<ProviderTaskEntity>,
        position: Int
    ): Int {
        return data.get(position).taskType
    }
}
