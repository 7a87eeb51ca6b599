/*
 * Binds assistant chat messages of view type 1. It formats the sent time through the shared base
 * helper and sets the message text, passing it through trimOrDefault with -- as the default.
 */
package com.melranor.health.consultant.adater

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.extension.trimOrDefault
import com.melranor.health.R
import com.melranor.health.consultant.data.ExerciseMessageData

class AssistantMessageProvider : BaseExerciseMessageProvider() {
    override val itemViewType: Int get() = 1

    override val layoutId: Int get() = R.layout.assistant_message_item

    override fun convert(helper: BaseViewHolder, item: ExerciseMessageData) {
        helper.setText(
            R.id.tv_assistant_message_time,
            formatSentTime(item.sentAt)
        )
        helper.setText(
            R.id.tv_assistant_message_content,
            item.text.trimOrDefault("--")
        )
    }
}
