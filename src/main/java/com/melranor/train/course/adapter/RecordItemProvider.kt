/*
 * Renders and handles taps on record-type task rows in a multi-type list. convert sets the row
 * title from the task's type code, and onClick maps the same code to a navigation call on a user
 * service looked up through the router, plus a click-tracking event. Both act only when the item
 * is a RecordTask.
 */
package com.melranor.train.course.adapter

import android.annotation.SuppressLint
import android.view.View
import router.Router
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.analytics.TrackUtil
import com.melranor.train.R
import com.melranor.train.api.data.ProviderTaskEntity
import com.melranor.train.course.data.RecordTask
import com.melranor.user.api.router.IUserService

/**
 * 课程-记录
 */
class RecordItemProvider : BaseItemProvider<ProviderTaskEntity>() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.train_item_task_record

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ProviderTaskEntity) {
        (item as? RecordTask)?.run {
            // Codes 0 to 3 each get their own title; any other code falls back to the weight
            // title, so type 5 shows the same text as type 1.
            helper.setText(
                R.id.tv_record_title, when (type) {
                    1 -> "记录体重"
                    3 -> "记录腰围"
                    0 -> "上传身体照片"
                    2 -> "上传血脂数据"
                    else -> "记录体重"
                }
            )
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: ProviderTaskEntity, position: Int) {
        super.onClick(helper, view, data, position)
        val task = data as? RecordTask
        // The service is looked up on every click. If the cast yields null, each navigation call
        // is skipped, but tracking still fires.
        val userInstance = Router.build("/user/service").navigation() as? IUserService
        // A null task (the item is not a RecordTask) or an unknown code reaches the empty else
        // branch, so the click does nothing.
        when (task?.type) {
            1 -> {
                userInstance?.navRecordWeight(view.context, task.taskId)
                TrackUtil.trackClick("e_weight_70", "taskToday")
            }
            0 -> {
                userInstance?.navRecordBodyPhoto(view.context, task.taskId)
                TrackUtil.trackClick("e_photo_71", "taskToday")
            }
            2 -> {
                userInstance?.navRecordBloodFat(view.context, task.taskId)
                TrackUtil.trackClick("e_BL_72", "taskToday")
            }
            3 -> {
                userInstance?.navBeldaVo(view.context, task.taskId)
            }
            else -> {
            }
        }
    }
}
