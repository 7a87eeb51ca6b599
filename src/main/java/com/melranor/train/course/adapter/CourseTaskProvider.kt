/*
 * Binds list items of view type 3 to the beginner-task layout, taking the title from the task type
 * and the status text from its status.
 */
package com.melranor.train.course.adapter

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.train.R
import com.melranor.train.api.data.ProviderTaskEntity
import com.melranor.train.course.data.GuideTask
import servicehub.ServiceHub

/** A novice task of the course tab (type 1 the quiz, type 2 the guide video); an open one opens the guide. */
class CourseTaskProvider : BaseItemProvider<ProviderTaskEntity>() {
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.train_item_task_beginner

    override fun convert(helper: BaseViewHolder, item: ProviderTaskEntity) {
        // An item that is not a GuideTask leaves the recycled row's old text.
        val task = item as? GuideTask ?: return
        // Any type other than 2, not only 1, gets the quiz title.
        helper.setText(R.id.tv_task_title, if (task.type == 2) "观看新手引导视频" else "完成新手问答")
        helper.setText(R.id.tv_task_status, if (task.status == 1) "已完成" else "去完成")
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: ProviderTaskEntity, position: Int) {
        super.onClick(helper, view, data, position)
        // A null status or a non-GuideTask item also counts as open, since null is not 1.
        if ((data as? GuideTask)?.status != 1) ServiceHub.getInstance().beginnerQuestionService().open()
    }
}
