/*
 * Binds list items of view type 4 to the section-title layout.
 */
package com.melranor.train.course.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.train.R
import com.melranor.train.api.data.ProviderTaskEntity

/** A section title of the course tab's list, from the item's extraTag. */
class ExtraTaskItemProvider : BaseItemProvider<ProviderTaskEntity>() {
    override val itemViewType: Int
        get() = 4

    override val layoutId: Int
        get() = R.layout.train_item_task_title

    override fun convert(helper: BaseViewHolder, item: ProviderTaskEntity) {
        // A null extraTag clears the title instead of leaving a recycled row's text.
        helper.setText(R.id.tv_task_title, item.extraTag ?: "")
    }
}
