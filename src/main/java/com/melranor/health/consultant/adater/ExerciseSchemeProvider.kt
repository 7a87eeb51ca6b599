/*
 * Binds scheme messages of view type 4 into the same layout as plain assistant messages, adding a
 * tappable scheme text when the item carries a url. convert fills in the time and text, then shows
 * or clears the scheme part. A tap passes the url to Router.
 */
package com.melranor.health.consultant.adater

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.extension.onClick
import com.melranor.base.extension.trimOrDefault
import com.melranor.health.R
import com.melranor.health.consultant.data.ExerciseMessageData
import router.Router

class ExerciseSchemeProvider :
    BaseExerciseMessageProvider() {
    override val itemViewType: Int get() = 4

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
        // The scheme text, separator and click handler are set only when the item has a url,
        // and are hidden and cleared otherwise.
        if (item.schemeUrl.isNotEmpty()) {
            helper.setText(
                R.id.tv_assistant_message_scheme,
                item.schemeText.trimOrDefault("--")
            )
            // Visibility is set explicitly because a recycled holder may come from a row whose
            // scheme views were gone.
            helper.setVisible(R.id.tv_assistant_message_scheme, true)
            helper.setVisible(R.id.view_assistant_message_separator, true)
            helper.getView<View>(R.id.tv_assistant_message_scheme).onClick {
                navigateToScheme(item.schemeUrl)
            }
        } else {
            helper.setGone(R.id.tv_assistant_message_scheme, true)
            helper.setGone(R.id.view_assistant_message_separator, true)
            // Clearing the listener stops a recycled row from routing to an earlier item's url.
            helper.getView<View>(R.id.tv_assistant_message_scheme).setOnClickListener(null)
        }
    }

    private fun navigateToScheme(scheme: String) {
        // Repeats the empty check from convert, so routing is skipped for an empty string.
        if (scheme.isNotEmpty()) {
            Router.route(scheme).open()
        }
    }
}
