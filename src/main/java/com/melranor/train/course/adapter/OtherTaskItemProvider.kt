/*
 * Binds list items of view type 5 to the course-report layout.
 */
package com.melranor.train.course.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.train.R
import com.melranor.train.api.data.ProviderTaskEntity

/** The schedule summary's entry at the top of the course tab's list. */
class OtherTaskItemProvider : BaseItemProvider<ProviderTaskEntity>() {
    override val itemViewType: Int
        get() = 5

    override val layoutId: Int
        get() = R.layout.train_item_task_course_report

    override fun convert(helper: BaseViewHolder, item: ProviderTaskEntity) {
        // The title is fixed and nothing from the item is shown, so every such row looks the same.
        helper.setText(R.id.tv_task_title, "课表总结已生成")
    }
}
